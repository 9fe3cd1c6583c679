/*
 * Supplies static device-management helpers. It builds a map of text placeholders from user
 * settings and user identity, and chooses the device admin receiver component for the current
 * owner mode. It also decides whether the device policy controller path is active, picks an OEM
 * type, and forwards policy evaluation to an OEM helper app. No method keeps state of its own;
 * each reads shared singletons reached through the application instance.
 */
package unnamed;

import android.content.ComponentName;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.lib.dpc.receiver.DPCNativeReceiver;
import com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver;

import java.util.HashMap;
import java.util.Map;

public class PlaceholderUtils {
    private static final String TAG = PlaceholderUtils.class.getSimpleName();

    /**
     * Build the placeholder data from user settings as well as built in placeholders.
     *
     * @return placeholder map containing placeholder names as keys and their data as values.
     */
    public static Map<String, String> buildPlaceholders() {
        final ControlApplication controlApplication = ControlApplication.getInstance();
        // Only these three settings are requested; each key returned is mapped to a placeholder
        // token in the loop below.
        String keys[] = {"policy.email.upn", "EmailAddress", "CSN"};
        final Map<String, String> sysInfos = controlApplication.getSettingsManager().getUserSettings().getValues(keys);
        final Map<String, String> placeholders = new HashMap<String, String>();
        // Keys are compared ignoring case. When a setting is empty its token maps to itself: an
        // empty EmailAddress gives %email% -> %email%, so substitution leaves the token in place
        // instead of erasing it.
        for (String key : sysInfos.keySet()) {
            if ("policy.email.upn".equalsIgnoreCase(key)) {
                placeholders.put("%upn%", !TextUtils.isEmpty(sysInfos.get("policy.email.upn")) ? sysInfos.get("policy.email.upn") : "%upn%");
            } else if ("EmailAddress".equalsIgnoreCase(key)) {
                placeholders.put("%email%", !TextUtils.isEmpty(sysInfos.get("EmailAddress")) ? sysInfos.get("EmailAddress") : "%email%");
            } else if ("CSN".equalsIgnoreCase(key)) {
                placeholders.put("%deviceid%", !TextUtils.isEmpty(sysInfos.get("CSN")) ? sysInfos.get("CSN") : "%deviceid%");
            }
        }
        // Unlike the settings above, user name and domain are added only when non-empty and are
        // otherwise absent. The same user name fills both %username% and %user%.
        if (!TextUtils.isEmpty(DeviceUtils2.getUsername())) {
            placeholders.put("%username%", DeviceUtils2.getUsername());
        }
        if (!TextUtils.isEmpty(DeviceUtils2.getUsername())) {
            placeholders.put("%user%", DeviceUtils2.getUsername());
        }
        if (!TextUtils.isEmpty(DeviceUtils2.getUserDomain())) {
            placeholders.put("%domain%", DeviceUtils2.getUserDomain());
        }
        return placeholders;
    }

    /**
     * Method to get the device admin receiver for the current owner mode.
     *
     * @return ComponentName of device admin receiver, or null if the app is neither device nor profile owner.
     */
    public static ComponentName getDeviceAdminComponent() {
        final ControlApplication instance = ControlApplication.getInstance();
        // Device owner always gets the admin receiver. Org-owned managed-profile and profile-owner
        // modes defer to the stored choice, and any other mode yields null.
        if (DeviceOwnerUtils.isDeviceOwner()) {
            return new ComponentName(instance, Maas360DeviceAdminReceiver.class);
        } else if (DeviceOwnerUtils.isOrgOwnedWithManagedProfile() || DeviceOwnerUtils.isProfileOwner()) {
            return resolveReceiverComponent();
        }
        return null;
    }

    /**
     * Maps the stored receiver type to a component: "1" gives the admin receiver and "2" the
     * native receiver. An empty value, another number such as 3, or text that Integer.parseInt
     * rejects (caught and logged) all fall back to the native receiver.
     */
    private static ComponentName resolveReceiverComponent() {
        final ControlApplication instance = ControlApplication.getInstance();
        final IPreferenceStore preferenceStore = instance.getSettingsManager().getPreferenceStore();
        try {
            // Receiver type stored in the general preferences.
            final String value = preferenceStore.getValue("general", "PO_ADMIN_RECEIVER_CLASS");

            if (!TextUtils.isEmpty(value)) {
                final int i = Integer.parseInt(value);
                if (1 == i) {
                    return new ComponentName(instance, Maas360DeviceAdminReceiver.class);
                } else if (2 == i) {
                    return new ComponentName(instance, DPCNativeReceiver.class);
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error getting receiver type for PO");
        }
        // Default to the native receiver.
        return new ComponentName(instance, DPCNativeReceiver.class);
    }

    /**
     * True only when DPC activation is on, the shared device is not unassigned, the shared-device
     * state is not active and no re-authentication is running. The checks short-circuit in that
     * order.
     */
    public static boolean isDpcEnabled() {
        return AccountManager3.getInstance().isDpcActivated() && !ControlUtils.isSharedDeviceUnassigned() && !SharedDeviceUtils.isStateActive() && !ReAuthManager.getInstance().isReAuthInProgress();
    }

    public static DeviceInfo.OemType getOemType() {
        // The managed check comes first, so a device that passes it reports that type even when
        // the multi-OEM helper is also enabled.
        if (MdmDetector.isManaged()) {
            return DeviceInfo.OemType.SAMSUNG;
        } else if (MultiOemController.getInstance().isEnabledWithHelper()) {
            return DeviceInfo.OemType.MULTIOEM;
        } else {
            return DeviceInfo.OemType.ANDROID;
        }
    }

    public static void applyOemPolicies() {
        // Reads the type from DeviceInfo rather than from getOemType above. It acts only for the
        // multi-OEM type and does nothing for any other.
        if (DeviceInfo.getInstance().getOemType() == DeviceInfo.OemType.MULTIOEM) {
            final HelperResponse helperResponse = MultiOemController.getInstance().instructHelper("evaluate_policy", null);
            // The helper reply counts as success only with a non-null response, status code 1 and
            // non-null data; otherwise the failure is logged and no policy is stored.
            if (helperResponse == null || helperResponse.getStatusCode() != 1 || helperResponse.getData() == null) {
                FileLogger.logErrorMessages(TAG, "Failure in evaluating policies through OEM helper app. Abandoning processing.");
            } else {
                FileLogger.logInfoMessages(TAG, "Success in evaluating policies through helper app, data received");
                final Map policyMap = helperResponse.getData();
                if (policyMap != null) {
                    FileLogger.logInfoMessages(TAG, "Policy map size is :" + policyMap.size());
                    ConfigStore.getInstance().updatePolicies(policyMap);
                }
            }
        }
    }
}
