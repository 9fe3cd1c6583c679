/*
 * Configures, checks and removes the device email account and its S/MIME certificates through the
 * device-policy manager obtained from the application. sendConfig creates the account and
 * schedules a status check two minutes later. It may also open the email client, and it always
 * drops the stored email password. onComplete on success and removeFeature cancel the account sync
 * schedule. setFeature writes a certificate to a temporary file for the S/MIME call and deletes
 * the file afterwards. Returned responses use code 0 for success and 38 for failure, but several
 * overrides return null. getConfig deletes the account and deleteConfig starts a password change.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.garravel.android.aidl.ServiceResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class SamsungEmailPolicy extends OemConfigHandler {
    private static final String TAG = SamsungEmailPolicy.class.getSimpleName();

    /**
     * Registers this handler with the base class under its OEM type.
     */
    public SamsungEmailPolicy() {
        super(OemConfigHandler.OemType.SAMSUNG);
    }

    @Override
    public ServiceResponse sendConfig(final ConfigRequest param, final ValueHolder6 value) {
        FileLogger.logInfoMessages(TAG, "ActiveSync: Configuring email for ", param.accountName);
        final ControlApplication controlApplication = ControlApplication.getInstance();
        final EmailSyncSettings emailSettings = controlApplication.getFeatureFlags().getEmailConfig().getSyncSettings();
        // The configurator reports 1 or 2 for success, and 2 also triggers the email client launch
        // below. Any other value is treated as failure.
        final int status = controlApplication.getKpeManager().getExchangeConfigurator()
                .configureEmailAccount(param, value, emailSettings);

        final ScheduledIntentRegistry intentRegistry = controlApplication.getKpeManager();

        if (status == 1) {
            final HashMap<String, String> initMapData = new HashMap<String, String>();
            // Status 1 only queues the status check. This is a broadcast to the scheduled-event
            // receiver delayed by 120000 ms, two minutes, registered under the check's name with
            // an empty data map.
            intentRegistry.putScheduledIntent("EVALUATE_EXCHANGE_CONFIG_STATUS_INTENT",
                    IntentScheduler.scheduleDelayedBroadcast(
                            controlApplication,
                            120000L,
                            "EVALUATE_EXCHANGE_CONFIG_STATUS_INTENT",
                            ScheduledEventReceiver.class, initMapData));
        } else if (status == 2) {
            // Schedule a config status evaluation in two minutes.
            final HashMap<String, String> initMapData = new HashMap<String, String>();
            intentRegistry.putScheduledIntent("EVALUATE_EXCHANGE_CONFIG_STATUS_INTENT",
                    IntentScheduler.scheduleDelayedBroadcast(
                            controlApplication,
                            120000L,
                            "EVALUATE_EXCHANGE_CONFIG_STATUS_INTENT",
                            ScheduledEventReceiver.class, initMapData));
            // The two-second pause runs on the calling thread. If it is interrupted, the
            // interruption is logged and the launch still proceeds.
            try {
                // Wait a moment before launching the email client.
                Thread.sleep(2000L);
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            }
            // Launch Email client to allow reacting to Change Password.
            final Intent emailClientLaunchIntent = DeviceUtils2.getEmailClientLaunchIntent();
            // With no launch intent the client is not opened, but the response below still reports
            // success for status 2.
            if (emailClientLaunchIntent == null) {
                FileLogger.logInfoMessages(TAG, "Not able to launch Samsung email client, " + "launcher intent is null");
            } else {
                ControlApplication.getInstance().startActivity(
                        emailClientLaunchIntent);
            }
        }
        // Delete the password from the settings.
        controlApplication.getSettingsManager().getUserSettings().removeValue("email_password");

        // Status 1 and 2 map to code 0 and every other status maps to 38. The password setting was
        // already removed just above, whatever the status.
        if (status == 1 || status == 2) {
            return new ServiceResponse(0,
                    "Email Configuration complete using Samsung API");
        } else {
            return new ServiceResponse(38,
                    "Email Configuration error using Samsung API");
        }
    }

    @Override
    public int validateAccount(final ConfigRequest param) {
        // Returns -1 when no account matches and 1 otherwise. Only the host part of the server
        // address is used, so "host:443" becomes "host"; an address without a colon is used whole.
        final SettingsStore settingsStore = ControlApplication.getInstance().getSettingsManager().getUserSettings();
        final EmailAccountManager emailAccountManager = ControlApplication.getInstance().getKpeManager().getEmailAccountManager();
        final String userName = settingsStore.getValue("email_username");
        // The account is looked up by domain, user name and the host part of the server address.
        if (emailAccountManager.getAccountId(settingsStore.getValue("email_domain"), userName,
                param.serverAddress.split(":")[0]) < 0L) {
            return -1;
        }
        return 1;
    }

    @Override
    public void onComplete(boolean success, String message) {
        // The sync schedule is cancelled only on success, so after a failure it stays in place.
        // The base class is notified in both cases.
        if (success) {
            clearSchedule();
        }
        super.onComplete(success, message);
    }

    @Override
    public ServiceResponse getConfig(final ConfigRequest param) {
        FileLogger.logInfoMessages(TAG, "Deleting email account ", param.accountName);
        final ControlApplication controlApplication = ControlApplication.getInstance();
        // This deletes the account, then records the outcome against the user's EmailAddress
        // setting before building the response.
        final boolean result = controlApplication.getKpeManager().getExchangeConfigurator()
                .deleteEmailAccount(param);
        final String emailAddress = controlApplication.getSettingsManager().getUserSettings()
                .getValue("EmailAddress");
        controlApplication.getKpeManager().recordCommandResult(emailAddress, ConfigOperation.CommandName.DELETE_EMAIL, result);
        if (result) {
            FileLogger.logInfoMessages(TAG, "Email deletion complete using Samsung API");
            return new ServiceResponse(0, "Email deletion complete using Samsung API");
        } else {
            FileLogger.logInfoMessages(TAG, "Email deletion error using Samsung API");
            return new ServiceResponse(38, "Email deletion error using Samsung API");
        }
    }

    @Override
    @SuppressLint("SetWorldReadable")
    public ServiceResponse setFeature(final ConfigRequest param, boolean update,
                                      final ValueHolder6 value) {

        final KnoxPolicyActions knoxPolicyActions = ControlApplication.getInstance()
                .getKpeManager();
        final ExchangeAccountConfigurator exchangeAccountConfigurator = knoxPolicyActions
                .getExchangeConfigurator();
        // min version for smime configuration on this safe encryption
        if (DeviceUtils2.compareInts(
                knoxPolicyActions.getSafeVersion(), 6) < 0) {
            // When the version comparison with 6 is negative, no S/MIME setting is touched and
            // null is returned.
            FileLogger.logWarningMessages(TAG, "ActiveSync: Smime Configuration not supported on the safe version : "
                    + knoxPolicyActions.getSafeVersion());
            return null;
        }
        // checking if the smime config is for encryption or signing or
        // both
        boolean encyptionChanged = false;
        // Each flag needs both the certificate in the request and its matching secret in value.
        // Encryption pairs encryptionCert with getOwner, and signing pairs signingCert with
        // getKey.
        boolean signatureChanged = false;
        // check for any encryption configuration
        if (DeviceUtils2.isNotEmpty(param.encryptionCert)
                && DeviceUtils2.isNotEmpty(value.getOwner())) {
            encyptionChanged = true;
            FileLogger.logInfoMessages(TAG, "S/MIME configuration has Encryption Cert");
        }
        // check for any signing configuration
        if (DeviceUtils2.isNotEmpty(param.signingCert)
                && DeviceUtils2.isNotEmpty(value.getKey())) {
            signatureChanged = true;
            FileLogger.logInfoMessages(TAG, "ActiveSync: S/MIME configuration has Signing Cert");
        }
        FileLogger.logInfoMessages(TAG, "ActiveSync: setting Smime configuration");
        String certPath = null, password = null, type = null;
        // When both flags are set, signing wins: path, key and target come from the signing side,
        // yet both flags still reach applySmimeSettings. With neither flag set, the S/MIME
        // settings are reset and the method returns early.
        if (signatureChanged) {
            certPath = value.getPath();
            password = value.getKey();
            type = value.getTarget();
        } else if (encyptionChanged) {
            certPath = value.getSource();
            password = value.getOwner();
            type = value.getType();
        } else {
            // disable the encryption policy;
            exchangeAccountConfigurator.resetSmimeSettings(param.serverAddress, param.userName, param.domain, update);
            FileLogger.logInfoMessages(TAG, "ActiveSync: Smime Configuration for Samsung Safe not relevant as certs not configured: ");
            return null;
        }
        FileOutputStream fos = null;
        File f = null;
        try {
            // The temporary file has a fixed name in the app's files directory, so each call
            // overwrites it.
            f = new File(ControlApplication.getInstance().getFilesDir(), "temp.pfx");
            fos = new FileOutputStream(f);
            // The file contents are the Base64-decoded bytes of the chosen password value;
            // certPath is passed to the configurator separately.
            fos.write(Base64Codec2.decode(password.getBytes()));
            // make the certificate file readable for the configuration
            boolean fileReadResult = f.setReadable(true, false);
            FileLogger.logDebugMessages(TAG, "ActiveSync: File Permissions change allowed to access the certificate for configuration: " + fileReadResult);
        } catch (IOException e) {
            FileLogger.logErrorWithDetails(TAG, e, "ActiveSync: Error while creating certificate file for SMIME configuration");
        } finally {
            // Closing in finally releases the file handle after both a successful and a failed
            // write; a close error is only logged.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                FileLogger.logErrorWithDetails(TAG, e, "ActiveSync: Error closing outputStream");
            }
        }
        if (f != null) {
            // call the api to configure the settings
            exchangeAccountConfigurator.applySmimeSettings(param.serverAddress, param.userName,
                    param.domain, f.getAbsolutePath(), certPath, signatureChanged,
                    encyptionChanged, type);
            // The file is removed right after the call, whatever the configuration outcome, and
            // the result of delete is ignored.
            f.delete();
        }
        // Every path through this method returns null, even after the configuration call.
        return null;
    }

    @Override
    public ServiceResponse removeFeature(ConfigRequest param) {
        // Removing the feature only cancels the sync schedule; the account is not deleted here.
        clearSchedule();
        return null;
    }

    @Override
    public ServiceResponse updateConfig(ConfigRequest param, ValueHolder6 value) {
        final ControlApplication controlApplication = ControlApplication.getInstance();
        final ExchangeAccountConfigurator exchangeAccountConfigurator = controlApplication.getKpeManager()
                .getExchangeConfigurator();
        // The success toast is shown once this call returns; no status is checked here, and null
        // is returned.
        exchangeAccountConfigurator.setClientCertificate(param, value);
        DeviceUtils2.showLongToast(controlApplication.getString(StringResourceIds2.email_cert_configuration_success));
        return null;
    }

    @Override
    public ServiceResponse deleteConfig(ConfigRequest param) {
        FileLogger.logInfoMessages(TAG, "ActiveSync: Changing email account password for ", param.accountName);
        // Only posts the password-change action addressed to IntentCommandHandler, then returns
        // null.
        ThreadMessenger.post("ACTION_CHANGE_EMAIL_PASSWORD",
                IntentCommandHandler.class.getSimpleName());
        return null;
    }

    /*
     * Clean up the schedule that was created in case of change password.
     */
    public void clearSchedule() {
        // Cancels the shared account sync schedule; it is called from onComplete on success and
        // from removeFeature.
        ExchangeAccountSync.getInstance().cancelSchedule();
    }
}
