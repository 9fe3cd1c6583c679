/*
 * Reacts to report events by re-enabling protection. On reset and on both change events it also
 * stops every running task before acting. A detected blocked app or a policy block can force
 * reauthentication; the notification manager then records the findings and a policy change is
 * announced. getLabels lists this app's package, its related packages and, when enabled, a helper
 * package.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener reacting to Talratia report changes.
 */
public class ReauthenticationHandler implements ReportListener {

    private final static String TAG = "yw6";
    private final ControlApplication controlApplication;
    private final MalwareNotificationManager dataStore;

    ReauthenticationHandler(final ControlApplication controlApplication, final MalwareNotificationManager dataStore) {
        this.controlApplication = controlApplication;
        this.dataStore = dataStore;
    }

    /**
     *
     * @return new instance of ReauthenticationHandler
     */
    public static ReportListener create() {
        return new ReauthenticationHandler(ControlApplication.getInstance(), MalwareNotificationManager.getInstance());
    }

    @Override
    public void start() {
        resetSession();
    }

    /**
     * Every callback goes through here, so protection is re-enabled whatever the event.
     */
    private void resetSession() {
        MtdFacade.enableProtection();
    }

    @Override
    public void stop() {
        FileLogger.logInfoMessages(TAG, "TRS: Device First check status changed");
        resetSession();
    }

    @Override
    public void reset() {
        resetSession();
        stopServices();
        dataStore.clearNotifications();
    }

    private void stopServices() {
        controlApplication.getTaskRunner().stopAll();
    }

    @Override
    public void addListener(ContainerItemState state) {
        resetSession();
        stopServices();
        // Reauthentication is forced only when the compliance check reports a blocked app, but the
        // malware results are stored either way.
        if(PersonaComplianceChecker.hasBlacklistedApp()) {
            FileLogger.logInfoMessages(TAG, "Forcing SDK ReAuthentication as Malware detected");
            DeviceUtils2.forceReauthentication();
        }
        dataStore.handleMalwareResults(state.getAddedAndDeleted());
        PolicyChangeTracker.notifyChange(PayloadUtils.PayloadEvent.TALRATIA_CHANGE);
    }

    @Override
    public void removeListener(NamePair pair) {
        resetSession();
        stopServices();
        if(PersonaComplianceChecker.isBlockedByPolicy()) {
            FileLogger.logInfoMessages(TAG, "Forcing SDK ReAuthentication as Insecure wifi detected");
            DeviceUtils2.forceReauthentication();
        }
        // Passes the pair's flag and second name to the notification manager whether or not
        // reauthentication was forced.
        dataStore.enforceInsecureWifiDetection(pair.isDefaultFirst(), pair.getSecondName());
        PolicyChangeTracker.notifyChange(PayloadUtils.PayloadEvent.TALRATIA_CHANGE);
    }

    @Override
    public List<String> getLabels() {
        // Copying into a new list lets this app's package and the helper be appended without
        // changing the collection that was returned.
        List<String> requiredPackages = new ArrayList<String>(AppPackageHelper.getRelatedPackages(controlApplication.getPackageName()));
        requiredPackages.add(controlApplication.getPackageName());
        // The helper package is added only when the controller reports that it is enabled with a
        // helper.
        if(MultiOemController.getInstance().isEnabledWithHelper()) {
            requiredPackages.add(MultiOemController.getInstance().getHelperPackage());
        }

        return requiredPackages;
    }


}
