/*
 * Declares the operations an enrollment controller provides: service lifecycle, enrollment and
 * provisioning state, account authentication, device and admin actions, and sync control. Callers
 * depend only on this interface. BulkEnrollmentHelper.buildUrlWithParams uses getServerUrl as the
 * base of the enrollment URL it builds, appending a query string when one is given.
 */
package unnamed;

import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

public interface EnrollmentController {
    /**
     * Builds an AuthChallenge from a request type nested in AuthChallenge.
     */
    AuthChallenge createChallenge(AuthChallenge.ChallengeRequest request);

    List<OocParamModel> getEnforcedPolicies();

    String getServerUrl();

    boolean isEnrolled();

    /**
     * Takes a private key with its certificate chain and an auth token type, and reports the
     * outcome as a boolean.
     */
    boolean verifyCertificate(PrivateKey key, Certificate[] chain, String authTokenType);

    void setAdminComponent(Class<?> clazz);

    void bindService();

    void stopService();

    void startService();

    void setEnabled(boolean enabled);

    void saveKeyValue(String key, String value, int version);

    boolean setBooleanOption(String key, boolean value);

    boolean isProvisioned();

    void onEnrollmentComplete();

    String getHost();

    String getDeviceId();

    /**
     * The parameters follow Android's AccountManager callback style, with a callback that receives
     * a Bundle result and a Handler for where the callback runs.
     */
    void authenticate(
            String authTokenType,
            String scope,
            String[] accounts,
            Bundle options,
            Activity activity,
            AccountManagerCallback<Bundle> callback,
            Handler handler);

    void getUserId();


    String getUserIdentifier();

    String getToken();

    boolean hasPasscode();

    void unregister();

    void setAlert(boolean enabled, String alertMessage);

    void dismissDialog();

    void scheduleSync();

    void cancelSync();

    void restartApp();

    Intent getLaunchIntent();

    void clearCache();

    void clearSession();

    void wipeDevice();

    void clearData();

    /**
     * Takes configuration as plain string key-value pairs.
     */
    void applyConfig(Map<String, String> config);

    String getVersion(Context context);

    void clearEnrollment();

    int getStatusCode();

    void setNotify(String key, boolean value);

    boolean isAdminEnabled();

    boolean isLocked();

    boolean isSupported();

    Intent getPendingIntent();

    boolean isPackageInstalled(String packageName);

    boolean launchActivity(Activity activity, int requestCode);

    void setLaunchIntent(Intent intent);

    void disableAdmin();

    void notifyUser();

    void finishSetup();

    void showErrorDialog();

    void resetPassword();

    void storeCredentials(String username, String password);

    void reconnect();

    /**
     * Registers an account of the given type and reports through the same Bundle callback style as
     * authenticate.
     */
    void addAccount2(String accountType, String tokenType, AccountManagerCallback<Bundle> callback);

    void releaseResources();

    void requestPermissions();

    void refreshState();

    boolean isRooted();

    boolean isCompliant();

    boolean isConnected();

    boolean isBlocked();

    void setDebugMode(boolean debugMode);

    ComponentName getComponentName();
}
