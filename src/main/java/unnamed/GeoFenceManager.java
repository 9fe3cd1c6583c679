/*
 * Runs geofence monitoring behind the ServiceController lifecycle. Most entry points first pass
 * canEvaluateFences (policy store initialized, location permission granted), then either hand work
 * to GeoFenceCallback or let registerGeoFenceAlarm choose between registered fences and a periodic
 * alarm kept in GeoFenceStore. handleError turns groups of added, modified and removed zones into
 * fence changes. The only mutable field is the providers-changed receiver, which is created once
 * and released whenever the gate fails.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;

import com.zalrenex.maas360.android.locations.receiver.MaaS360LocationReceiver;

class GeoFenceManager implements ServiceController {
    /**
     * Captured at construction and used by the gate and by stop; other methods fetch AppContext
     * afresh.
     */
    private AppContext context = AppContext.getInstance();
    private GeoFenceCallback callback;
    /**
     * Non-null from its creation until unregisterProvidersReceiver clears it, so repeated
     * setEnabled calls register only one receiver.
     */
    private MaaS360LocationReceiver locationReceiver;
    private PolicyStore3 policy;
    private GeoFenceStore storage;

    private static final String TAG = "ci2";

    GeoFenceManager(GeoFenceStore store, GeoFenceCallback callback, PolicyStore3 policy) {
        this.callback = callback;
        storage = store;
        this.policy = policy;
    }

    /**
     * An uninitialized policy store means there are no fences, so the alarm is cancelled;
     * otherwise the permission check decides, and it asks for permission only when z is true.
     */
    private boolean canEvaluateFences(boolean z) {
        if (!policy.isInitialized()) {
            FileLogger.logInfoMessages(TAG, "LOC: No geo-Fences available in DB. Skipping all evaluation");
            storage.unregisterAlarm(context);
            return false;
        }
        return hasLocationPermission(z);
    }

    // Uses the GeoFence API when it is available, otherwise falls back to the alarm
    private void registerGeoFenceAlarm() {
        AppContext appContext = AppContext.getInstance();

        // Example: with the permission and ApiAvailability check passing but 101 pending profiles,
        // this is false, so only the alarm is set and the early return skips the providers
        // receiver.
        boolean deviceSupportsGeoFenceAPI = LocationHelper2.hasLocationPermission(appContext, ApiAvailability
                .getInstance())
                &&
                policy.getPendingProfiles().size() <= 100;

        if(!deviceSupportsGeoFenceAPI) {
            FileLogger.logInfoMessages(TAG, "LOC: Play Services not available. registering alarm for GeoFence");
            storage.registerAlarm(appContext);
            return;
        } else if (!LocationHelper2.isLocationServiceActive(appContext)) {
            FileLogger.logInfoMessages(TAG, "LOC: GeoFence API not possible. registering alarm");
            storage.registerAlarm(appContext);
            storage.unregisterFences(appContext);
        } else {
            FileLogger.logInfoMessages(TAG, "LOC: GeoFence API possible. un-registering alarm");
            storage.registerFences(appContext);
            storage.unregisterAlarm(appContext);
        }

        // Reached from both branches above, but not from the early return.
        registerProvidersReceiver(appContext);
    }

    /**
     * A missing permission also marks the fences unregistered and cancels the alarm, because
     * fences cannot exist without it.
     */
    private boolean hasLocationPermission(boolean z) {
        if (DeviceUtils.hasLocationPermission(context)) {
            return true;
        }

        //Fence cannot be created if permission is not granted
        storage.markUnregistered();
        storage.unregisterAlarm(context);
        FileLogger.logWarningMessages(TAG, "LOC: GeoFence Restricted as we don't have permission");

        if (z) {
            LocationHelper2.requestLocationPermission(context);
        }

        return false;
    }

    /**
     * Reports removed zones (the third group) whose checked-in status is 1. handleError runs this
     * before its permission check, so it happens even without location permission.
     */
    private void processStatusUpdates(PayloadGroups groups) {
        if(groups.getThird().size() > 0) {
            for (ProximityZone proximityZone : groups.getThird()) {
                if(proximityZone.getCheckedInStatus() == 1) {
                    callback.handleRemovedFence(proximityZone);
                }
            }
        }
    }

    private void registerProvidersReceiver(Context context) {
        try {
            if (locationReceiver == null) {
                locationReceiver = new MaaS360LocationReceiver();
                FileLogger.logInfoMessages(TAG, "LOC: Registration Location Provider Changed receiver");

                DeviceCapabilities.registerReceiverCompat(context, locationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"), true);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    private void unregisterProvidersReceiver() {
        try {
            if (locationReceiver != null) {
                AppContext.getInstance().unregisterReceiver(locationReceiver);
                // Cleared so that a later registration creates a fresh receiver.
                locationReceiver = null;
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "LOC: Error while unregistering MaaSLocationReceiver");
        }
    }

    /**
     * The alarm tick reaches the callback only when the gate passes; this path never prompts for
     * permission.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void attach(Context context) {
        if (!canEvaluateFences(false)) {
            FileLogger.logInfoMessages(TAG, "LOC: Skipping GeoFence Alarm");
            return;
        }
        callback.handleAlarm(context);
    }

    /**
     * Re-selects the mode without prompting for permission, then pause evaluates the location
     * status behind the same gate.
     */
    @Override
    public void detach() {
        FileLogger.logInfoMessages(TAG, "LOC: On Permission Granted ");
        setEnabled(false);
        pause();
    }

    @Override
    public void setTimeout(long ms) {
        AppContext appContext = AppContext.getInstance();
        boolean hasUpdateFrequencyChanged = false;

        long lastFetchedUpdateFrequency = storage.getFrequency();

        // Example: a stored value of 60000 and ms of 60000 means no change, so setEnabled(false)
        // re-selects the mode without prompting. A different value is saved, the old alarm is
        // cancelled, and permission may be requested.
        if (lastFetchedUpdateFrequency != ms) {
            FileLogger.logInfoMessages(TAG, "LOC: GeoFence Frequency Changed");
            hasUpdateFrequencyChanged = true;
            storage.setFrequency(ms);
            storage.unregisterAlarm(appContext);
        } else {
            FileLogger.logInfoMessages(TAG, "LOC: No change in GeoFence Frequency "+ms);
        }
        setEnabled(hasUpdateFrequencyChanged);
    }

    /**
     * Marks the fences unregistered and falls back to the alarm unconditionally, with no policy or
     * permission gate.
     */
    @Override
    public void start() {
        AppContext appContext = AppContext.getInstance();

        storage.markUnregistered();
        FileLogger.logErrorMessages(TAG, "LOC: Setting status as unregistered in db due to error  in receiver!");
        storage.registerAlarm(appContext);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void stop() {
        FileLogger.logInfoMessages(TAG, "LOC: On Remove Corp Control");

        // The alarm is cancelled first. Fences are removed only with permission; without it,
        // hasLocationPermission marks them unregistered instead.
        storage.unregisterAlarm(context);

        if (!hasLocationPermission(false)) {
            FileLogger.logInfoMessages(TAG, "LOC: No Location permission during remove corp Control");
            return;
        }

        storage.unregisterFences(context);
    }

    /**
     * z only decides whether a missing permission is requested. A failing gate drops the providers
     * receiver; otherwise registerGeoFenceAlarm picks the mode. Any exception is logged and
     * swallowed.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void setEnabled(boolean z) {
        try {
            if (!canEvaluateFences(z)) {
                unregisterProvidersReceiver();
                FileLogger.logInfoMessages(TAG, "LOC: Skipping GeoFence Evaluation");
                return;
            }
            registerGeoFenceAlarm();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "LOC: Error while starting geoFencing");
        }
    }

    /**
     * Full fence evaluation through the callback, behind the gate.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void reset() {
        if (!canEvaluateFences(false)) {
            FileLogger.logInfoMessages(TAG, "LOC: Skipping evaluation");
            return;
        }
        callback.evaluate();
    }

    /**
     * Order: store the frequency, select the mode (possibly prompting for permission), then
     * evaluate fences if the gate now passes.
     */
    @Override
    public void setInterval(long ms) {
        FileLogger.logInfoMessages(TAG, "LOC: Handling App Start in Location Module");

        storage.setFrequency(ms);
        setEnabled(true);
        reset();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void configure(AppContext appContext, ResultListener4 listener) {
        if (!canEvaluateFences(false)) {
            FileLogger.logInfoMessages(TAG, "LOC: Skipping GeoFence Alarm");
            return;
        }
        AppContext currentContext = AppContext.getInstance();

        // The alarm is cancelled only for a present, unhandled listener while location services
        // are active; the callback receives the listener either way.
        if (listener != null && !listener.isHandled() && LocationHelper2.isLocationServiceActive(currentContext)) {
            storage.unregisterAlarm(currentContext);
        }
        callback.processAlarm(appContext, listener);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void pause() {
        if (!canEvaluateFences(false)) {
            FileLogger.logInfoMessages(TAG, "LOC: Skipping Evaluation of Location Status");
            return;
        }
        callback.evaluateLocationStatus();
    }

    /**
     * Marks the fences unregistered, then re-selects the mode without prompting for permission.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void resume() {
        storage.markUnregistered();
        setEnabled(false);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void handleError(PayloadGroups groups) {
        PayloadGroups asEvents = groups;

        processStatusUpdates(asEvents);

        if(!hasLocationPermission(false)) {
            FileLogger.logInfoMessages(TAG, "LOC: Permission not available for Differential Updates");
            return;
        }

        AppContext appContext = AppContext.getInstance();
        FileLogger.logInfoMessages(TAG, "LOC: Re-evaluating GeoFences after new locations received");

        // Same test as the fence branch of registerGeoFenceAlarm. When it is false, no fence is
        // changed and no alarm fallback is set up here.
        boolean canAddNewFences = LocationHelper2.hasLocationPermission(appContext, ApiAvailability.getInstance())
                &&
                policy.getPendingProfiles().size() <= 100
                && LocationHelper2.isLocationServiceActive(appContext);

        if (canAddNewFences) {
            //register newly added fences
            if (groups.getFirst().size() > 0) {
                for (ProximityZone proximityZone : groups.getFirst()) {
                    // Only zones with isGeo set become fences, and this holds in all three groups.
                    if (proximityZone.isGeo()) {
                        storage.addFence(appContext, proximityZone.getProximityId(), proximityZone.getLatitude(), proximityZone.getLongitude(), proximityZone.getRadius());
                    }
                }
            }

            //re-register modified fences
            if (asEvents.getSecond().size() > 0) {
                // Each modified zone is removed, then re-added under the same proximity id, so its
                // new centre and radius apply.
                for (ProximityZone proximityZone : asEvents.getSecond()) {
                    if (proximityZone.isGeo()) {
                        storage.removeFence(appContext, proximityZone.getProximityId());
                        storage.addFence(appContext, proximityZone.getProximityId(), proximityZone.getLatitude(), proximityZone.getLongitude(), proximityZone.getRadius());
                    }
                }
            }

            //unregister removed fences
            if (asEvents.getThird().size() > 0) {
                for (ProximityZone proximityZone : asEvents.getThird()) {
                    if (proximityZone.isGeo()) {
                        storage.removeFence(appContext, proximityZone.getProximityId());
                    }
                }
            }
        }
    }

    /**
     * Delegates straight to the callback without the gate.
     */
    @Override
    public void flush() {
        FileLogger.logInfoMessages(TAG, "LOC: Re evaluate offline policy on group change");
        callback.reevaluateOfflinePolicy();
    }

}
