/*
 * Maps a preference key to the scope it belongs to; each scope carries a fixed integer from 0 to
 * 3, read through getValue.
 */
package unnamed;

public interface ScopeResolver {
    KeyScope resolveScope(String prefKey);

    enum KeyScope {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int value;

        private KeyScope(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
    }
}
