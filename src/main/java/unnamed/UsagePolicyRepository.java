package unnamed;

import unnamed.StatefulPolicy.PolicyStatus;

/**
 * Stored state of the usage policy: its URL, non-acceptance action, grace period and its expiry,
 * and the acceptance state.
 */
public interface UsagePolicyRepository {

    String getNonAcceptanceAction();

    void setNonAcceptanceAction(String action);

    /** Absolute end of the grace period in server milliseconds; 0 when there is none. */
    long getGracePeriodExpiryTime();

    PolicyStatus getAcceptanceState();

    void setAcceptanceState(PolicyStatus acceptanceState);

    void clear();

    /** Stores a policy accepted before it was shown, and marks it accepted. */
    void acceptUsagePolicy(long serverTimestamp, String usagePolicy);

    String getLastUsagePolicyUrl();

    void storeUsagePolicy(long serverTimestamp, AcceptancePolicy policy);

    /** Grace period of the last policy in days; 0 when there is none. */
    int getLastGracePeriod();
}
