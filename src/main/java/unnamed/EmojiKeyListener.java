/*
 * Wraps another KeyListener so that key-down events go to EmojiCompat first, which may consume
 * them (for example, deleting a whole emoji span at once). Every other call goes straight to the
 * delegate. The second constructor lets a different handler be injected; the default one just
 * calls EmojiCompat.handleOnKeyDown.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

final class EmojiKeyListener implements KeyListener {
    private final KeyListener delegate;
    private final EmojiKeyHandler emojiHandler;

    EmojiKeyListener(KeyListener delegate) { this(delegate, new EmojiKeyHandler()); }

    EmojiKeyListener(KeyListener delegate, EmojiKeyHandler emojiHandler) {
        this.delegate = delegate;
        this.emojiHandler = emojiHandler;
    }

    public void clearMetaKeyState(View view, Editable content, int states) {
        this.delegate.clearMetaKeyState(view, content, states);
    }

    public int getInputType() {
        return this.delegate.getInputType();
    }

    public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        // This short-circuits: when the emoji handler returns true, the delegate never sees the
        // key-down.
        return this.emojiHandler.handleKeyEvent(content, keyCode, event) || this.delegate.onKeyDown(view, content, keyCode, event);
    }

    public boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return this.delegate.onKeyOther(view, content, event);
    }

    public boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, content, keyCode, event);
    }

    public static class EmojiKeyHandler {
        public boolean handleKeyEvent(Editable content, int keyCode, KeyEvent event) {
            return EmojiCompat.handleOnKeyDown(content, keyCode, event);
        }
    }
}
