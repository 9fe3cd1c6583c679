/*
 * Contract for a policy object with lifecycle operations and a status lifecycle. PolicyStatus
 * pairs most settled states with a transitional one, and its helpers convert between the two
 * forms.
 */
package unnamed;

public interface StatefulPolicy extends SessionController2 {
    void activate();
    @Override
    boolean isConnected();
    void cancel();
    boolean isComplete();
    void restart();
    void finish();
    boolean isExpired();
    void markPending();
    void abort();
    void scheduleAt(long timestampMillis, AcceptancePolicy policy);
    void pause2();
    void reset();
    void validate();
    void waitForResult();

    /** True while a usage policy waits for the user to accept it. */
    boolean isUsagePolicyPending();

    /**
     * NONE has no transitional form; each of the six settled states PENDING, BLANK, ACCEPTED,
     * REJECTED, EXPIRED and READ_ONLY has one.
     */
    enum PolicyStatus {
        NONE,
        PRE_BLANK,
        BLANK,
        PRE_PENDING,
        PENDING,
        ACCEPTING,
        ACCEPTED,
        REJECTING,
        REJECTED,
        EXPIRING,
        EXPIRED,
        READ_ONLY,
        PRE_READ_ONLY;

        /**
         * Maps each transitional state to the settled state it leads to and returns every other
         * state unchanged. Example: ACCEPTING gives ACCEPTED, while ACCEPTED and NONE stay as they
         * are.
         */
        public static PolicyStatus settle(PolicyStatus status) {
            switch (status) {
                case PRE_PENDING:
                    return PENDING;
                case PRE_BLANK:
                    return BLANK;
                case ACCEPTING:
                    return ACCEPTED;
                case REJECTING:
                    return REJECTED;
                case EXPIRING:
                    return EXPIRED;
                case PRE_READ_ONLY:
                    return READ_ONLY;
                default:
                    return status;
            }
        }

        /**
         * Inverse of settle for settled states, so settle(toPreState(s)) gives s back;
         * transitional states and NONE are returned unchanged.
         */
        public static PolicyStatus toPreState(PolicyStatus status) {
            switch (status) {
                case PENDING:
                    return PRE_PENDING;
                case BLANK:
                    return PRE_BLANK;
                case ACCEPTED:
                    return ACCEPTING;
                case REJECTED:
                    return REJECTING;
                case EXPIRED:
                    return EXPIRING;
                case READ_ONLY:
                    return PRE_READ_ONLY;
                default:
                    return status;
            }
        }

        /**
         * True for exactly the six states that settle changes.
         */
        public static boolean isTransitional(PolicyStatus status) {
            return status == PRE_PENDING || status == ACCEPTING || status == REJECTING || status == EXPIRING
                    || status == PRE_BLANK || status == PRE_READ_ONLY;
        }
    }
}
