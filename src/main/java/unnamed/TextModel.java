/*
 * Model exposing a read-only text value, with an empty Companion object.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Model holding a text value.
 */
public final class TextModel extends BaseModel {
    public static final Companion Companion = new Companion(null);

    private String text;

    public final String getText() {
        return this.text;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker-taking constructor only forwards to the private one and ignores its argument.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
