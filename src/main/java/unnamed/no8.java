/*
 * Under the lock from zr8.g, passes the second task source to zr8.n and increments the counter,
 * then hands the next task to zr8.p.
 */
package unnamed;

final class no8 extends ym8 {
    final zr8 d;
    final no6 b;
    final ym8 c;

    no8(zr8 manager, no6 taskSource, no6 secondTaskSource, ym8 nextTask) {
        super(taskSource);
        this.d = manager;
        this.b = secondTaskSource;
        this.c = nextTask;
    }

    @Override
    public final void a() {
        synchronized (zr8.g(this.d)) {
            zr8.n(this.d, this.b);
            // getAndIncrement returns the old value, so 0 becomes 1 silently while 1 becomes 2
            // with the log.
            if (zr8.i(this.d).getAndIncrement() > 0) {
                zr8.f(this.d).c("Already connected to the service.");
            }
            zr8.p(this.d, this.c);
        }
    }
}
