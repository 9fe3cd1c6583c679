package unnamed;

/**
 * SSID text as the Wi-Fi framework reports it: a UTF-8 name comes in double quotes, a name it
 * cannot decode comes as bare hex.
 */
public final class WifiStrings {

    private WifiStrings() {
    }

    /**
     * The SSID without its surrounding double quotes; other values are returned as they are.
     */
    public static String normalizeSsid(String ssid) {
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
