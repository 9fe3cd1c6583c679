/*
 * Releases an arbitrary resource by choosing the release call that fits its runtime type, and
 * passes any failure on unchanged.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

public final class ResourceReleaser {
    public static void releaseResource(Object obj) {
        try {
            // The checks run in order, so an object matching several types is handled only by the
            // first matching branch.
            if (obj instanceof AutoCloseable) {
                ((AutoCloseable) obj).close();
            } else if (obj instanceof ExecutorService) {
                ExecutorShutdown.shutdownAndAwait((ExecutorService) obj);
            } else if (obj instanceof TypedArray) {
                ((TypedArray) obj).recycle();
            } else if (obj instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) obj).release();
            } else if (obj instanceof MediaDrm) {
                ((MediaDrm) obj).release();
            } else {
                ResourceReleaserCompat.release(obj);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at runtime. The method never returns, and its
        // return type only lets the caller write throw so the compiler sees that branch end.
        throw (T) thrown;
    }
}
