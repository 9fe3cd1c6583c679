/*
 * Holds a single shared instance and three static accessors. a() returns a value cached from zf1.i
 * when the class loads, while b() and c() read their fields on each call.
 */
package unnamed;

public final class wm1 {

    public static final wm1 a = new wm1();

    private static final a01 b = zf1.i;

    private static final a01 c = r07.c;

    private wm1() {
    }

    public static final a01 a() {
        return b;
    }

    public static final a01 b() {
        return ef1.d;
    }

    public static final p34 c() {
        return r34.b;
    }
}
