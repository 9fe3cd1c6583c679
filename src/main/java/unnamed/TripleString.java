/*
 * Plain holder for an id, a type and a display name set in the constructor; the fields are
 * protected so subclasses can read or change them.
 */
package unnamed;

public class TripleString {
    protected String id;
    protected String type;
    protected String displayName;

    public TripleString(String id, String type, String displayName) {
        this.id = id;
        this.type = type;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }
}
