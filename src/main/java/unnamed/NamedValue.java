/*
 * Title item whose title is the name it was built with.
 */
package unnamed;

final class NamedValue extends TitledItem {
    private final String name;
    private final IntegrityDialogTask config;

    NamedValue(String name, IntegrityDialogTask config) {
        this.name = name;
        this.config = config;
    }

    @Override
    public final String getTitle() {
        return name;
    }
}
