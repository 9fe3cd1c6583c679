/*
 * Base for a list stored as one comma-separated string plus a description. Subclasses supply
 * setup.
 */
package unnamed;

public abstract class CommaSeparatedList {
    protected static final String TAG = "wb";
    protected String csv;

    protected String description;

    public CommaSeparatedList(final String csv, final String description) {
        this.csv 		= csv;
        this.description= description;
        // setup runs inside this constructor, after csv and description are assigned but before
        // any subclass field initializers run.
        setup();
    }

    public abstract void setup();

    public int getCount() {
        if (null == csv || csv.length() == 0) return 0;
        // String.split drops trailing empty items, so "a,,b" counts 3 and "a,b," counts 2.
        final String[] subs = csv.split(",");
        return subs.length;
    }

    public String getCsv() {
        return csv != null ? csv : "";
    }

    public String[] getItems() {
        return csv != null ? csv.split(",") : new String[0];
    }

}
