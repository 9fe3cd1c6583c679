/*
 * Reads and writes flags and certificate entries in two preference files, fetched from the
 * application singleton on every call. Nothing is cached in the object, so separate instances see
 * the same data. The first file holds the activation code and the three pending-step flags that
 * getPendingCount sums. The second uses each certificate ID as the key itself, so one clear
 * removes every applied entry.
 */
package unnamed;

import android.content.SharedPreferences;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the threat defence app: its activation code, the pending install, login and
 * permission steps, and the HTTPS root certificates applied to the device (certificate ID to
 * Base64 certificate). Kept in private preferences; every write commits before returning.
 */
public class MtdStateStore {
    private static final String PREFS = "mtd_state_prefs";
    private static final String CERTS_PREFS = "mtd_applied_certs";
    private static final String KEY_ACTIVATION_CODE = "activation_code";
    private static final String KEY_INSTALL_PENDING = "install_pending";
    private static final String KEY_LOGIN_PENDING = "login_pending";
    private static final String KEY_PERMISSION_PENDING = "permission_pending";

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        return ControlApplication.getInstance().getSharedPreferences(PREFS, 0);
    }

    private SharedPreferences certPrefs() {
        return ControlApplication.getInstance().getSharedPreferences(CERTS_PREFS, 0);
    }

    public String getActivationCode() {
        // A missing code reads as an empty string, not null.
        return prefs().getString(KEY_ACTIVATION_CODE, "");
    }

    public void setActivationCode(String activationCode) {
        // commit writes synchronously and returns once the value is stored, so a read straight
        // after sees it; its boolean result is dropped.
        prefs().edit().putString(KEY_ACTIVATION_CODE, activationCode).commit();
    }

    public void clearActivationCode() {
        prefs().edit().remove(KEY_ACTIVATION_CODE).commit();
    }

    public boolean isInstallPending() {
        return prefs().getBoolean(KEY_INSTALL_PENDING, false);
    }

    public void setInstallPending(boolean pending) {
        prefs().edit().putBoolean(KEY_INSTALL_PENDING, pending).commit();
    }

    public boolean isLoginPending() {
        return prefs().getBoolean(KEY_LOGIN_PENDING, false);
    }

    public void setLoginPending(boolean pending) {
        prefs().edit().putBoolean(KEY_LOGIN_PENDING, pending).commit();
    }

    public boolean isPermissionPending() {
        return prefs().getBoolean(KEY_PERMISSION_PENDING, false);
    }

    public void setPermissionPending(boolean pending) {
        prefs().edit().putBoolean(KEY_PERMISSION_PENDING, pending).commit();
    }

    /** Number of the install, login and permission steps still pending. */
    public int getPendingCount() {
        // Example: install and permission pending, login not, gives 2; the result always lies from
        // 0 to 3.
        int count = 0;
        if (isInstallPending()) {
            count++;
        }
        if (isLoginPending()) {
            count++;
        }
        if (isPermissionPending()) {
            count++;
        }
        return count;
    }

    public boolean hasPendingActions() {
        return getPendingCount() > 0;
    }

    public void putAppliedEntry(String certId, String certificate) {
        certPrefs().edit().putString(certId, certificate).commit();
    }

    public String getAppliedValue(String certId) {
        // Null means the ID has no applied entry.
        return certPrefs().getString(certId, null);
    }

    public void removeAppliedEntry(String certId) {
        certPrefs().edit().remove(certId).commit();
    }

    /** The Base64 certificates of every applied entry. */
    public List<String> getAppliedValues() {
        List<String> values = new ArrayList<>();
        // Values that are not strings are skipped; the order is whatever the map from getAll
        // yields.
        for (Object value : certPrefs().getAll().values()) {
            if (value instanceof String) {
                values.add((String) value);
            }
        }
        return values;
    }

    public void clearAppliedCertificates() {
        // Removes every key of the certificate file and leaves the state file untouched.
        certPrefs().edit().clear().commit();
    }
}
