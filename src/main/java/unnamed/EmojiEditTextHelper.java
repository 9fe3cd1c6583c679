package unnamed;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * Helper class for {@link EditText}-possibly-like views classes to add basic emoji support.
 * <p>
 * This class attaches a text watcher to the {@link EditText} and provides a custom {@link InputConnection}.
 * <p>
 * Note that, this class wraps the existing key listeners.
 */
public final class EmojiEditTextHelper {

    private final HelperDelegate delegate;

    private int maxLength = Integer.MAX_VALUE;
    private int currentLength = 0;


    /**
     * @param editText        The EditText instance that must be "wrapped" to support emojis.
     * @param expectInitLater passed on to the text watcher of the EditText.
     */
    public EmojiEditTextHelper(EditText editText, boolean expectInitLater) {
        Checks.checkNotNull(editText, "editText cannot be null");
        delegate = new EmojiHelperDelegate(editText, expectInitLater);
    }

    /**
     * Intercepts KeyListener.
     *
     * @param keyListener original key listener provided to the EditText
     *
     * @return given keyListener or a wrapped one.
     */
    public KeyListener filter(final KeyListener keyListener) {
        return delegate.wrapKeyListener(keyListener);
    }

    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    /**
     * Intercepts InputConnection and returns a wrapped InputConnection.
     *
     * @param inputConnection InputConnection created for TextView
     * @param outAttrs EditorInfo provided to create the inputConnection
     *
     * @return a InputConnection wrapping the provided InputConnection, or null if none was given
     */
    public InputConnection createInputConnection(InputConnection inputConnection,
                                                 EditorInfo outAttrs) {
        // A null connection returns null without reaching the delegate.
        if (inputConnection == null) return null;
        return delegate.onCreateInputConnection(inputConnection, outAttrs);
    }

    /**
     * When called with true, this class will do its job, such as updating the EditText, wrap
     * InputConnection etc. If called with false, will not modify emojis in the EditText.
     *
     * @param enabled whether helper should intercept the actions or not
     */
    public void setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    /**
     * Base of the delegates; the actual implementation is in subclasses.
     */
    static class HelperDelegate {

        /**
         * Wrap the given KeyListener, or use the existing wrapper if it is the user of
         * {@link #wrapKeyListener}.
         *
         * @param keyListener original keyListener
         *
         * @return given keyListener or a wrapper of it
         */
        KeyListener wrapKeyListener(KeyListener keyListener) {
            throw null;
        }

        boolean isEnabled() {
            throw null;
        }

        /**
         * Called to wrap the given InputConnection, or use the existing wrapper if it is the user of
         * {@link #onCreateInputConnection(InputConnection, EditorInfo)}.
         *
         * @param inputConnection inputConnection from TextView
         * @param outAttrs editorInfo from TextView
         *
         * @return given inputConnection or a wrapper of it
         */
        InputConnection onCreateInputConnection(InputConnection inputConnection,
                                                EditorInfo outAttrs) {
            throw null;
        }

        /**
         * Called when to set whether this class will do its job, or not.
         */
        void setEnabled(boolean enabled) {
            throw null;
        }
    }

    /**
     * Implementation for TextView and its subclasses.
     */
    private static class EmojiHelperDelegate extends HelperDelegate {

        private final EditText editText;

        private final EmojiTextChangeWatcher textWatcher;

        EmojiHelperDelegate(EditText editText, boolean expectInitLater) {
            this.editText = editText;
            textWatcher = new EmojiTextChangeWatcher(editText, expectInitLater);
            // The watcher is created before it is registered, and setEditableFactory replaces any
            // factory set earlier.
            this.editText.addTextChangedListener(textWatcher);
            this.editText.setEditableFactory(SafeEditableFactory.getInstance());
        }

        @Override
        KeyListener wrapKeyListener(KeyListener keyListener) {
            // An already wrapped listener is returned as is, so repeated filter calls do not stack
            // wrappers. A null listener yields null, and NumberKeyListener instances stay
            // unwrapped.
            if (keyListener instanceof EmojiKeyListener) {
                return keyListener;
            }

            if (keyListener == null) {
                return null;
            }

            if (keyListener instanceof NumberKeyListener) {
                return keyListener;
            }

            return new EmojiKeyListener(keyListener);
        }

        @Override
        boolean isEnabled() {
            return textWatcher.isEnabled();
        }

        @Override
        InputConnection onCreateInputConnection(InputConnection inputConnection,
                                                EditorInfo outAttrs) {
            // Same idempotence as wrapKeyListener: an existing EmojiInputConnection is never
            // wrapped twice.
            if (inputConnection instanceof EmojiInputConnection) {
                return inputConnection;
            }
            return new EmojiInputConnection(editText, inputConnection, outAttrs);
        }

        @Override
        void setEnabled(boolean enabled) {
            textWatcher.setEnabled(enabled);
        }
    }
}
