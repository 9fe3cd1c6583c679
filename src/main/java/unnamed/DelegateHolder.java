/*
 * Holds one process-wide DelegateHolder, which getInstance creates on first use after a second
 * check inside LOCK. The holder lazily creates its SecurityStateDelegate as a DefaultDelegate,
 * checking again under its own lock so that concurrent callers get the same delegate.
 */
package unnamed;

public class DelegateHolder {
    static private DelegateHolder instance;
    private static final Object LOCK = new Object();

    private SecurityStateDelegate delegate;

    private DelegateHolder() {
    }

    static public DelegateHolder getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new DelegateHolder();
                }
            }
        }

        return instance;
    }


    public SecurityStateDelegate getDelegate() {
        if (delegate == null) {
            synchronized (this) {
                if (delegate == null) {
                    delegate = new DefaultDelegate();
                }
            }
        }

        return delegate;
    }
}
