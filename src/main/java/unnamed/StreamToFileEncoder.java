/*
 * Copies an InputStream into a file through a 64 KiB buffer borrowed from Glide's ArrayPool. It
 * returns true only when the whole stream has been written and the file closed without an
 * IOException. The buffer goes back to the pool on every path.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamToFileEncoder implements ResourceEncoder<InputStream> {
    private static final String TAG = "StreamEncoder";
    private final ArrayPool byteArrayPool;

    public StreamToFileEncoder(ArrayPool arrayPool) {
        this.byteArrayPool = arrayPool;
    }

    @Override
    public boolean encode(InputStream inputStream, File file, Options options) {
        // The buffer may be larger than requested, and the loop uses whatever length it gets.
        byte[] bArr = this.byteArrayPool.get(65536, byte[].class);
        boolean z = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // Only the bytes actually read are written, and the loop ends when read returns
                // -1.
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            // Closing before the flag is set means a failing close counts as failure.
            outputStream.close();
            z = true;
        } catch (IOException e) {
            // Logs only when the DEBUG level (3) is enabled for the tag. Other exception types
            // pass to the caller after the finally block runs.
            if (Log.isLoggable(TAG, 3)) {
                Log.d(TAG, "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    // This second close also runs after a successful close, which has no effect on
                    // a FileOutputStream that is already closed.
                    outputStream.close();
                } catch (IOException ignored) {
                    // already closed or unable to close; nothing more to do
                }
            }
            this.byteArrayPool.put(bArr);
        }
        return z;
    }
}
