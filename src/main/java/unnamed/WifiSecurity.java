/*
 * Maps a Wi-Fi capabilities string to one of three security kinds, each carrying a display label.
 */
package unnamed;

public enum WifiSecurity {
    OPEN("None"),
    WEP("WEP"),
    WPA_WPA2_PSK("WPA/WPA2_PSK");
    
    private String displayName;

    private WifiSecurity(String str) {
        this.displayName = str;
    }

    /**
     * Checks run in order: any EAP gives null, then WEP, then WPA. For example,
     * "[WPA2-PSK-CCMP][ESS]" gives WPA_WPA2_PSK, "[ESS]" gives OPEN, and null input gives null.
     */
    public static WifiSecurity fromCapabilities(String str) {
        if (str != null) {
            if (str.contains("EAP")) {
                return null;
            }
            if (str.contains("WEP")) {
                return WEP;
            }
            return str.contains("WPA") ? WPA_WPA2_PSK : OPEN;
        }
        return null;
    }

    /**
     * Labels come out in declaration order, so index i matches values()[i].
     */
    public static String[] getDisplayNames() {
        WifiSecurity[] values = values();
        String[] strArr = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            strArr[i] = values[i].getDisplayName();
        }
        return strArr;
    }

    public String getDisplayName() {
        return this.displayName;
    }
}
