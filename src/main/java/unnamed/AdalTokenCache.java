/*
 * Keeps a token cache in a static concurrent map keyed by string, so every instance shares one map
 * and clearCache empties it for all of them.
 */
package unnamed;

import android.content.Context;

import com.microsoft.aad.adal.TokenCacheItem;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

public final class AdalTokenCache implements Serializable {
    private static final String LOG_TAG;
    /**
     * Static and concurrent, so all instances and threads read and write the same entries.
     */
    private static ConcurrentHashMap<String, TokenCacheItem> tokenCache;
    private Context context;
    private int cacheVersion = -1;

    public AdalTokenCache(Context context) {
        this.context = context;
    }

    public void clearCache() {
        tokenCache.clear();
    }

    static {
        LOG_TAG = AdalTokenCache.class.getSimpleName() + " ADAL";
        tokenCache = new ConcurrentHashMap<>();
    }
}
