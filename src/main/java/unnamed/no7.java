/*
 * Releases one use of the nl7 connection under the lock from nl7.h. When the counter is already
 * zero or reaches zero, it unbinds and clears the stored values. Otherwise it leaves the
 * connection open.
 */
package unnamed;

final class no7 extends ho7 {
    final nl7 b;

    no7(nl7 manager) {
        this.b = manager;
    }

    @Override
    public final void b() {
        synchronized (nl7.h(this.b)) {
            // A counter at zero or below is not decremented again, so it never goes negative here;
            // nl7.p runs whether or not nl7.d is null.
            if (nl7.j(this.b).get() <= 0 || nl7.j(this.b).decrementAndGet() <= 0) {
                nl7 owner = this.b;
                if (nl7.d(owner) != null) {
                    nl7.f(owner).c("Unbind from service.");
                    nl7 current = this.b;
                    nl7.a(current).unbindService(nl7.b(current));
                    nl7.m(this.b, false);
                    nl7.n(this.b, null);
                    nl7.l(this.b, null);
                }
                nl7.p(this.b);
            } else {
                nl7.f(this.b).c("Leaving the connection open for other ongoing calls.");
            }
        }
    }
}
