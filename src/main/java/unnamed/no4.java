/*
 * Passes the fixed type string androidx.credentials.TYPE_NOT_ALLOWED_ERROR to ln1; the nested
 * class only supplies the static instance b.
 */
package unnamed;

public final class no4 extends ln1 {
    public static final a_2 b = new a_2(null);

    public static final class a_2 {
        private a_2() {
        }

        public a_2(ne1 marker) {
            this();
        }
    }

    public no4() {
        super("androidx.credentials.TYPE_NOT_ALLOWED_ERROR");
    }
}
