/*
 * Wraps a single sr8, handed out by a() as an lo6, and forwards exceptions and results to it; d
 * and e return its boolean answer.
 */
package unnamed;

public class no6<TResult> {
    private final sr8<TResult> a = new sr8<>();

    public lo6<TResult> a() {
        return this.a;
    }

    public void b(Exception e) {
        this.a.s(e);
    }

    public void c(TResult tResult) {
        this.a.t(tResult);
    }

    public boolean d(Exception e) {
        return this.a.v(e);
    }

    public boolean e(TResult tResult) {
        return this.a.w(tResult);
    }
}
