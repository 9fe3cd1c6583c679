package unnamed;

/**
 * This class represents the wifi network properties.
 *
 */
public class WifiNetwork {

    private static final String TAG = "gc7";

    private String name;
    private String ssid;
    private String bssid;
    private String id;
    private String androidPolGroupId;

    public WifiNetwork() {
        super();
    }

    public String getBssid() {
        return bssid;
    }

    public String getAndroidPolGroupId() {
        return androidPolGroupId;
    }

    public String getName() {
        return name;
    }

    public String getSsid() {
        return ssid;
    }

    public String getId() {
        return id;
    }

    /**
     * Two networks are equal when id and ssid match; name, bssid and policy group are ignored, to
     * match hashCode. This object's id and ssid must be non-null, or a NullPointerException is
     * thrown.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof WifiNetwork)) {
            return false;
        }
        WifiNetwork network = (WifiNetwork)obj;
        if (!id.equals(network.id)) {
            return false;
        } else if (!ssid.equals(network.ssid)) {
            return false;
        }
        return true;
    }

    /**
     * This method sets the attributes associated with the wifi network.
     *
     * @param name  : String, Attribute Name
     * @param value : String, Attribute Value
     */

    public void setAttribute(String name, String value) {

        // Names are matched case-sensitively and unknown names are ignored. Values are trimmed; a
        // null value throws inside the try and is only logged, leaving the field unchanged.
        try {
            if (name.equals("Id")) {
                id = value.trim();
            } else if (name.equals("SSID")) {
                ssid = value.trim();
            } else if (name.equals("BSSID")) {
                bssid = value.trim();
            } else if (name.equals("Name")) {
                this.name = value.trim();
            } else if (name.equals("AndroidPolGroupId")) {
                androidPolGroupId = value.trim();
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal networks get the same hash.
        HashBuilder hb = new HashBuilder(17, 31);
        hb.append(this.id).append(this.ssid);
        return hb.toHashCode();

    }
    /**
     * Constructor method, creates the WifiNetwork object with the properties
     *
     * @param id                : String, wifi networks id
     * @param name              : String, wifi networks name
     * @param ssid              : String, wifi networks ssid
     * @param bssid             : String, wifi networks bssid
     * @param androidPolGroupId : String, wifi networks policy group id
     */

    public WifiNetwork(String id, String name, String ssid, String bssid,
                       String androidPolGroupId) {
        // Values are stored as given, without the trimming that setAttribute applies.
        this.id = id;
        this.ssid = ssid;
        this.bssid = bssid;
        this.name = name;
        this.androidPolGroupId = androidPolGroupId;

    }

}
