/*
 * Runs geo-fence and location actions that arrive as messages, each named by an action string with
 * its parameters in the message's data bundle. Each name is routed to the ServiceController from
 * SingletonRepositoryHolder, the SyncScheduler from ServiceProvider, the app context's geo-fence
 * policy or the remote service, and unknown names are ignored. Frequency extras fall back to fixed
 * defaults when absent, and any exception during handling is logged, not rethrown.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GeoFenceActionHandler extends MessageHandler {
    private static final String TAG = "pt3";

    /**
     * Registers under the given name, with ACTIVATION_COMPLETE as the thread state handed to
     * MessageHandler.
     */
    public GeoFenceActionHandler(String str) {
        super(str, MessageHandler.ThreadState.ACTIVATION_COMPLETE);
    }

    @Override
    protected void onMessageReceived(Message message, String str) {
        try {
            handleAction(message, str);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error executing action ");
        }
    }

    private void handleAction(Message message, String str) {
        AppContext appContext = AppContext.getInstance();
        ServiceController fromService = SingletonRepositoryHolder.getInstance().getRepository();
        SyncScheduler syncManager = ServiceProvider.getInstance().getSyncManager();
        FileLogger.logInfoMessages(TAG, "LOC: Action Received " + str);
        switch (str) {
            case "ACTION_APP_START":
                // App start sets both schedules: the geo-fence interval on the controller and the
                // location-collection start time on the scheduler.
                fromService.setInterval(getGeoFencingFrequency(message.getData()));
                syncManager.setStartTime(getLocCollectionFrequency(message.getData()));
                return;
            case "ACTION_GEO_FENCE_API_ERROR":
                fromService.start();
                return;
            case "ACTION_LOCATION_PROVIDER_CHANGED":
                // The controller is disabled only when isActionQueued returns false for this
                // action, its data and 10000; ACTION_NETWORK_CHANGE below uses the same test and
                // also resets the controller.
                if (!isActionQueued(str, message.getData(), 10000)) {
                    fromService.setEnabled(false);
                }
                return;
            case "ACTION_RE_EVALUATE_LOCATION_STATUS":
                fromService.pause();
                return;
            case "ACTION_PROCESS_GEO_FENCE_API_RESPONSE":
                processGeoTransitionIntent(message.getData(), fromService);
                return;
            case "ACTION_NETWORK_CHANGE":
                if (!isActionQueued(str, message.getData(), 10000)) {
                    fromService.setEnabled(false);
                    fromService.reset();
                }
                return;
            case "ACTION_OFFLINE_GEOLOCATION_MDM_POLICY":
                appContext.getGeoFencePolicy().applyOfflineMarker(getOfflineGeoFenceMarker(message.getData()));
                return;
            case "ACTION_ON_LOCATION_PERMISSION_GRANTED":
                fromService.detach();
                syncManager.cancel();
                return;
            case "ACTION_REMOVE_CORP_CONTROL":
                fromService.stop();
                syncManager.start();
                return;
            case "ACTION_PARSE_MANIFEST_LOCATION_DATA":
                // Bundle.getStringArrayList returns null for a missing key, so onManifestReceived
                // can receive null here instead of an empty list.
                ServiceProvider.getInstance().getRemoteService().onManifestReceived(getGeoLocations(message.getData()), getWifiLocations(message.getData()));
                return;
            case "ACTION_DEVICE_GROUPS_CHANGED":
                fromService.flush();
                return;
            case "ACTION_DEVICE_VIEW_LOCATION_ALARM":
                syncManager.setEnabled(false);
                return;
            case "ACTION_FORCE_LOCATION_HISTORY_COLLECT":
                syncManager.setEnabled(true);
                return;
            case "ACTION_INIT_GEO_FENCE_ON_BOOT":
                fromService.resume();
                return;
            case "ACTION_EVALUATE_HISTORY_ALARM_SETTING":
                syncManager.setStartTime(getLocCollectionFrequency(message.getData()));
                return;
            case "ACTION_PROCESS_ALARM_RESPONSE":
                fromService.attach(appContext);
                return;
            case "ACTION_LOC_FREQUENCY_CHANGE":
                fromService.setTimeout(getGeoFencingFrequency(message.getData()));
                syncManager.setTimeout(getLocCollectionFrequency(message.getData()));
                return;
            default:
                return;
        }
    }

    /**
     * Message.getData creates an empty bundle when none was set, so a missing extra yields 900000
     * here; the collection frequency below defaults to 14400000 the same way.
     */
    private long getGeoFencingFrequency(Bundle bundle) {
        return bundle.getLong("EXTRA_GEO_FENCING_FREQUENCY", 900000);
    }

    private long getLocCollectionFrequency(Bundle bundle) {
        return bundle.getLong("EXTRA_LOC_COLLECTION_FREQUENCY", 14400000);
    }

    /**
     * Nothing happens unless the bundle holds a KEY_GEO_TRANSITION_INTENT intent, which is turned
     * into a ResultListener4 and passed with the app context to configure.
     */
    private void processGeoTransitionIntent(Bundle bundle, ServiceController serviceController) {
        if (bundle != null) {
            Intent intent = (Intent) bundle.getParcelable("KEY_GEO_TRANSITION_INTENT");
            if (intent != null) {
                ResultListener4 resultListener4 = ResultListener4.fromIntent(intent);
                serviceController.configure(AppContext.getInstance(), resultListener4);
            }
        }
    }

    private List<String> getGeoLocations(Bundle bundle) {
        return bundle != null ? bundle.getStringArrayList("EXTRA_GEO_LOCATIONS_LIST") : new ArrayList<>();
    }

    private List<String> getWifiLocations(Bundle bundle) {
        return bundle != null ? bundle.getStringArrayList("EXTRA_WIFI_LOCATIONS_LIST") : new ArrayList<>();
    }

    private String getOfflineGeoFenceMarker(Bundle bundle) {
        return bundle != null ? bundle.getString("EXTRA_OFFLINE_GEO_FENCE_MARKER", "") : "";
    }

    @Override
    protected Set<String> getActionExcludedFromStateCheck() {
        Set<String> hashSet = new HashSet<>();
        hashSet.add("ACTION_REMOVE_CORP_CONTROL");
        return hashSet;
    }
}
