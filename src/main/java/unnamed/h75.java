/*
 * Makes a BasePool usable from several threads: acquire and release run the inherited versions
 * while holding one private lock, and release first passes the instance to de3.f.
 */
package unnamed;

public class h75<T> extends BasePool<T> {

    private final Object lock = new Object();

    public h75(int instances) {
        super(instances);
    }

    @Override
    public boolean release(T instance) {
        de3.f(instance, "instance");
        boolean released;
        synchronized (lock) {
            released = super.release(instance);
        }
        return released;
    }

    @Override
    public T acquire() {
        Object acquired;
        synchronized(lock) {
            acquired = super.acquire();
        }
        return (T) acquired;
    }

}
