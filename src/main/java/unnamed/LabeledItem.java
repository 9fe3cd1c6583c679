/*
 * Model with read-only label and description; DEFAULT is a static Companion whose public
 * constructor ignores its marker argument and delegates to the private one.
 */
package unnamed;

public final class LabeledItem extends BaseModel {
    public static final Companion DEFAULT = new Companion(null);
    private String label;
    private String description;

    public final String getLabel() {
        return this.label;
    }

    public final String getDescription() {
        return this.description;
    }

    public static final class Companion {
        public Companion(ne1 marker) {
            this();
        }

        private Companion() {
        }
    }
}
