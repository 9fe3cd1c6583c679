package unnamed;

/**
 * A row of the app analytics SDK table: the app (by package name), the encryption key and IV
 * agreed with its SDK, when the SDK was first initialised and last answered, and its version.
 */
public class AppAnalyticsSdkDetail {

    private final int id;

    private final String applicationId;

    private final String encryptionKey;

    private final String initializationVectorKey;

    private final long lastResponseTime;

    private final long firstInitializationTime;

    private final int sdkVersion;

    public AppAnalyticsSdkDetail(int id, String applicationId, String encryptionKey,
            String initializationVectorKey, long lastResponseTime, long firstInitializationTime,
            int sdkVersion) {
        this.id = id;
        this.applicationId = applicationId;
        this.encryptionKey = encryptionKey;
        this.initializationVectorKey = initializationVectorKey;
        this.lastResponseTime = lastResponseTime;
        this.firstInitializationTime = firstInitializationTime;
        this.sdkVersion = sdkVersion;
    }

    /**
     * A new row, not stored yet; the SDK has not answered so far.
     */
    public AppAnalyticsSdkDetail(String applicationId, String encryptionKey,
            String initializationVectorKey, long firstInitializationTime, int sdkVersion) {
        this(0, applicationId, encryptionKey, initializationVectorKey, 0L, firstInitializationTime,
                sdkVersion);
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getPackageId() {
        return applicationId;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public String getInitializationVectorKey() {
        return initializationVectorKey;
    }

    public long getLastResponseTime() {
        return lastResponseTime;
    }

    public long getFirstInitializationTime() {
        return firstInitializationTime;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public String toString() {
        return "AppAnalyticsSdkDetail{id=" + id + ", applicationId=" + applicationId
                + ", lastResponseTime=" + lastResponseTime + ", firstInitializationTime="
                + firstInitializationTime + ", sdkVersion=" + sdkVersion + "}";
    }
}
