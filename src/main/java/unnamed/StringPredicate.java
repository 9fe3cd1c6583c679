/*
 * Single-method check that reports whether a given string is allowed.
 */
package unnamed;

public interface StringPredicate {
    boolean isAllowed(String str);
}
