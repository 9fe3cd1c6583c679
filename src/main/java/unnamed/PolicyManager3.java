/*
 * Parses AMAPI policy JSON into an AmapiPolicy, decides whether it differs from the current one,
 * stores it and announces the change. onPolicyChanged handles newly received JSON: it first
 * substitutes placeholders, then compares the result with the in-memory policy and the stored
 * JSON. applyAtAppStart reloads the stored JSON and always applies it. Both entry points are
 * synchronized on this instance and go through applyPolicy, which sets the policy field and posts
 * ACTION_NEW_POLICY_APPLIED to AmapiHandler.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public class PolicyManager3 {
    /**
     * Last applied policy; null until a parse succeeds, and not replaced when an incoming policy
     * matches it.
     */
    AmapiPolicy policy;
    private final AppComponent appProvider;
    private static final String TAG = "o3";

    public PolicyManager3(AppComponent appComponent) {
        this.appProvider = appComponent;
    }

    /**
     * str to str4 are the previous name, version, published time and AMAPI policy name, str5 is
     * the stored JSON and str6 the stored object hash. Returns false for empty JSON, a parse
     * exception or a null parse result, and true otherwise, even when nothing changed.
     */
    private boolean applyPolicy(boolean appStart, String jsonData, String str, String str2, String str3, String str4, String str5, String str6) {
        AmapiPolicy fromJson;
        FileLogger.logInfoMessages(TAG, "AMAPI: applyPolicy appStart=" + appStart);
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                // Only new JSON gets placeholders replaced; storePolicy saves the JSON after
                // substitution, so the startup path parses it as it is.
                if (!appStart) {
                    FileLogger.logPolicy("AMAPI Policy JSON: " + jsonData);
                    jsonData = substitutePlaceholders(jsonData);
                    FileLogger.logPolicy("AMAPI policy JSON after replacements: " + jsonData);
                }
                fromJson = AmapiPolicy.fromJson(this.appProvider, jsonData);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Error parsing the AMAPI policy");
                return false;
            }
        } else {
            fromJson = null;
        }
        if (fromJson == null) {
            return false;
        }
        String name = fromJson.getName();
        String version = fromJson.getVersion();
        String publishedTime = fromJson.getPublishedTime();
        String aMAPIPolicyName = fromJson.getAmapiPolicyName();
        // At app start every parsed policy counts as a change; otherwise a change is any differing
        // field, or substituted JSON that differs from the stored JSON.
        if (appStart || !TextUtils.equals(str, name) || !TextUtils.equals(str2, version) || !TextUtils.equals(str3, publishedTime) || !TextUtils.equals(str4, aMAPIPolicyName) || !TextUtils.equals(str5, jsonData)) {
            if (!appStart) {
                storePolicy(fromJson, jsonData);
            }
            boolean z2 = true;
            // The hash flag is set only at app start when the stored hash differs from this
            // object's hashCode, for example stored 123 against a parse that now hashes to 456.
            // The new hash is then stored here because storePolicy is skipped at startup.
            if (!appStart || TextUtils.equals(str6, String.valueOf(fromJson.hashCode()))) {
                z2 = false;
            }
            if (z2) {
                this.appProvider.getPreferenceStore().putString("AMAPIPolicyObjectHash", String.valueOf(fromJson.hashCode()));
                FileLogger.logInfoMessages(TAG, "AMAPI: Policy object hash changed at app start. policy.hashCode=" + fromJson.hashCode() + " oldPolicyObjectHash=" + str6);
            }
            this.policy = fromJson;
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_APPLIED_AT_APP_START", appStart);
            bundle.putBoolean("EXTRA_HASH_CHANGED_AT_APP_START", z2);
            ThreadMessenger.postWithData("ACTION_NEW_POLICY_APPLIED", AmapiHandler.class.getSimpleName(), bundle);
            if (!appStart) {
                FileLogger.logInfoMessages(TAG, "AMAPI: Policy change detected. policy=" + this.policy);
            } else {
                FileLogger.logInfoMessages(TAG, "AMAPI: Policy applied at app startup. policy=" + this.policy);
            }
            return true;
        }
        FileLogger.logDebugMessages(TAG, "AMAPI: No policy change detected.");
        return true;
    }

    private String substitutePlaceholders(String jsonData) {
        return PlaceHolderUtils2.replaceFromMap(this.appProvider.getPlaceholderProvider().getPlaceholders(), jsonData);
    }

    public AmapiPolicy getPolicy() {
        return this.policy;
    }

    public synchronized boolean applyAtAppStart() {
        PreferenceStore preferenceStore = this.appProvider.getPreferenceStore();
        String string = preferenceStore.getString("AMAPIPolicyData");
        String string2 = preferenceStore.getString("AMAPIPolicyObjectHash");
        // The previous-field arguments are null because the appStart flag forces the apply
        // whatever they hold.
        return applyPolicy(true, string, null, null, null, null, null, string2);
    }

    public synchronized boolean onPolicyChanged(String json) {
        String str;
        FileLogger.logInfoMessages(TAG, "AMAPI: onPolicyChanged");
        // With no policy loaded yet, all four previous fields are null, so any incoming policy
        // with a non-null field counts as changed.
        AmapiPolicy policy = this.policy;
        String str2 = null;
        if (policy != null) {
            str = policy.getName();
        } else {
            str = null;
        }
        AmapiPolicy policy2 = this.policy;
        if (policy2 != null) {
            str2 = policy2.getVersion();
        }
        AmapiPolicy policy3 = this.policy;
        String str3 = str2;
        String string = policy3 != null ? policy3.getPublishedTime() : null;
        AmapiPolicy policy4 = this.policy;
        String aMAPIPolicyName = policy4 != null ? policy4.getAmapiPolicyName() : null;
        PreferenceStore preferenceStore = this.appProvider.getPreferenceStore();
        return applyPolicy(false, json, str, str3, string, aMAPIPolicyName, preferenceStore.getString("AMAPIPolicyData"), preferenceStore.getString("AMAPIPolicyObjectHash"));
    }

    /**
     * Records the JSON, the current time in milliseconds and the object hash under the keys that
     * applyAtAppStart and onPolicyChanged read back.
     */
    public void storePolicy(AmapiPolicy amapiPolicy, String str) {
        PreferenceStore preferenceStore = this.appProvider.getPreferenceStore();
        preferenceStore.putString("AMAPIPolicyData", str);
        preferenceStore.putLong("AMAPIPolicyUpdateTime", System.currentTimeMillis());
        preferenceStore.putString("AMAPIPolicyObjectHash", String.valueOf(amapiPolicy.hashCode()));
        FileLogger.logInfoMessages(TAG, "New AMAPI Policy Received " + amapiPolicy.getName() + " Version " + amapiPolicy.getVersion() + " HashCode " + amapiPolicy.hashCode());
        FileLogger.logXEntry(TAG, "New AMAPI Policy Received " + amapiPolicy.getName() + " Version " + amapiPolicy.getVersion() + " HashCode " + amapiPolicy.hashCode());
    }
}
