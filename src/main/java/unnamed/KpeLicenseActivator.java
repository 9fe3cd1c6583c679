/*
 * Drives activation of a Samsung Knox license key and records each outcome as an integer KPE state
 * in the device profile. onStop reads the stored key. With no key, it requests integration keys
 * over the network and saves state 11. With a key, it decrypts it and passes it to onError, which
 * registers a license-status receiver, activates the key through KnoxEnterpriseLicenseManager and
 * saves state 1. When onReset later runs in state 11, available keys lead to activation and
 * missing keys to a delayed retry on the service handler. setEnabled covers the
 * backward-compatible key, which onMessage activates through EnterpriseLicenseManager with state
 * 9, while setVisible saves state 2 for true and 3 for false.
 */
package unnamed;

import android.content.IntentFilter;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.services.broadcastreceivers.KPEReceiver;
import com.samsung.android.knox.license.EnterpriseLicenseManager;
import com.samsung.android.knox.license.KnoxEnterpriseLicenseManager;

public class KpeLicenseActivator implements StatusCallback6 {
    private static final String TAG = "uj3";
    private ControlApplication application;
    /**
     * Counts the retries scheduled by scheduleRetry, capped at five.
     */
    private int attempts = 0;



    public KpeLicenseActivator(ControlApplication application) {
        this.application = application;
    }

    /**
     * Runs on the service handler after a retry delay. If a key is already stored in the profile,
     * it is passed to onError directly; otherwise a REQUEST_KEYS message is posted for
     * KeyRequestHandler.
     */
    private void loadKpeKey() {
        String profileValue = DeviceUtils2.getProfileValue("kpeKey");
        if (!TextUtils.isEmpty(profileValue)) {
            FileLogger.logInfoMessages(TAG, "KPE Key is available, so not calling webservice for KPE key");
            onError(profileValue);
            return;
        }
        FileLogger.logInfoMessages(TAG, "Retrying for License keys");
        ThreadMessenger.post("REQUEST_KEYS", KeyRequestHandler.class.getSimpleName());
    }

    /**
     * Delays grow linearly: attempts goes from 1 to 5, giving waits of 60000, 120000, 180000,
     * 240000 and 300000 ms. The sixth call finds attempts at 5 and records failure through
     * setVisible(false) instead.
     */
    private void scheduleRetry() {
        if (this.attempts >= 5) {
            FileLogger.logInfoMessages(TAG, "Maximum attempts exceeded, changing the KPE activation status");
            setVisible(false);
            return;
        }
        this.attempts++;
        KpeLicenseActivator activator = this;
        this.application.getServiceHandler().postDelayed(() -> {
            activator.loadKpeKey();
        }, this.attempts * 60000L);
        FileLogger.logInfoMessages(TAG, "Integration keys WB failed,Scheduled a download after " + (this.attempts * 60000L) + " milli seconds");
    }

    private void saveKpeState(int state){
        DeviceUtils2.saveIntProfileValue("KPE_STATE", state);
    }

    /**
     * When isActive is false, the outcome z is recorded directly through setVisible. Otherwise, z
     * true tries the backward-compatible key and z false records failure.
     */
    @Override // unnamed.StatusCallback6
    public void setEnabled(boolean z) {
        if (!isActive()) {
            setVisible(z);
        } else {
            // The backward key is decrypted even when z is false, but it is used only when z is
            // true.
            String resolveValue = resolveValue(DeviceUtils2.getProfileValue("kpeKeyBackward"));
            if (z) {
                if (!TextUtils.isEmpty(resolveValue)) {
                    onMessage(resolveValue);
                    return;
                }
                FileLogger.logInfoMessages(TAG, "Failed to activate BackwardCompat KPE as decryption failed");
                setVisible(false);

            } else {
                FileLogger.logInfoMessages(TAG, "Failed to activate BackwardCompat KPE as standard KPE failed");
                setVisible(false);
            }
        }

    }

    @Override // unnamed.StatusCallback6
    public void onReset() {
        boolean a = LicenseKeyStore.getInstance().hasLicenseKeys();
        // Acts only while the state is 11, the value onRefresh saves when it asks for integration
        // keys; in any other state the call does nothing.
        if (11 == this.application.getKpeState()) {
            if (a) {
                onKeysAvailable();
            } else {
                onKeysUnavailable();
            }
        }
    }

    @Override // unnamed.StatusCallback6
    public void onStart() {
        LicenseKeyStore.getInstance().hasLicenseKeys();
    }

    /**
     * True when DeviceUtils2.compareInts ranks the KPE manager's API level below 22; setEnabled
     * uses this to decide whether the backward-compatible key applies.
     */
    @Override // unnamed.StatusCallback6
    public boolean isActive() {
        return DeviceUtils2.compareInts(this.application.getKpeManager().getApiLevel(), 22) < 0 ;
    }

    /**
     * There are three outcomes: with no stored key, onRefresh makes a network request; a key that
     * decrypts to non-empty text is activated; and a key that decrypts to empty or null text
     * records failure as state 3.
     */
    @Override // unnamed.StatusCallback6
    public void onStop() {
        String resolveValue;
        String profileValue = DeviceUtils2.getProfileValue("kpeKey");
        if (TextUtils.isEmpty(profileValue)) {
            onRefresh();
        } else if (!TextUtils.isEmpty(resolveValue = resolveValue(profileValue))) {
            onError(resolveValue);
        } else {
            FileLogger.logInfoMessages(TAG, "Failed to activate KPE as decryption failed");
            setVisible(false);
        }
    }

    /**
     * Registers for the LICENSE_STATUS broadcast before calling activateLicense, then saves state
     * 9.
     */
    @Override // unnamed.StatusCallback6
    public void onMessage(String str) {
        KPEReceiver kPEReceiver = new KPEReceiver();
        DeviceCapabilities.registerReceiverCompat(this.application, kPEReceiver, new IntentFilter("com.samsung.android.knox.intent.action.LICENSE_STATUS"), true);
        FileLogger.logInfoMessages(TAG, "Activating KPE backward compat key");
        FileLogger.logXEntry(TAG, "Activating KPE backward compat key");
        EnterpriseLicenseManager.getInstance(this.application).activateLicense(str);
        saveKpeState(9);
    }

    /**
     * For true on a device where DeviceOwnerUtils.isManagedDevice holds, it also resets the
     * control and crypto services and obtains the control service and login manager again.
     */
    @Override // unnamed.StatusCallback6
    public void setVisible(boolean z) {
        saveKpeState(z?2:3);
        if (z && DeviceOwnerUtils.isManagedDevice()) {
            ControlApplication instance = ControlApplication.getInstance();
            instance.resetService();
            instance.getControlService();
            instance.resetCryptoService();
            instance.getLoginManager();
        }
    }

    @Override // unnamed.StatusCallback6
    public void onRefresh() {

        // With no task runner, only a log line is written and the saved state stays unchanged, so
        // no retry or failure state follows from this call.
        if (this.application.getTaskRunner() == null) {
            FileLogger.logInfoMessages(TAG, "IActionFrameworkService is null, unable to make a request");
        } else if (this.application.getCertificateStore().hasActiveNetwork()) {
            FileLogger.logInfoMessages(TAG, "KPE key is not available in the db, requesting for Integration keys");
            // State 11 makes a later onReset check the license key store and either activate or
            // schedule a retry.
            saveKpeState(11);
            ThreadMessenger.post("GET_INTEGRATION_KEYS_REQUEST_FOR_KPE", ActionMessageHandler2.class.getSimpleName());
        } else {
            FileLogger.logInfoMessages(TAG, "Network is not available to request for KPE license key");
            setVisible(false);
        }
    }

    @Override // unnamed.StatusCallback6
    public void onError(String str) {

        // While the screen is pinned, the two Samsung license packages are added to the lock-task
        // whitelist before activation.
        if (LockTaskManager2.isScreenPinned()) {
            FileLogger.logInfoMessages(TAG, "Whitelisting Samsung KLMS agent package");
            LockTaskManager2.whitelistPackage("com.samsung.klmsagent");
            LockTaskManager2.whitelistPackage("com.samsung.android.knox.containercore");
        }
        KPEReceiver kPEReceiver = new KPEReceiver();
        // The KpeActivationHandler thread is requested before the receiver for KNOX_LICENSE_STATUS
        // is registered and activation starts.
        ThreadMessenger.getOrStartThread(KpeActivationHandler.class.getSimpleName(), new KpeActivationHandler("KPEHT"));
        DeviceCapabilities.registerReceiverCompat(this.application, kPEReceiver, new IntentFilter("com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS"), true);
        FileLogger.logInfoMessages(TAG, "Activating KPE key.");
        FileLogger.logXEntry(TAG, "Activating KPE key.");
        KnoxEnterpriseLicenseManager.getInstance(this.application).activateLicense(str);
        saveKpeState(1);
    }

    /**
     * Delegates to DeviceUtils2.decryptWithElmKey; every caller here treats an empty or null
     * result as a failed decryption.
     */
    @Override // unnamed.StatusCallback6
    public String resolveValue(String hex) {
        return DeviceUtils2.decryptWithElmKey(hex);
    }

    /**
     * Called from onReset in state 11 when the key store has no license keys; each call counts
     * toward the five-retry limit.
     */
    public void onKeysUnavailable() {
        scheduleRetry();
    }

    /**
     * Decrypts the stored key; an empty result also schedules a retry and shares the same attempt
     * counter.
     */
    public void onKeysAvailable() {
        FileLogger.logInfoMessages(TAG, "Successfully got license keys, activating KPE");
        String profileValue = DeviceUtils2.getProfileValue("kpeKey");
        String resolveValue = resolveValue(profileValue);
        if (!TextUtils.isEmpty(resolveValue)) {
            FileLogger.logInfoMessages(TAG, "KPE Key is available in webservice for KPE key");
            onError(resolveValue);
            return;
        }
        FileLogger.logInfoMessages(TAG, "KPE Key is not available in webservice for KPE key, retrying web service");
        scheduleRetry();
    }
}
