/*
 * Persists usage-policy state in a key-value settings store under five fixed keys: URL,
 * non-acceptance action, grace period in days, grace expiry in server milliseconds, and acceptance
 * state. Getters return 0, "" or NONE when their key is absent; getNonAcceptanceAction reads its
 * key without that check. storeUsagePolicy writes a policy's fields. acceptUsagePolicy stores a
 * policy and then marks it ACCEPTED through setAcceptanceState, which also notifies the
 * usage-policy settings item. clear removes all five keys.
 */
package unnamed;

import unnamed.StatefulPolicy.PolicyStatus;

class UsagePolicyStore implements UsagePolicyRepository {
    private static final String TAG = "t37";
    private final SettingsStore7 store;

    UsagePolicyStore(SettingsStore7 store) {
        this.store = store;
    }

    @Override
    public String getNonAcceptanceAction() {
        return store.getValue("MaaS360.ControlAgent.UsagePolicyMgmt.USAGE_POLICY_NON_ACCEPTANCE_ACTION");
    }

    @Override
    public long getGracePeriodExpiryTime() {
        long gracePeriodExpiryTime = 0;
        if (store.hasKey("MaaS360.ControlAgent.UsagePolicyMgmt.USAGE_POLICY_GRACE_PERIOD_EXPIRY_SERVER_TIME_MILLS")) {
            gracePeriodExpiryTime = store.getLong("MaaS360.ControlAgent.UsagePolicyMgmt.USAGE_POLICY_GRACE_PERIOD_EXPIRY_SERVER_TIME_MILLS");
        }

        return gracePeriodExpiryTime;
    }

    @Override
    public PolicyStatus getAcceptanceState() {
        // The state is stored as an enum ordinal, so reordering PolicyStatus changes how saved
        // values read back. A stored number outside the enum's range makes the values() lookup
        // throw.
        int acceptanceState = PolicyStatus.NONE.ordinal();
        if (store.hasKey("MaaS360.ControlAgent.UsagePolicyMgmt.ACCEPTANCE_STATE")) {
            acceptanceState = store.getInt("MaaS360.ControlAgent.UsagePolicyMgmt.ACCEPTANCE_STATE");
        }

        return PolicyStatus.values()[acceptanceState];
    }

    @Override
    public void clear() {
        FileLogger.logInfo(TAG, "Clearing usage policy store");
        store.remove("MaaS360.ControlAgent.UsagePolicyMgmt.LAST_USAGE_POLICY_URL");
        store.remove("MaaS360.ControlAgent.UsagePolicyMgmt.USAGE_POLICY_NON_ACCEPTANCE_ACTION");
        store.remove("MaaS360.ControlAgent.UsagePolicyMgmt.LAST_USAGE_POLICY_GRACE_PERIOD");
        store.remove("MaaS360.ControlAgent.UsagePolicyMgmt.ACCEPTANCE_STATE");
        store.remove("MaaS360.ControlAgent.UsagePolicyMgmt.USAGE_POLICY_GRACE_PERIOD_EXPIRY_SERVER_TIME_MILLS");
    }

    @Override
    public void setNonAcceptanceAction(String s) {
        this.store.putString("MaaS360.ControlAgent.UsagePolicyMgmt.USAGE_POLICY_NON_ACCEPTANCE_ACTION", s);
    }

    @Override
    public void acceptUsagePolicy(long serverTimestamp, String usagePolicy) {
        // Builds a policy from the given string, with every other field empty, zero or false, and
        // stores it before the state changes.
        AcceptancePolicy policy = new AcceptancePolicy(usagePolicy, "", "", 0, false);
        storeUsagePolicy(serverTimestamp, policy);
        setAcceptanceState(PolicyStatus.ACCEPTED);
    }

    @Override
    public void setAcceptanceState(PolicyStatus acceptanceState) {
        store.putInt("MaaS360.ControlAgent.UsagePolicyMgmt.ACCEPTANCE_STATE", acceptanceState.ordinal());
        // The notification comes after the write, so listeners that read the store see the new
        // state.
        ModelRegistry.getUsagePolicySettingsItem().notifyChanged();
    }

    @Override
    public String getLastUsagePolicyUrl() {
        String url = "";
        if (store.hasKey("MaaS360.ControlAgent.UsagePolicyMgmt.LAST_USAGE_POLICY_URL")) {
            url = store.getValue("MaaS360.ControlAgent.UsagePolicyMgmt.LAST_USAGE_POLICY_URL");
        }

        return url;
    }

    @Override
    public void storeUsagePolicy(long serverTimestamp, AcceptancePolicy policy) {
        FileLogger.logInfo(TAG, "Storing new usage policy");
        store.putString("MaaS360.ControlAgent.UsagePolicyMgmt.LAST_USAGE_POLICY_URL", policy.getUrl());
        store.putString("MaaS360.ControlAgent.UsagePolicyMgmt.USAGE_POLICY_NON_ACCEPTANCE_ACTION", policy.getNonAcceptanceAction());

        int gracePeriod = policy.getGracePeriodInDays();

        // A positive grace period stores the days and an expiry of serverTimestamp plus the
        // period. For example, 1,000,000 plus 86,400,000 ms gives 87,400,000. A zero or negative
        // period removes both keys, so the grace getters return 0.
        if (gracePeriod > 0) {
            store.putInt("MaaS360.ControlAgent.UsagePolicyMgmt.LAST_USAGE_POLICY_GRACE_PERIOD", policy.getGracePeriodInDays());

            long gracePeriodEndTime = serverTimestamp + policy.getGracePeriodMillis();
            store.putLong("MaaS360.ControlAgent.UsagePolicyMgmt.USAGE_POLICY_GRACE_PERIOD_EXPIRY_SERVER_TIME_MILLS", gracePeriodEndTime);
        } else {
            store.remove("MaaS360.ControlAgent.UsagePolicyMgmt.LAST_USAGE_POLICY_GRACE_PERIOD");
            store.remove("MaaS360.ControlAgent.UsagePolicyMgmt.USAGE_POLICY_GRACE_PERIOD_EXPIRY_SERVER_TIME_MILLS");
        }
    }

    @Override
    public int getLastGracePeriod() {
        int gracePeriod = 0;
        if (store.hasKey("MaaS360.ControlAgent.UsagePolicyMgmt.LAST_USAGE_POLICY_GRACE_PERIOD")) {
            gracePeriod = store.getInt("MaaS360.ControlAgent.UsagePolicyMgmt.LAST_USAGE_POLICY_GRACE_PERIOD");
        }

        return gracePeriod;
    }
}
