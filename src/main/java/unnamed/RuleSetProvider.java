package unnamed;

import java.util.List;

/**
 * Base class for all rule providers.
 */
public abstract class RuleSetProvider {
    /**
     * These methods are package-private, so only subclasses in this package can implement them.
     */
    abstract List<Envelope> getAllowedRules();

    abstract Envelope getDefaultRule();

    abstract List<Envelope> getBlockedRules();
}
