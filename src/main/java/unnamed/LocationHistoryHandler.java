/*
 * Collects periodic device locations into a history store and keeps the collection alarm in step
 * with whether location may be used. The interface methods store a new collection frequency and
 * reschedule, reschedule after a permission grant, cancel the alarm, or handle one collection run.
 * Every scheduling path goes through isLocationAllowed, which cancels the alarm whenever
 * collection is blocked. A collection run fetches and rounds a location and lets GeofenceCheckIn
 * evaluate it. It records the location when due, changed or forced, and reports check-in status
 * when the evaluator returns a zone. The frequency lives in the settings store under one key that
 * every path reads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.location.Location;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class LocationHistoryHandler implements SyncScheduler
{
    private static final String TAG;
    private final AppContext deviceState;
    private final ContextFactory3 locationProvider;
    private final LocationHistoryAlarm alarmScheduler;
    private final GeofenceCheckIn locationEvaluator;
    private final SettingsSource2 historyRecorder;
    private final PolicyStore3 checkInManager;
    private final PreferenceStore3 settingsStore;
    
    static {
        TAG = "st3";
    }
    
    public LocationHistoryHandler(final AppContext deviceState, final ContextFactory3 locationProvider, final PolicyStore3 checkInManager, final SettingsSource2 historyRecorder, final PreferenceStore3 settingsStore, final GeofenceCheckIn locationEvaluator, final LocationHistoryAlarm alarmScheduler) {
        this.deviceState = deviceState;
        this.locationProvider = locationProvider;
        this.checkInManager = checkInManager;
        this.historyRecorder = historyRecorder;
        this.settingsStore = settingsStore;
        this.locationEvaluator = locationEvaluator;
        this.alarmScheduler = alarmScheduler;
    }
    
    /**
     * Stamps the record with the wall-clock time it is built, not the fix time carried by the
     * Location.
     */
    private LocationHistory buildLocationRecord(final Location location, final ProximityZone proximityZone) {
        final long currentTimeMillis = System.currentTimeMillis();
        return LocationHelper.buildSnapshot(location, location.getProvider(), proximityZone, currentTimeMillis);
    }
    
    /**
     * Checks run in a fixed order: PII restriction, profile-owner restriction, location disabled,
     * then missing permission. The first failure logs, cancels the alarm and returns false. Only
     * the permission case can trigger a request, and only when requestPermission is true.
     */
    private boolean isLocationAllowed(final boolean requestPermission) {
        if (this.deviceState.getStateStore().isRestrictedByPii()) {
            FileLogger.logWarningMessages(LocationHistoryHandler.TAG, "LOC: Location Restricted via PII");
            this.alarmScheduler.cancelAlarm(this.deviceState);
            return false;
        }
        if (this.deviceState.getStateStore().isRestrictedByProfileOwner()) {
            FileLogger.logWarningMessages(LocationHistoryHandler.TAG, "LOC: Location Restricted via Profile Owner");
            this.alarmScheduler.cancelAlarm(this.deviceState);
            return false;
        }
        if (!this.deviceState.getStateStore().isLocationEnabled()) {
            FileLogger.logWarningMessages(LocationHistoryHandler.TAG, "LOC: Location Restricted as it is not enabled");
            this.alarmScheduler.cancelAlarm(this.deviceState);
            return false;
        }
        if (!DeviceUtils.hasLocationPermission(this.deviceState)) {
            FileLogger.logWarningMessages(LocationHistoryHandler.TAG, "LOC: Location Restricted as we don't have permission");
            this.alarmScheduler.cancelAlarm(this.deviceState);
            if (requestPermission) {
                LocationHelper2.requestLocationPermission(this.deviceState);
            }
            return false;
        }
        return true;
    }
    
    /**
     * Passes true, so a missing permission prompts the user; when allowed, the alarm is scheduled
     * with the stored frequency.
     */
    @SuppressLint({ "MissingPermission" })
    private void scheduleHistoryAlarm() {
        if (!this.isLocationAllowed(true)) {
            FileLogger.logInfoMessages(LocationHistoryHandler.TAG, "LOC: Not registering location history alarm");
            return;
        }
        this.alarmScheduler.scheduleAlarm(this.deviceState, this.getCollectionFrequency());
    }
    
    private void sendCheckInStatus() {
        final ProximityZone checkIn = this.checkInManager.getActiveProfile();
        new CheckInReporter(this.settingsStore, this.deviceState.getStateStore()).report(checkIn);
    }
    
    private ProximityZone getCheckIn() {
        return this.checkInManager.getActiveProfile();
    }
    
    // Fetches the current location and rounds its coordinates to four decimal places.
    private Location fetchLocation() {
        // A secondary provider is created on each call. A null location means nothing is saved or
        // rounded and the run ends early.
        final Location location = this.locationProvider.createSecondaryProvider(this.deviceState).getLocation();
        if (location == null) {
            FileLogger.logWarningMessages(LocationHistoryHandler.TAG, "LOC: Location not received from Provider");
            return null;
        }
        // Called before rounding, so it receives the full-precision coordinates at that moment.
        LocationHelper.saveCurrentLocation(location);
        // Locale.US symbols force a '.' separator so Double.valueOf can parse the text. For
        // example, a latitude of 12.3456789 becomes "12.3457" and then 12.3457, mutating the
        // provider's Location in place.
        final NumberFormat decimalFormat = new DecimalFormat("###.####", new DecimalFormatSymbols(Locale.US));
        location.setLatitude(Double.valueOf(decimalFormat.format(location.getLatitude())));
        location.setLongitude(Double.valueOf(decimalFormat.format(location.getLongitude())));
        return location;
    }
    
    private void saveLocationHistory(final Location location) {
        FileLogger.logInfoMessages(LocationHistoryHandler.TAG, "LOC: Save location history data");
        LocationHelper.saveDeviceViewLocation(this.settingsStore, location);
        // The record is tagged with the currently active check-in profile from checkInManager.
        this.historyRecorder.addRecord(this.buildLocationRecord(location, this.getCheckIn()));
    }
    
    private void saveCollectionFrequency(final long frequency) {
        this.settingsStore.putLong("LOC_COLLECTION_FREQUENCY", frequency);
    }
    
    @Override
    public void setStartTime(final long frequency) {
        FileLogger.logInfoMessages(LocationHistoryHandler.TAG, "LOC: Handling Alarm Setting for Location History Service");
        this.saveCollectionFrequency(frequency);
        this.scheduleHistoryAlarm();
    }
    
    @Override
    public void cancel() {
        FileLogger.logInfoMessages(LocationHistoryHandler.TAG, "LOC: Permission Granted. Evaluating Location History Alarm");
        this.scheduleHistoryAlarm();
    }
    
    @Override
    public void setTimeout(final long frequency) {
        // A changed frequency is saved and the old alarm cancelled before rescheduling, so the new
        // interval takes effect; an unchanged one only reschedules.
        if (this.getCollectionFrequency() != frequency) {
            FileLogger.logInfoMessages(LocationHistoryHandler.TAG, "LOC: Location Collection Frequency Changed to " + frequency);
            this.saveCollectionFrequency(frequency);
            this.alarmScheduler.cancelAlarm(this.deviceState);
        }
        else {
            FileLogger.logInfoMessages(LocationHistoryHandler.TAG, "LOC: No change in Loc Collection Frequency " + frequency);
        }
        this.scheduleHistoryAlarm();
    }
    
    @SuppressLint({ "MissingPermission" })
    @Override
    public void setEnabled(final boolean forceUpload) {
        // Passes false, so an alarm-driven run never prompts for permission.
        if (!this.isLocationAllowed(false)) {
            FileLogger.logWarningMessages(LocationHistoryHandler.TAG, "LOC: Not processing Location History Alarm");
            return;
        }
        final Location fetchLocation = this.fetchLocation();
        if (fetchLocation == null) {
            FileLogger.logWarningMessages(LocationHistoryHandler.TAG, "Location not received during history collection");
            return;
        }
        final ProximityZone onLocationUpdate = this.locationEvaluator.onLocationUpdate(fetchLocation);
        // The location is skipped only when the device view has not yet expired for the current
        // frequency, the evaluator saw no check-in change and no upload was forced. Any one of
        // those conditions failing leads to saving.
        if (!LocationHelper.isDeviceViewExpired(this.settingsStore, fetchLocation, this.getCollectionFrequency()) && onLocationUpdate == null && !forceUpload) {
            FileLogger.logWarningMessages(LocationHistoryHandler.TAG, "LOC: Location not evaluated as valid to insert");
        }
        else {
            // Upload right away when the check-in state changed or an upload was requested.
            final boolean uploadNow = onLocationUpdate != null || forceUpload;
            this.saveLocationHistory(fetchLocation);
            if (uploadNow) {
                FileLogger.logInfoMessages(LocationHistoryHandler.TAG, "LOC: Uploading payload immediately from History");
                // The active flag follows the check-in change alone, so a forced upload without a
                // change sets it to false.
                this.deviceState.getStateStore().setActive(onLocationUpdate != null);
            }
        }
        // A non-null zone always takes the saving branch above, so the status is sent after the
        // location is recorded.
        if (onLocationUpdate != null) {
            FileLogger.logInfoMessages(LocationHistoryHandler.TAG, "LOC: CheckIn Status changed history collection");
            this.sendCheckInStatus();
        }
    }
    
    @Override
    public void start() {
        FileLogger.logInfoMessages(LocationHistoryHandler.TAG, "LOC: Stopping Alarm on Remove Corp Control");
        // Cancels only the alarm; the stored frequency and history are left as they are.
        this.alarmScheduler.cancelAlarm(this.deviceState);
    }
    
    public long getCollectionFrequency() {
        // Falls back to 14400000 when no frequency has been saved; setTimeout compares new values
        // against this result.
        return this.settingsStore.getLong("LOC_COLLECTION_FREQUENCY", 14400000L);
    }
}
