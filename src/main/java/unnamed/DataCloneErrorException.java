/*
 * Fixed type descriptor whose only constructor passes androidx.credentials.TYPE_DATA_CLONE_ERROR
 * to its base; the nested Companion has nothing but constructors.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DataCloneErrorException extends TypeDescriptor {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public DataCloneErrorException() {
        super("androidx.credentials.TYPE_DATA_CLONE_ERROR");
    }
}
