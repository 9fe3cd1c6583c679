/*
 * Resolves one string from a pair of strings; what each argument means is left to implementations.
 */
package unnamed;

public interface KeyResolver {
    String resolve(String first, String second);
}
