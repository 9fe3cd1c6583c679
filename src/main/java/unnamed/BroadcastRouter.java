/*
 * Passes a broadcast Intent to a named handler on a messaging thread. sendBroadcast makes sure the
 * name-to-handler map exists, packs the target name and the Intent into a Bundle, and posts
 * START_BROADCAST_EVENT through ThreadMessenger. handleBroadcast later unpacks that Bundle, looks
 * up the handler by name and runs it with the application. Only sendBroadcast fills the map, so
 * handleBroadcast relies on sendBroadcast having run first.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.Map;

public class BroadcastRouter {
    private static final String TAG = "z90";
    private static Map<String, IntentHandler> handlers = null;
    private static final Object lock = new Object();

    private static IntentHandler findHandler(String str) {
        return handlers.get(str);
    }

    public static void handleBroadcast(Bundle bundle) {
        ControlApplication instance = ControlApplication.getInstance();
        String string = bundle.getString("helperTargetName");
        try {
            FileLogger.logInfoMessages(TAG, "Handling Broadcast action for ", string);
            // Any failure in the lookup or the handling is logged with the target name and not
            // rethrown.
            findHandler(string).handleIntent(instance, (Intent) bundle.getParcelable("broadcastIntent"));
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error while handling action : " + string);
        }
    }

    private static void initHandlers() {
        // Checked again inside the lock so that only one thread builds the map. Each handler is
        // keyed by its own getName, and a repeated name would overwrite the earlier entry.
        if (handlers == null) {
            synchronized (lock) {
                if (handlers == null) {
                    PackageChangeReceiver packageChangeReceiver = new PackageChangeReceiver();
                    HelperBroadcastHandler helperBroadcastHandler = new HelperBroadcastHandler();
                    BroadcastEventHandler broadcastEventHandler = new BroadcastEventHandler();
                    handlers = new HashMap<>();
                    handlers.put(packageChangeReceiver.getName(), packageChangeReceiver);
                    handlers.put(helperBroadcastHandler.getName(), helperBroadcastHandler);
                    handlers.put(broadcastEventHandler.getName(), broadcastEventHandler);
                }
            }
        }
    }

    public static void sendBroadcast(Intent intent, String str) {
        initHandlers();
        Bundle bundle = new Bundle();
        bundle.putString("helperTargetName", str);
        bundle.putParcelable("broadcastIntent", intent);
        ThreadMessenger.sendAndStart("START_BROADCAST_EVENT", new TransientMessageHandler("SBE:" + str), bundle);
    }
}
