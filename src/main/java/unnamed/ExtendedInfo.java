/*
 * Adds a second display name and a category to PinnedCertificate. The constructor passes the first
 * three arguments to the superclass and keeps the other two for the getters.
 */
package unnamed;

public class ExtendedInfo extends PinnedCertificate {
    private String displayName2;
    private String category;

    public ExtendedInfo(String certificateAlias, String displayName1, String label, String displayName2, String category) {
        super(certificateAlias, displayName1, label);
        this.displayName2 = displayName2;
        this.category = category;
    }

    public String getDisplayName2() {
        return displayName2;
    }

    public String getCategory() { return category; }
}
