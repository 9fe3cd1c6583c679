/*
 * Value holding an app's identity and version together with a location fix: coordinates, accuracy
 * and provider. It has no setters. Equality and hashing use only appId, versionName and accuracy,
 * so instances differing in coordinates, provider, display name, source dir or version code
 * compare equal.
 */
package unnamed;

public class LocatedAppInfo {
    private double latitude;
    private double longitude;
    private float accuracy;
    private String provider;
    private String appId;
    private String displayName;
    private String versionName;
    private String sourceDir;
    private int versionCode;

    /**
     * Coordinates arrive as floats and are widened into the double fields, so they carry only
     * float precision.
     */
    public LocatedAppInfo(String appId, String displayName, String versionName, String sourceDir, int versionCode, float latitude, float longitude, float accuracy, String provider) {
        this.appId = appId;
        this.displayName = displayName;
        this.versionName = versionName;
        this.sourceDir = sourceDir;
        this.versionCode = versionCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.provider = provider;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getProvider() {
        return provider;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof LocatedAppInfo)){
            return false;
        }

        LocatedAppInfo rhs = (LocatedAppInfo)obj;
        // appId and versionName are dereferenced directly, so both must be non-null on the
        // instance whose equals is called.
        if(!appId.equals(rhs.appId)){
            return false;
        }
        if(!versionName.equals(rhs.versionName)){
            return false;
        }
        if(accuracy != rhs.accuracy){
            return false;
        }
        return true;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hash
        // codes.
        return new HashBuilder(17, 31)
                .append(appId)
                .append(versionName)
                .append(accuracy)
                .toHashCode();
    }

    public float getAccuracy() {
        return accuracy;
    }
}
