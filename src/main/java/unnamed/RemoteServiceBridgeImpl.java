/*
 * Singleton that starts WebserviceTask requests on a five-thread pool and tracks which requests
 * are in flight. Each request is keyed by buildRequestKey from an app id and a request type.
 * tryMarkPending adds that key to a shared pending set and stores the caller's Handler under it,
 * and it refuses a second request while the key is still pending. disconnect removes the key from
 * both the set and the handler map, which lets the same request run again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RemoteServiceBridgeImpl implements RemoteServiceBridge {

    private static final String TAG;
    static {
        TAG = "cl4";
    }

    private static RemoteServiceBridge instance;
    private static final Object lock = new Object();
    private static Set<String> pendingKeys = new HashSet<>();
    ConcurrentHashMap<String, Handler> handlers;
    private static final Executor executor = Executors.newFixedThreadPool(5);

    /**
     * Creates the single instance on first use, under the static lock.
     */
    public static RemoteServiceBridge getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RemoteServiceBridgeImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a key by prefixing appId with a name for the request type; for example, type 2 with
     * appId "abc" gives "detailabc". Type 1 ignores appId and always yields "sync", so only one
     * sync can be pending at a time. Any other type is logged and gives null.
     */
    public static String buildRequestKey(String appId, int reqType) {
        String key;
        switch (reqType) {
            case 5:
                key = "app_view" + appId;
                break;
            case 4:
                key = "post_review" + appId;
                break;
            case 3:
                key = "get_review" + appId;
                break;
            case 2:
                key = "detail" + appId;
                break;
            case 1:
                key = "sync";
                break;
            default:
                FileLogger.logErrorMessages(TAG, "Unknown Type " + reqType + " and appId ", appId);
                return null;
        }
        return key;
    }

    { handlers = new ConcurrentHashMap<>(); }

    @Override
    public void connect(String key, int type, Handler handler) {
        // Only registers the handler; the key is not marked pending, so a later request for it is
        // not blocked.
        String reqKey = buildRequestKey(key, type);
        if (reqKey != null) {
            handlers.put(reqKey, handler);
        }
    }

    @Override
    public WebserviceTask sendCommand(int reqType, String key, int code, String url, Handler handler) {
        // When ControlUtils reports that the context is not ready, the handler receives what=102
        // and no task starts; handler must be non-null on this path.
        if (!ControlUtils.isContextReady()) {
            FileLogger.logErrorMessages(TAG, " Network not available");
            Message msg = new Message();
            msg.what = 102;
            handler.sendMessage(msg);
            return null;
        }

        // false means the same key is already pending or the type is unknown; the caller then gets
        // null and the handler receives no message.
        if (!tryMarkPending(key, reqType, handler)) {
            return null;
        }
        WebserviceTask task = new WebserviceTask(reqType, key, true);
        // code and url become the task's execute parameters; forceReload is always true on this
        // path.
        task.executeOnExecutor(executor, code, url);
        return task;
    }

    /**
     * key here is a built key such as "detailabc", not an app id, because it is removed directly
     * from the set and the map.
     */
    @Override
    public void disconnect(String key) {
        synchronized (lock) {
            pendingKeys.remove(key);
            handlers.remove(key);
        }
    }

    @Override
    public Handler getHandler(String key) {
        // Also expects a built key, since handlers are stored under built keys.
        return handlers.get(key);
    }

    /**
     * Rebuilds the key and checks the pending set; an unknown type gives a null key, which the set
     * never holds because only non-empty keys are added.
     */
    @Override
    public synchronized boolean isBound(String appId, int type) {
        String key = buildRequestKey(appId, type);
        return pendingKeys.contains(key);
    }

    @Override
    public WebserviceTask requestCommand(int reqType, String key, boolean forceReload, Handler handler) {
        if (!ControlUtils.isContextReady()) {
            FileLogger.logErrorMessages(TAG, " Network not available");
            Message msg = new Message();
            msg.what = 102;
            handler.sendMessage(msg);
            return null;
        }

        if (!tryMarkPending(key, reqType, handler)) {
            return null;
        }
        WebserviceTask task = new WebserviceTask(reqType, key, forceReload);
        task.executeOnExecutor(executor);
        return task;
    }

    /**
     * The check and the add happen in one synchronized call, so two callers cannot both mark the
     * same key. The stored Handler replaces any that connect registered under that key.
     */
    public synchronized boolean tryMarkPending(String appId, int type, Handler handler) {
        if (!isBound(appId, type)) {
            String key = buildRequestKey(appId, type);
            boolean marked = false;
            if (!TextUtils.isEmpty(key)) {
                pendingKeys.add(key);
                handlers.put(key, handler);
                marked = true;
            } else {
                FileLogger.logInfoMessages(TAG, "Request key empty.");
            }
            return marked;
        }
        return false;
    }
}
