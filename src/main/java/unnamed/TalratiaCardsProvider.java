/*
 * Turns a malware and insecure Wi-Fi scan result into out-of-compliance cards for the check
 * framework. evaluate runs the checks only when the policy is enabled and scanResult.isEnabled()
 * is false. It gathers one card per reported malware package, with a summary on the first card,
 * then at most one card, either for a missing location permission or for an insecure connected
 * network. Each pass records the configured remediation actions with the tracker, under
 * work-profile keys when workProfile is set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TalratiaCardsProvider extends PasswordCheckBase {

    private static final String TAG = "fx6";
    private final TalratiaPolicy settings;
    private final boolean workProfile;
    private final Context context = AppContext.getContext();
    private final SettingsSource scanResult;

    public TalratiaCardsProvider(final TalratiaPolicy settings,
                                 final boolean workProfile,
                                 final SettingsSource scanResult) {
        super(TAG);
        this.settings = settings;
        this.workProfile = workProfile;
        this.scanResult = scanResult;
    }

    /**
     * Joins the names of entries with non-null info into a text such as Malware Detected: A, B,
     * preferring the name in the info over the scan result's label. Dropping the last two
     * characters removes the trailing comma and space. It is called only when a card exists, so
     * the map is never empty here, which the substring needs.
     */
    private void setMalwareSummary(final Map<String, MalwareInfo> malwareSet, final OocParamModel model) {
        String summary = "";
        final Iterator<String> iterator = malwareSet.keySet().iterator();
        while (iterator.hasNext()) {
            final String id = iterator.next();
            final MalwareInfo info = malwareSet.get(id);
            final String appName = scanResult.getValue(id);
            if (TextUtils.isEmpty(summary)) {
                summary = "Malware Detected: ";
            }
            if (info != null) {
                summary = summary + ((info.getAppName() != null) ? info.getAppName() : appName) + ", ";
            }
        }
        summary = summary.substring(0, summary.length() - 2);
        model.setOocReasonForPortal(summary);
    }

    /**
     * The result's message is taken as the SSID; it fills the card text and reaches the launched
     * activity as INTENT_DATA.
     */
    private OocParamModel createInsecureWifiCard(final OperationResult2 result) {
        final String ssid = result.getMessage();
        final Object[] ssidObj = {ssid};
        final String TITLE = context.getString(R.string.insecure_wifi_OOC_title);
        final String message = context.getString(R.string.ssid_name , ssidObj);
        final OocParamModel oocParamModel = OocParamModel.create(OocParamModel.ButtonType.CLOSE_RED_ICON,
                "TALRATIA_INSECURE_WIFI", OocParamModel.LaunchType.ACTIVITY,
                TITLE, message, TITLE);

        oocParamModel.putIntentExtra("INTENT_DATA", ssid);
        return oocParamModel;
    }

    private OocParamModel createLocationPermissionCard() {
        FileLogger.logInfoMessages(TAG, "Creating UI param for location permission for talratia");
        final String TITLE = context.getString(R.string.enable_location_permission);
        final String description = context.getString(R.string.location_permission_description);
        final OocParamModel oocParamModel = OocParamModel.create(OocParamModel.ButtonType.CLOSE_RED_ICON,
                "TALRATIA_LOCATION_PERMISSION", OocParamModel.LaunchType.ACTIVITY,
                TITLE, description, TITLE);
        return oocParamModel;
    }

    private OocParamModel createMalwareCard(final String packageName,
                                            final String label,
                                            final MalwareInfo info) {
        // The name in the malware info wins over the scan result's label, but the label is still
        // the card title.
        final String appName = (info.getAppName() != null) ? info.getAppName() : label;
        final String description = context.getString(R.string.malware_app, appName);
        final OocParamModel model = OocParamModel.create(OocParamModel.ButtonType.CLOSE_RED_ICON,
                "TALRATIA_DELETE_APP", OocParamModel.LaunchType.ACTIVITY, label, description, "");
        model.putIntentExtra("INTENT_DATA", packageName);
        return model;
    }

    private ArrayList<OocParamModel> collectMalwareCards() {
        // Reported before the passive and empty checks, so the action is tracked even when no
        // cards come back.
        reportRemediation(settings.getMalwareAction());
        if (settings.isPassive()) {
            FileLogger.logInfoMessages(TAG, "Not showing malware in OOC for report only action");
            // Returns null here and when nothing is reported; evaluate accepts both null and an
            // empty list.
            return null;
        }

        final ArrayList<OocParamModel> cards = new ArrayList<OocParamModel>();
        final Map<String, MalwareInfo> malwareSet = scanResult.getProperties();
        if (malwareSet.size() <= 0) {
            return null;
        }
        final Set<String> packages = malwareSet.keySet();
        // Removing from the key-set view removes those entries from the map itself, so packages in
        // the remediation names get no card and are also left out of the summary built from the
        // same map.
        packages.removeAll(settings.getRemediationNames());
        for (final String id : packages) {
            final String label = scanResult.getValue(id);
            final MalwareInfo info = malwareSet.get(id);
            if (label != null && info != null) {
                final OocParamModel cardModel = this.createMalwareCard(id, label, info);
                cards.add(cardModel);
                FileLogger.logInfoMessages(TAG, "OOC - ", id, " is a malware.");
            }
        }
        if (cards.size() > 0) {
            this.setMalwareSummary(malwareSet, cards.get(0));
        }
        return cards;
    }

    private OocParamModel checkInsecureWifi() {
        if (!settings.isAllowed()) {
            reportInsecureWifiRemediation(TalratiaPolicy.WifiAction.NONE);
            return null;
        } else {
            reportInsecureWifiRemediation(settings.getWifiAction());
        }
        // A needed location permission takes precedence: its card is returned and the network
        // check is skipped.
        if (needsLocationPermission()) {
            return createLocationPermissionCard();
        }
        final OperationResult2 result = scanResult.getState();
        if (result == null) {
            return null;
        }
        final String currentSsid = scanResult.getId();
        // A card is shown only for the network the device is on now: the SSID in the result must
        // equal the current id, the result must have succeeded and the policy must block Wi-Fi.
        final boolean showCard = ObjectUtils2.areEqual(currentSsid, result.getMessage());
        if (result.isSuccess() && settings.isBlockWifi() && showCard) {
            final OocParamModel model = this.createInsecureWifiCard(result);
            FileLogger.logInfoMessages(TAG, "OOC - ", currentSsid, " is in-secure WIFI.");
            return model;
        }
        return null;
    }

    private void reportRemediation(final TalratiaPolicy.MalwareAction action) {
        final String type = workProfile ?
                "workTalratiaRemediationAction" :
                "talratiaRemediationAction";
        // The action is recorded by its enum ordinal, so reordering the MalwareAction constants
        // changes the reported values.
        tracker.trackEvent(PolicyEnforcer.EnforcementCategory.TALRATIA,
                           type, action.ordinal(), PolicyEnforcer.ApplyResult.APPLIED);
    }

    private void reportInsecureWifiRemediation(final TalratiaPolicy.WifiAction action) {
        final String type = workProfile ?
                "workTalratiaInsecureWiFiRemediationAction" :
                "talratiaInsecureWiFiRemediationAction";
        tracker.trackEvent(PolicyEnforcer.EnforcementCategory.TALRATIA,
                           type, action.ordinal(), PolicyEnforcer.ApplyResult.APPLIED);
    }

    private boolean needsLocationPermission() {
        return scanResult.isActive();
    }

    @Override
    ArrayList<OocParamModel> evaluate() {
        // Returns a list, possibly empty, when the checks run. Null means the policy is absent or
        // disabled, or the scan result reports enabled, and in that case the tracker category is
        // cleared.
        if (settings != null &&
                settings.isEnabled() &&
                !scanResult.isEnabled()) {
            final ArrayList<OocParamModel> result = new ArrayList<OocParamModel>();
            final ArrayList<OocParamModel> cards = collectMalwareCards();
            if (cards != null && cards.size() > 0) {
                result.addAll(cards);
            }
            final OocParamModel model = checkInsecureWifi();
            if (model != null) {
                result.add(model);
            }
            return result;
        }
        tracker.clearCategory(PolicyEnforcer.EnforcementCategory.TALRATIA.getValue());
        return null;
    }
}
