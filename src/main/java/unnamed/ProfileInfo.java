/*
 * Holds a profile's id, label, path and count. The fields are set only by a constructor, and the
 * class has no setters.
 */
package unnamed;

public class ProfileInfo {
    private int count;
    private String id;
    private String label;
    private String path;

    /**
     * The defaults are empty strings and zero rather than null, so the getters on a default
     * instance never return null.
     */
    public ProfileInfo() {
        this.id = "";
        this.label = "";
        this.path = "";
        this.count = 0;
    }

    public ProfileInfo(String id, String label, String path, int count) {
        this.id = id;
        this.label = label;
        this.path = path;
        this.count = count;
    }

    public String getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public String getPath() {
        return this.path;
    }

    public int getCount() {
        return this.count;
    }
}
