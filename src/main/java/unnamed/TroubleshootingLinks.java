/*
 * Appends "#" and the given abbreviation, without any encoding, to a fixed troubleshooting page
 * address.
 */
package unnamed;

public class TroubleshootingLinks {
    public static String getTroubleshootingUrl(String productAbbrev) {
        return "https://github.com/google/gson/blob/main/Troubleshooting.md"
                + "#" + productAbbrev;
    }
}
