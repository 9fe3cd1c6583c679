/*
 * Stores delegation entries and a dialer app list as comma-joined strings in the settings store
 * reached through InstanceHolder, each under its own key. Reads split the stored string into a
 * fresh list and give an empty list when nothing is stored. Writes either remove the key or
 * replace its whole value.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DelegationConfig.DelegationEntry;

public class DelegationPolicies {

    private static final String DELEGATION_POLICY_KEY = "AE_DELEGATION_POLICY";
    private static final String WHITELISTED_DIALER_APPS_KEY = "AE_WHITELISTED_DIALER_APPS";
    private static final String SEPARATOR_CHAR = ",";

    /**
     * Returns the raw serialized entries without deserializing them; saveDelegationPolicies reads
     * this list to detect duplicates.
     */
    public static List<String> getDelegationPolicy() {

        ControlManager cManager = InstanceHolder.getInstance().getManager();
        SettingsStore4 settingsStore = cManager.getSettings();

        List<String> delegationPolicyList = new ArrayList<String>();
        String delegationPolicyString = settingsStore.getValue(DELEGATION_POLICY_KEY);
        if (!TextUtils.isEmpty(delegationPolicyString)) {
            // String.split drops trailing empty strings but keeps empty ones between adjacent
            // commas.
            delegationPolicyList.addAll(Arrays.asList(delegationPolicyString.split(",")));
        }

        return delegationPolicyList;

    }

    private static List<DelegationEntry> loadDelegationPolicies() {
        List<DelegationEntry> delegationPolicies = new ArrayList<DelegationConfig.DelegationEntry>();
        ControlManager cManager = InstanceHolder.getInstance().getManager();
        SettingsStore4 settingsStore = cManager.getSettings();
        String csvEntries = settingsStore.getValue(DELEGATION_POLICY_KEY);
        if (!TextUtils.isEmpty(csvEntries)) {
            // Each comma-separated piece is deserialized as one entry, so the round trip relies on
            // a serialized entry containing no comma.
            for (String entryCsv : csvEntries.split(",")) {
                DelegationEntry entry = new DelegationConfig.DelegationEntry();
                entry.deserialize(entryCsv);
                delegationPolicies.add(entry);
            }
        }
        return delegationPolicies;
    }

    public static List<DelegationEntry> getDelegationPolicies() {
        return loadDelegationPolicies();
    }

    public static List<String> getWhitelistedDialerApps() {
        return loadWhitelistedDialerApps();
    }

    private static List<String> loadWhitelistedDialerApps() {
        List<String> whitelistedApps = new ArrayList<String>();
        ControlManager cManager = InstanceHolder.getInstance().getManager();
        SettingsStore4 configs = cManager.getSettings();
        String appsCsv = configs.getValue(WHITELISTED_DIALER_APPS_KEY);
        // Same null-or-empty test as TextUtils.isEmpty, so a missing key and an empty value both
        // yield an empty list.
        if (appsCsv != null && appsCsv.length() > 0) {
            whitelistedApps.addAll(Arrays.asList(appsCsv.split(",")));
        }
        return whitelistedApps;
    }

    public static void setDelegationPolicies(DelegationConfig delegationConfig) {
        if (delegationConfig == null) {
            InstanceHolder.getInstance().getManager().getSettings().remove(DELEGATION_POLICY_KEY);
        } else {
            saveDelegationPolicies(delegationConfig);
        }
    }

    private static void saveDelegationPolicies(DelegationConfig delegationConfig) {
        List<DelegationEntry> delegationPolicies = delegationConfig.getEntries();
        ControlManager cManager = InstanceHolder.getInstance().getManager();
        SettingsStore4 configs = cManager.getSettings();
        // A null or empty entry list clears the key rather than storing an empty string.
        if (delegationPolicies == null || delegationPolicies.size() == 0) {
            configs.remove(DELEGATION_POLICY_KEY);
        } else {
            // Clearing first makes the loop's first read return an empty list, so entries stored
            // earlier are dropped.
            configs.remove(DELEGATION_POLICY_KEY);
            // Each pass re-reads what the previous pass wrote, skips the entry if its serialized
            // form is already present, and writes the full list back; for entries A, B, A the
            // stored value becomes A, then A,B, then stays A,B.
            for (DelegationEntry delegationEntry : delegationPolicies) {
                List<String> delegationPolicyList = DelegationPolicies.getDelegationPolicy();

                boolean matchFound = false;
                if (delegationPolicyList.size() > 0) {
                    for (String policy : delegationPolicyList) {
                        if (policy.equals(delegationEntry.serialize())) {
                            matchFound = true;
                            break;
                        }
                    }
                }
                if (!matchFound) {
                    delegationPolicyList.add(delegationEntry.serialize());
                }
                String csvEntries = StringUtils.joinIterableWithSeparator(delegationPolicyList, ",");
                configs.setValue(DELEGATION_POLICY_KEY, csvEntries);
            }
        }
    }

    public static void setWhitelistedDialerApps(List<String> whitelistedApps) {
        // Null or empty input removes the key, which also ensures the save path below receives at
        // least one app.
        if (whitelistedApps == null || whitelistedApps.size() == 0) {
            InstanceHolder.getInstance().getManager().getSettings()
                    .remove(WHITELISTED_DIALER_APPS_KEY);
        } else {
            saveWhitelistedDialerApps(whitelistedApps);
        }
    }

    private static void saveWhitelistedDialerApps(List<String> whitelistedApps) {
        StringBuilder builder = new StringBuilder();
        for (String app : whitelistedApps) {
            builder.append(app.trim()).append(SEPARATOR_CHAR);
        }
        // Removes the separator appended after the last app; for ["a ", " b"] the builder holds
        // a,b, and becomes a,b.
        builder.deleteCharAt(builder.lastIndexOf(SEPARATOR_CHAR));
        InstanceHolder.getInstance().getManager().getSettings()
                .setValue(WHITELISTED_DIALER_APPS_KEY, builder.toString());
    }

}
