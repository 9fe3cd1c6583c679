/*
 * Turns one JSON app configuration into a Bundle of restrictions and hands it to the device policy
 * wrapper for one target app. The target comes from productId and the entries from the
 * managedProperty array. Each entry is looked up in RestrictionRegistry by its restrictionType,
 * then validated and parsed by that handler, and the results are merged into one Bundle. The
 * policy call is made once, at the end, so an unsupported or invalid entry aborts the whole config
 * instead of applying part of it.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies managed app configuration restrictions received as JSON.
 */
public class AppConfigApplier {

    private static final String TAG = "rq";
    private final ComponentName component;
    private final DevicePolicyWrapper3 policy;

    public AppConfigApplier(ComponentName component, DevicePolicyWrapper3 policy) {
        this.component = component;
        this.policy = policy;
    }

    private boolean applyRestrictions(Bundle applicationRestrictions, String productId) {
        return policy.setAppRestrictions(component, productId, applicationRestrictions);
    }

    /**
     * Keeps the part after the colon only when the id splits into exactly two tokens:
     * "app:com.example.mail" gives "com.example.mail", while "a:b:c" or a plain name comes back
     * unchanged.
     */
    private String extractPackageName(String productId) {
        String[] tokens = productId.split(":");
        if (tokens.length == 2) {
            return tokens[1];
        }
        return productId;
    }

    public boolean applyManagedConfig(JSONObject appConfig) {
        Bundle applicationRestrictions = new Bundle();
        String productId;

        try {
            productId = extractPackageName(appConfig.optString("productId"));
            if (TextUtils.isEmpty(productId)) {
                FileLogger.logWarningMessages(TAG, "Targeted App ID not received");
                return false;
            }

            final JSONArray managedProperties = appConfig.optJSONArray("managedProperty");
            // With no managedProperty array, the app's restrictions are replaced by an empty
            // Bundle, which clears them.
            if (managedProperties == null) {
                FileLogger.logInfoMessages(TAG, "Deleting app config for " + productId);
                return applyRestrictions(new Bundle(), productId);
            }

            FileLogger.logInfoMessages(TAG, "Applying app config for " + productId);

            for (int i = 0; i < managedProperties.length(); i++) {

                final JSONObject managedProperty = managedProperties.getJSONObject(i);
                final String restrictionType = managedProperty.optString("restrictionType");

                final ExtraParser handler = RestrictionRegistry.lookup(restrictionType);
                if (handler == null) {
                    FileLogger.logWarningMessages(TAG, "Unsupported restriction type " + restrictionType);
                    return false;
                }

                if (!handler.isValid(managedProperty, restrictionType)) {
                    FileLogger.logWarningMessages(TAG, "Invalid config received for " + managedProperty.optString("key"));
                    return false;
                }

                // Keys parsed from later entries overwrite equal keys from earlier ones.
                applicationRestrictions.putAll(handler.parse(managedProperty, restrictionType));
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Parsing error");
            return false;
        }

        return applyRestrictions(applicationRestrictions, productId);
    }
}
