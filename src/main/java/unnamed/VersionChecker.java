/*
 * Answers version threshold questions by delegating to PolicyConfig.isVersionAtLeast. Each
 * isBefore method is the exact negation of the matching check.
 */
package unnamed;

public class VersionChecker {
    private final PolicyConfig versionInfo;

    public VersionChecker(PolicyConfig versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * For example, isBefore565000 is true exactly when isAtLeast565000 is false, so the two never
     * agree.
     */
    public boolean isBefore565000() {
        return !isAtLeast(565000);
    }

    public boolean isBefore600000() {
        return !isAtLeast(600000);
    }

    public boolean isBefore720000() {
        return !isAtLeast(720000);
    }

    public boolean isBefore840000() {
        return !isAtLeast(840000);
    }

    public boolean isBefore850000() {
        return !isAtLeast(850000);
    }

    public boolean isBefore917000() {
        return !isAtLeast(917000);
    }

    /**
     * Single point where every threshold reaches PolicyConfig; how the version is compared is
     * decided there.
     */
    private boolean isAtLeast(int version) {
        return versionInfo.isVersionAtLeast(version);
    }

    public boolean isAtLeast535000() {
        return isAtLeast(535000);
    }

    public boolean isAtLeast565000() {
        return isAtLeast(565000);
    }

    public boolean isAtLeast575000() {
        return isAtLeast(575000);
    }

    public boolean isAtLeast720000() {
        return isAtLeast(720000);
    }
}
