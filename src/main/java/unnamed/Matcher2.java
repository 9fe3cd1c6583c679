package unnamed;

/**
 * Tests whether a value matches.
 */
public interface Matcher2 {
    /**
     * @param raw the value to test
     * @return true if the value matches, false otherwise
     */
    public boolean matches(Object raw);
}
