package unnamed;

/**
 * Single-method predicate; each implementation decides what condition it tests.
 */
public interface ConditionCheck {
    /**
     * @return true if the condition is satisfied else false
     */
    boolean isSatisfied();
}
