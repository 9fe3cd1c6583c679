/*
 * Lazily created single Editable.Factory. If the hidden DynamicLayout$ChangeWatcher class can be
 * loaded, new editables are built by ChangeWatcherEditable using that class; otherwise the default
 * factory is used. getInstance uses double-checked locking on a volatile field, so only one
 * instance is created.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Editable;

final class SafeEditableFactory extends Editable.Factory {

    private static volatile Editable.Factory instance = null;
    private static final Object LOCK = new Object();

    /**
     * Set once, in the constructor. It stays null when the class cannot be loaded.
     */
    private static Class<?> changeWatcherClass;

    public static Editable.Factory getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new SafeEditableFactory();
                }
            }
        }

        return instance;
    }

    @SuppressLint("PrivateApi")
    private SafeEditableFactory() {
        try {
            // The false argument loads the class without initialising it. Any throwable leaves the
            // field null, which makes newEditable fall back to the default factory.
            changeWatcherClass = Class.forName(
                    "android.text.DynamicLayout$ChangeWatcher", false, SafeEditableFactory.class.getClassLoader());
        } catch (Throwable throwable) {
            // Ignore all throwables
        }
    }

    @Override
    public Editable newEditable(CharSequence source) {
        if (changeWatcherClass != null) {
            return ChangeWatcherEditable.create(changeWatcherClass, source);
        }
        return super.newEditable(source);
    }
}
