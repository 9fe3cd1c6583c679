/*
 * Holds cross-profile settings that loadFromPolicies reads from a PolicyContext's PolicyBundle,
 * and exposes them through plain getters. Until loadFromPolicies runs with a non-null bundle, the
 * getters return Java defaults: null for lists, strings and the clipboard mode, and false or 0
 * otherwise. The getters return the stored list references directly. Each load overwrites most
 * fields, but the intent filter lists and the two calendar fields are written only when their
 * conditions hold.
 */
package unnamed;

import android.content.IntentFilter;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CrossProfilePolicies {

    private ClipboardSharingMode clipboardSharing;
    private List<String> allowedWidgets;
    private List<IntentFilter> personalIntentFilters;
    private List<IntentFilter> workIntentFilters;
    private boolean allowBluetoothContactSharing;
    private boolean allowCrossProfileCallerId;
    private boolean allowWebLinksToAppsOfParent;
    private boolean disallowShareProfile;
    private List<String> crossProfilePackages;
    private String personalCalendarEventApps;
    private boolean allowAllWorkAppsEvents;
    private String wipeMessage;
    private long outOfComplianceNotificationTime;

    /**
     * Keeps only the map's values, in the order its keySet iterates, and drops the keys; a null
     * map or a null inner map gives an empty list rather than null.
     */
    private List<String> collectMapValues(PolicyBundle.ConfigStringMap map) {
        List<String> values = new ArrayList<String>();
        if (map != null && map.values != null) {
            for (String key : map.values.keySet()) {
                values.add(map.values.get(key));
            }
        }
        return values;
    }

    public ClipboardSharingMode getClipboardSharing() {
        return clipboardSharing;
    }

    public List<IntentFilter> getPersonalIntentFilters() {
        return personalIntentFilters;
    }

    public List<IntentFilter> getWorkIntentFilters() {
        return workIntentFilters;
    }

    public List<String> getAllowedWidgets() {
        return allowedWidgets;
    }

    public long getOutOfComplianceNotificationTime() {
        return outOfComplianceNotificationTime;
    }

    public String getPersonalCalendarEventApps() {
        return personalCalendarEventApps;
    }

    public List<String> getCrossProfilePackages() {
        return crossProfilePackages;

    }

    public String getWipeMessage() {
        return wipeMessage;
    }

    public boolean isDisallowShareProfile() {
        return disallowShareProfile;
    }

    public boolean isAllowBluetoothContactSharing() {
        return allowBluetoothContactSharing;
    }

    public boolean isAllowAllWorkAppsEvents() {
        return allowAllWorkAppsEvents;
    }

    public boolean isAllowCrossProfileCallerId() {
        return allowCrossProfileCallerId;
    }

    public boolean isAllowWebLinksToAppsOfParent() {
        return allowWebLinksToAppsOfParent;
    }

    /**
     * A null bundle leaves every field as it was. Fields behind a condition keep their earlier
     * values when the condition is false, so a second load does not clear intent filters,
     * personalCalendarEventApps or allowAllWorkAppsEvents set by the first.
     */
    public void loadFromPolicies(PolicyContext policyContext) {
        PolicyBundle bundle = policyContext.getPolicyBundle();

        if (bundle != null) {
            clipboardSharing = bundle.getEnum("workAllowClipboardSharing", ClipboardSharingMode.class, ClipboardSharingMode.YES);
            // Each enabled flag builds its own CrossProfileIntentFilters from the same bundle;
            // with a flag false, its list stays unchanged, which is null on a new object.
            if (bundle.getBoolean("enableWorkProfileIntentFilters", false)) {
                CrossProfileIntentFilters parser = new CrossProfileIntentFilters(bundle);
                workIntentFilters = parser.getWorkIntentFilters();
            }
            if (bundle.getBoolean("enablePersonalProfileIntentFilters", false)) {
                CrossProfileIntentFilters parser = new CrossProfileIntentFilters(bundle);
                personalIntentFilters = parser.getPersonalIntentFilters();
            }

            allowBluetoothContactSharing = bundle.getBoolean("workAllowBluetoothContactSharing", true);
            allowCrossProfileCallerId = bundle.getBoolean("workAllowCrossProfileCallerId", true);
            allowWebLinksToAppsOfParent = bundle.getBoolean("workAllowWebLinksToAppsOfParent", true);
            disallowShareProfile = bundle.getBoolean("workDisAllowShareProfile", false);
            crossProfilePackages = collectMapValues(bundle.getStringMap("crossProfilePackages"));
            String allowPersonalEventsType = bundle.getString("workAllowEventsOnPersonalCalendarType", null);

            // Compared ignoring case, so "allow_all_work_apps" also matches; a null or any other
            // type sets neither field.
            if ("ALLOW_SPECIFIC_WORK_APPS".equalsIgnoreCase(allowPersonalEventsType)) {
                personalCalendarEventApps = bundle.getString("workApplicationEventsOnPersonalCalendar", null);
            } else if ("ALLOW_ALL_WORK_APPS".equalsIgnoreCase(allowPersonalEventsType)) {
                allowAllWorkAppsEvents = true;
            }
            wipeMessage = bundle.getString("workProfileWipeMessage", "");
            // A non-empty managed string replaces the plain one, e.g. plain "Bye" and managed
            // "Wiped" gives "Wiped"; a null or empty managed string keeps the plain value, which
            // defaults to "".
            String intuneWipeMessage = bundle.getManagedString("workProfileWipeMessage");
            if (!TextUtils.isEmpty(intuneWipeMessage)) {
                wipeMessage = intuneWipeMessage;
            }
            outOfComplianceNotificationTime = bundle.getLong("ewpWorkOutOfComplianceNotificationTime", 0);
            allowedWidgets = bundle.getStringList("allowedWidget");

        }
    }

    /**
     * Clipboard modes, each with a display label returned by getValue; YES is the default that
     * loadFromPolicies passes to getEnum.
     */
    public enum ClipboardSharingMode implements LabelledValue {
        YES("Yes"),
        WITHIN_WORK_PROFILE("Within Work Profile");

        String value;

        ClipboardSharingMode(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
