/*
 * Reports whether a class is supported and returns the ProviderBinding that handles it.
 */
package unnamed;

interface ClassMatcher {
    boolean supports(Class<?> cls);

    ProviderBinding findHandler(Class<?> cls);
}
