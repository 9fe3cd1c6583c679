/*
 * Coroutine context element carrying a name, registered under the one shared KEY, so a context
 * holds at most one such element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineName extends AbstractCoroutineContextElement {
    public static final Key2 KEY = new Key2(null);
    private final String name;

    public static final class Key2 implements CoroutineContext.Key<CoroutineName> {
        private Key2() {
        }

        /**
         * Public constructor taking a marker argument, used to create KEY; it only delegates to
         * the private constructor.
         */
        public Key2(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public CoroutineName(String name) {
        super(KEY);
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoroutineName)) {
            return false;
        }
        CoroutineName coroutineName = (CoroutineName) obj;
        // Names are compared with Preconditions.areEqual, and hashCode uses the same field, so
        // equal names give equal hashes.
        if (!Preconditions.areEqual(this.name, coroutineName.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return "CoroutineName(" + this.name + ")";
    }
}
