/*
 * Answers every StatusProvider query with a constant: level 5, priority 3, not enabled, not active
 * and a zero timeout, with no state involved.
 */
package unnamed;

public class FixedOptions implements StatusProvider {
    @Override
    public int getLevel() {
        return 5;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public long getTimeoutMillis() {
        return 0;
    }
}
