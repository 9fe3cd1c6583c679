/*
 * Turns any File into a ByteBuffer. handles accepts every file, and buildLoadData pairs a
 * ByteArrayWrapper2 built from the file with a fetcher that reads the file through
 * ByteBufferUtil.fromFile when enqueue is called. A failed read is logged at debug level and
 * passed to the callback's onFailure.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {

    @Override
    public boolean handles(File model) {
        // No check is made here, so problems with the file only show up when the fetcher reads it.
        return true;
    }

    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(
            File model, int width, int height, Options options) {
        // The key and the fetcher are both built from the same File, so the key follows that file
        // object.
        return new ModelLoader.LoadData<>(new ByteArrayWrapper2(model), new FileDataFetcher(model));
    }

    public static class Factory implements ModelLoaderFactory<File, ByteBuffer> {

        @Override
        public ModelLoader<File, ByteBuffer> build(ModelLoaderRegistry multiFactory) {
            return new FileByteBufferLoader();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    private static final class FileDataFetcher implements AsyncRequest<ByteBuffer> {
        private final File file;

        FileDataFetcher(File file) {
            this.file = file;
        }

        @Override
        public void enqueue(
                Priority priority, AsyncRequest.Callback2<? super ByteBuffer> callback) {
            try {
                // The read runs on the calling thread, so enqueue returns only after onSuccess or
                // onFailure has been called.
                ByteBuffer result = ByteBufferUtil.fromFile(file);
                callback.onSuccess(result);
            } catch (IOException e) {
                // Logging is guarded so the message is built only when debug logging is enabled
                // for this tag.
                if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onFailure(e);
            }
        }

        /**
         * execute and cancel do nothing, so a read that has started always runs to completion.
         */
        @Override
        public void execute() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<ByteBuffer> getResultClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataSource3 getPriority() {
            // Reports the data as coming from LOCAL.
            return DataSource3.LOCAL;
        }
    }
}
