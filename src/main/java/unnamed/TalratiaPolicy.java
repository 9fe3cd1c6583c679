/*
 * Base for policies that hold malware and insecure Wi-Fi remediation settings and turn them into
 * display text. Fields start with enabled false, malware action REPORT_AND_OOC, Wi-Fi action NONE,
 * an empty exempted SSID list and allowed false. Subclasses fill them, using fromLabel for action
 * names and parseExemptedSsids for the SSID list, and implement applyTo. resolve, the KeyResolver
 * entry point, maps the four remediation keys to localized strings by reading the value as an enum
 * ordinal.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class TalratiaPolicy implements KeyResolver {

    private static final String TAG = "px6";
    protected boolean enabled;
    protected MalwareAction malwareAction = MalwareAction.REPORT_AND_OOC;
    protected WifiAction wifiAction = WifiAction.NONE;
    protected List<String> exemptedSsids = new ArrayList<String>();
    protected List<String> remediationNames;
    protected boolean allowed = false;
    protected String policyName;
    protected boolean active;

    /**
     * Constant order matters because resolve reads stored values as ordinals: REPORT_AND_OOC is 0,
     * UNINSTALL 1, NONE 2 and TRACK_ONLY 3, so reordering changes how stored values are shown.
     */
    public enum MalwareAction {
        REPORT_AND_OOC, UNINSTALL, NONE, TRACK_ONLY;

        /**
         * Matches labels ignoring case; null or any unknown label gives NONE, not the field
         * default REPORT_AND_OOC.
         */
        public static MalwareAction fromLabel(String label) {

            if ("Uninstall App".equalsIgnoreCase(label)) {
                return MalwareAction.UNINSTALL;
            } else if ("Report".equalsIgnoreCase(label)) {
                return MalwareAction.REPORT_AND_OOC;
            } else if ("Track Only".equalsIgnoreCase(label)) {
                return TRACK_ONLY;
            }
            return MalwareAction.NONE;
        }
    }

    /**
     * Ordinals read by resolve are NOTIFY_USER 0, BLOCK 1 and NONE 2.
     */
    public enum WifiAction {
        NOTIFY_USER, BLOCK, NONE;

        /**
         * Case-insensitive; null or any unknown label gives NONE.
         */
        public static WifiAction fromLabel(String label) {
            if ("Block".equalsIgnoreCase(label)) {
                return WifiAction.BLOCK;
            } else if ("Notify User".equalsIgnoreCase(label)) {
                return WifiAction.NOTIFY_USER;
            }
            return WifiAction.NONE;
        }
    }

    public WifiAction getWifiAction() {
        return wifiAction;
    }

    public MalwareAction getMalwareAction() {
        return malwareAction;
    }

    public List<String> getRemediationNames() {
        return remediationNames;
    }

    public List<String> getExemptedSsids() {
        return exemptedSsids;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReportAndOoc() {
        return this.malwareAction == MalwareAction.REPORT_AND_OOC;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * NONE and TRACK_ONLY both count as passive, and both map to the same tracking text in
     * malwareRemediationText.
     */
    public boolean isPassive() {
        return (this.malwareAction == MalwareAction.NONE || this.malwareAction == MalwareAction.TRACK_ONLY);
    }

    public boolean isUninstall() {
        return malwareAction == MalwareAction.UNINSTALL;
    }

    protected TalratiaPolicy() {
    }

    /**
     * Appends to the existing list rather than replacing it, so calling twice keeps both sets.
     * Items are trimmed but empty ones are kept: "home, ,office" gives home, an empty string and
     * office, while trailing commas add nothing because split drops trailing empty strings.
     */
    protected void parseExemptedSsids(String param) {
        try {

            if (!TextUtils.isEmpty(param)) {
                String[] ssids = param.split(",");
                for (String ssid : ssids) {
                    exemptedSsids.add(ssid.trim());
                }
            }
        } catch (Exception e) {
            FileLogger.logInfoMessages(TAG, "Exception while parsing exempted ssid");
        }
    }

    public abstract void applyTo(PolicyContext context);

    public boolean isBlockWifi() {
        return this.wifiAction == WifiAction.BLOCK;
    }

    public boolean isNotifyWifi() {
        return this.wifiAction == WifiAction.NOTIFY_USER;
    }

    private String wifiRemediationText(AppContext ctx, String value) {
        // value must be a decimal ordinal within range. "1" gives BLOCK, a non-number throws
        // NumberFormatException, and "3" throws ArrayIndexOutOfBoundsException; neither is caught
        // here.
        WifiAction action = WifiAction.values()[Integer.parseInt(value)];
        if (action == WifiAction.BLOCK) {
            return ctx.getString(StringResourceIds3.talratia_wifi_block);

        } else if (action == WifiAction.NOTIFY_USER) {
            return ctx.getString(StringResourceIds3.talratia_wifi_notify);

        } else if (action == WifiAction.NONE) {
            return ctx.getString(StringResourceIds3.talratia_wifi_none);
        }
        return "";
    }

    private String malwareRemediationText(AppContext ctx, String value) {
        // Follows the same ordinal rule, with valid values 0 to 3; for example "3" is TRACK_ONLY
        // and shows the tracking text.
        MalwareAction action = MalwareAction.values()[Integer.parseInt(value)];

        if (action == MalwareAction.NONE || action == MalwareAction.TRACK_ONLY) {
            return ctx.getString(StringResourceIds3.talratia_malware_track);

        } else if (action == MalwareAction.REPORT_AND_OOC) {
            return ctx.getString(StringResourceIds3.talratia_malware_block);

        } else if (action == MalwareAction.UNINSTALL) {
            return ctx.getString(StringResourceIds3.talratia_malware_uninstall);
        }

        return "";
    }

    @Override
    public String resolve(String key, String value) {
        final AppContext ctx = AppContext.getInstance();
        switch (key) {
        case "talratiaInsecureWiFiRemediationAction":
            return wifiRemediationText(ctx, value);

        case "talratiaRemediationAction":
            return malwareRemediationText(ctx, value);

        case "workTalratiaInsecureWiFiRemediationAction":
            return wifiRemediationText(ctx, value);

        case "workTalratiaRemediationAction":
            return malwareRemediationText(ctx, value);
        }

        return "";
    }
}
