/*
 * Decodes an InputStream into a Bitmap by handing it to a Downsampler. decode first makes sure it
 * has a RecyclableStream, then wraps that in a pooled stream that can report a read IOException.
 * It passes callbacks that clear the mark limit once bounds are read and turn a reported
 * IOException into a thrown one after decoding. After each decode the pooled wrapper is recycled,
 * and the RecyclableStream is released only if decode created it.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

public class BitmapStreamDecoder implements ImageDecoder2<InputStream, Bitmap> {
    private final Downsampler bitmapPool;
    private final ArrayPool arrayPool;

    public BitmapStreamDecoder(Downsampler bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    public SizedResource<Bitmap> decode(InputStream source, int width, int height, Options options) throws IOException {
        // set when the stream is wrapped here and must be released afterwards
        boolean isEof = false;
        RecyclableStream bufferStream;
        if (source instanceof RecyclableStream) {
            bufferStream =  (RecyclableStream)source;
        } else {
            // Wrapping with the array pool gives the callbacks the stream type they need. A
            // RecyclableStream passed in by the caller is used as is and is not released here.
            bufferStream = new RecyclableStream(source, this.arrayPool);
            isEof = true;
        }

        PooledInputStream exceptionStream = PooledInputStream.obtain(bufferStream);
        ParserWrapper data = new ParserWrapper(exceptionStream);
        ExceptionRecordingCallbacks callbacks = new ExceptionRecordingCallbacks(bufferStream, exceptionStream);

        SizedResource<Bitmap> result;
        try {
            result = this.bitmapPool.decode(data, width, height, options, callbacks);
        } finally {
            // This runs in finally, so the pooled wrapper goes back even when decoding throws. It
            // is recycled before the buffer it reads from is released.
            exceptionStream.recycle();
            if (isEof) {
                bufferStream.release();
            }

        }

        return result;
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        return this.bitmapPool.handles(source);
    }

    static class ExceptionRecordingCallbacks implements Downsampler.DecodeCallbacks {
        private final RecyclableStream stream;
        private final PooledInputStream exceptionHolder;

        ExceptionRecordingCallbacks(RecyclableStream stream, PooledInputStream exceptionHolder) {
            this.stream = stream;
            this.exceptionHolder = exceptionHolder;
        }

        @Override
        public void onObtainBounds() {
            this.stream.clearMarkLimit();
        }

        @Override
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled) {
            IOException ioCause = this.exceptionHolder.getException();
            // If the pooled stream reports an IOException, a decoded bitmap goes back to the pool
            // before the rethrow, so it is not handed to the caller.
            if (ioCause != null) {
                if (downsampled != null) {
                    bitmapPool.put(downsampled);
                }

                throw sneakyThrow(ioCause);
            }
        }

        // rethrows a checked exception without wrapping it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so the IOException is thrown unchanged, and
            // onDecodeComplete needs no throws clause.
            throw (T) thrown;
        }
    }
}
