/*
 * Each getTitle call overwrites the inherited item with source before returning the base value.
 */
package unnamed;

public class SourcedItem extends ItemBase {
    private final ConnectionProfile source;

    public SourcedItem(AppComponent feature, ConnectionProfile source) {
        super(feature);
        this.source = source;
    }

    public String getTitle() {
        this.item = source;
        return super.getValue();
    }
}
