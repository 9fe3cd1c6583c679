/*
 * Memory cache of sized resources that shrinks itself when given a state level and reports each
 * evicted value to an optional listener.
 */
package unnamed;

import android.annotation.SuppressLint;

public class ResourceLruCache extends LruMemoryCache<DigestUpdatable, SizedResource<?>> implements SessionController {
    private SessionController.Listener listener;

    public ResourceLruCache(long sizeLimit) {
        super(sizeLimit);
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void setState(int state) {
        // Levels 40 and up empty the cache, while 15 and 20 to 39 halve it; for example, a limit
        // of 100 MB trims to 50 MB. Other levels change nothing.
        if (state >= 40) {
            evictAll();
        } else if (state >= 20 || state == 15) {
            trimTo(getSizeLimit() / 2);
        }
    }

    @Override // unnamed.SessionController
    public void setListener(SessionController.Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getSize(SizedResource<?> item) {
        // A null value falls back to the base class size.
        if (item == null) {
            return super.getSize(null);
        }
        return item.getSize();
    }

    @Override
    protected void onItemEvicted(DigestUpdatable key, SizedResource<?> oldValue) {
        // Copied to a local so that the null check and the call use the same listener, even if
        // setListener runs meanwhile.
        SessionController.Listener l = this.listener;
        if (l != null && oldValue != null) {
            l.onResult(oldValue);
        }
    }
}
