package unnamed;

/**
 * Contains details regarding a Terms of service acceptance policy.
 */
public final class AcceptancePolicy {

    private final String url;
    private final String label;
    /**
     * Non acceptance action for the current policy.
     */
    private final String nonAcceptanceAction;
    /**
     * The grace period in days for the current policy.
     */
    private final int gracePeriodInDays;
    /**
     * The grace period in milliseconds for the current policy.
     */
    private long gracePeriodMillis;
    /**
     * whether the current policy is enabled
     */
    private boolean enabled;

    /**
     * @param providerRecord that contains ToS policy details.
     */
    public AcceptancePolicy(final StatusFlags providerRecord) {

        // Copies the five record values; the millisecond grace period is then derived from the day
        // count by the shared constructor.
        this(
                providerRecord.getPolicyUrl(),
                providerRecord.getPolicyLabel(),
                providerRecord.getNonAcceptanceAction(),
                providerRecord.getGracePeriodInDays(),
                providerRecord.isPolicyEnabled());
    }

    /**
     * @param gracePeriod the original policy
     * @return an identical policy but with the grace period treated as minutes instead of days.
     */
    public static AcceptancePolicy copyAsMinuteGrace(final AcceptancePolicy gracePeriod) {

        // The copy recomputes milliseconds as days, so only the next line changes the grace
        // period.
        final AcceptancePolicy clone = new AcceptancePolicy(gracePeriod);
        // The day count is reused as minutes, e.g. 5 gives 300000 ms (five minutes), while
        // getGracePeriodInDays still returns 5.
        clone.gracePeriodMillis = clone.getGracePeriodInDays() * 60000;
        return clone;
    }

    public int getGracePeriodInDays() {

        return gracePeriodInDays;
    }

    public long getGracePeriodMillis() {

        return gracePeriodMillis;
    }

    public String getNonAcceptanceAction() {

        return nonAcceptanceAction;
    }

    public String getUrl() {

        return url;
    }

    public String getLabel() {

        return label;
    }

    public boolean isEnabled() {

        return enabled;
    }

    /**
     * @inheritDoc
     */
    @Override
    public String toString() {

        // Label, enabled flag and milliseconds are left out of this text.
        return AcceptancePolicy.class.getSimpleName() +
               " [url=" +
               getUrl() +
               ", nonAcceptanceAction=" +
               getNonAcceptanceAction() +
               ", gracePeriodInDays=" +
               getGracePeriodInDays() +
               "]";
    }

    AcceptancePolicy(final String url,
                     final String label,
                     final String nonAcceptanceAction,
                     final int gracePeriodInDays,
                     final boolean enabled) {

        this.url = url;
        this.label = label;
        this.nonAcceptanceAction = nonAcceptanceAction;
        this.gracePeriodInDays = gracePeriodInDays;
        // The 24L makes the product long, e.g. 2 days gives 172800000 ms.
        this.gracePeriodMillis = gracePeriodInDays * 24L * 60 * 60 * 1000;
        this.enabled = enabled;
    }

    /**
     * Millis are recomputed from the day count, so a minute-based grace period on the source is
     * not carried into the copy.
     */
    private AcceptancePolicy(final AcceptancePolicy providerRecord) {

        this(
                providerRecord.getUrl(),
                providerRecord.getLabel(),
                providerRecord.getNonAcceptanceAction(),
                providerRecord.getGracePeriodInDays(),
                providerRecord.isEnabled());
    }
}
