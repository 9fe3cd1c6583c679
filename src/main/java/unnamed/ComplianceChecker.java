/*
 * Keeps threat-defence state in the policy preference store. It holds three pending flags stored
 * as int 1 or 0, an activation code string, and a JSON array of key/value objects kept under one
 * preference. Every read and write goes to AppComponents2's policy service at call time, so the
 * object itself holds no state. putAppliedEntry reads the current value for a key and removes a
 * differing entry before appending, which keeps one object per key.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplianceChecker {

    /**
     * The flag is stored as 1 or 0, and isPermissionPending treats only 1 as pending.
     */
    protected void setPermissionPending(boolean isPending) {
        AppComponents2.getInstance().getPolicyService().putInt(
                "IS_MTD_THREAT_DEFENCE_PERMISSION_PENDING", isPending ? 1 : 0);
    }

    protected void setLoginPending(boolean isPending) {
        AppComponents2.getInstance().getPolicyService().putInt(
                "IS_MTD_THREAT_DEFENCE_LOGIN_PENDING", isPending ? 1 : 0);
    }

    protected void setInstallPending(boolean isPending) {
        AppComponents2.getInstance().getPolicyService().putInt(
                "IS_MTD_THREAT_DEFENCE_INSTALL_PENDING", isPending ? 1 : 0);
    }

    protected void setActivationCode(String activationCode) {
        AppComponents2.getInstance().getPolicyService().putString(
                "MTD_ACTIVATION_CODE", activationCode);
    }

    /**
     * Returns without writing when the key already maps to an equal non-empty value. Otherwise it
     * removes the old object and appends a new one, so an updated key moves to the end of the
     * array. An entry whose stored value is empty is not removed first, so a second object with
     * that key is appended.
     */
    protected void putAppliedEntry(String key, String value) throws JSONException {
        String oldValue = getAppliedValue(key);
        if (!TextUtils.isEmpty(oldValue)) {
            if (TextUtils.equals(value, oldValue)) return;
            removeAppliedEntry(key);
        }
        PreferenceStore5 store = AppComponents2.getInstance().getPolicyService();
        String existing = store.getString("APPLIED_MTD_HTTPS_ROOT_CERTIFICATES", "");
        // A blank or missing preference starts a new array, and malformed stored JSON throws
        // JSONException to the caller.
        JSONArray array = existing.isBlank() ? new JSONArray() : new JSONArray(existing);
        JSONObject entry = new JSONObject();
        entry.put(keyName, key);
        entry.put(valueName, value);
        array.put(entry);
        store.putString("APPLIED_MTD_HTTPS_ROOT_CERTIFICATES", array.toString());
    }

    /**
     * Removes only the first object whose "key" matches, then writes the array back. With no match
     * or a blank preference, the store is left unchanged.
     */
    protected void removeAppliedEntry(String key) throws JSONException {
        PreferenceStore5 store = AppComponents2.getInstance().getPolicyService();
        String existing = store.getString("APPLIED_MTD_HTTPS_ROOT_CERTIFICATES", "");
        if (existing.isBlank()) return;
        JSONArray array = new JSONArray(existing);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (TextUtils.equals(obj.optString(keyName), key)) {
                array.remove(i);
                store.putString("APPLIED_MTD_HTTPS_ROOT_CERTIFICATES", array.toString());
                return;
            }
        }
    }

    protected void clearAppliedCertificates() {
        AppComponents2.getInstance().getPolicyService()
                .remove("APPLIED_MTD_HTTPS_ROOT_CERTIFICATES");
    }

    protected void clearActivationCode() {
        AppComponents2.getInstance().getPolicyService()
                .remove("MTD_ACTIVATION_CODE");
    }

    public boolean isPermissionPending() {
        return AppComponents2.getInstance().getPolicyService()
                .getInt("IS_MTD_THREAT_DEFENCE_PERMISSION_PENDING", 0) == 1;
    }

    public boolean isInstallPending() {
        return AppComponents2.getInstance().getPolicyService()
                .getInt("IS_MTD_THREAT_DEFENCE_INSTALL_PENDING", 0) == 1;
    }

    public boolean isLoginPending() {
        return AppComponents2.getInstance().getPolicyService()
                .getInt("IS_MTD_THREAT_DEFENCE_LOGIN_PENDING", 0) == 1;
    }

    public String getActivationCode() {
        return AppComponents2.getInstance().getPolicyService()
                .getString("MTD_ACTIVATION_CODE", "");
    }

    /**
     * Returns the values in array order, or an empty list when nothing is stored.
     */
    protected List<String> getAppliedValues() throws JSONException {
        String existing = AppComponents2.getInstance().getPolicyService()
                .getString("APPLIED_MTD_HTTPS_ROOT_CERTIFICATES", "");
        List<String> result = new ArrayList<>();
        if (existing.isBlank()) return result;
        JSONArray array = new JSONArray(existing);
        for (int i = 0; i < array.length(); i++) {
            result.add(array.optJSONObject(i).optString(valueName));
        }
        return result;
    }

    /**
     * Returns the value of the first object with this key, or "" when the key is absent or the
     * preference is blank. Callers therefore cannot tell a missing key from an empty value.
     */
    protected String getAppliedValue(String key) throws JSONException {
        String existing = AppComponents2.getInstance().getPolicyService()
                .getString("APPLIED_MTD_HTTPS_ROOT_CERTIFICATES", "");
        if (existing.isBlank()) return "";
        JSONArray array = new JSONArray(existing);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (TextUtils.equals(obj.optString(keyName), key)) {
                return obj.optString(valueName);
            }
        }
        return "";
    }

    public boolean hasPendingActions() {
        return isLoginPending() || isInstallPending() || isPermissionPending();
    }

    /**
     * Counts how many of the three flags are set, from 0 to 3.
     */
    public int getPendingCount() {
        int count = 0;
        if (isLoginPending())      count++;
        if (isInstallPending())    count++;
        if (isPermissionPending()) count++;
        return count;
    }

    /**
     * These are the property names used inside each JSON object of the applied array.
     */
    private final String keyName = "key";
    private final String valueName = "value";
}
