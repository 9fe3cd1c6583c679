/*
 * Creates LogTag instances named "Auth" with the given call-site strings.
 */
package unnamed;

public final class AuthTagFactory {
    public static LogTag create(
            String... detailedCallSites) {
        return new LogTag("Auth", detailedCallSites);
    }
}
