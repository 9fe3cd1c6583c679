package unnamed;

/**
 * A security status row for one malicious app: an optional section title, the app's package and
 * the malware type it was detected as.
 */
public class AppSecurityStatusModel implements SecurityStatusItem {

    private final String title;

    private final String packageName;

    private final String malwareType;

    public AppSecurityStatusModel(String title, String packageName, String malwareType) {
        this.title = title;
        this.packageName = packageName;
        this.malwareType = malwareType;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getMalwareType() {
        return malwareType;
    }
}
