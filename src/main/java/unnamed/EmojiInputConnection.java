/*
 * Wraps a TextView's input connection so that keyboard deletions can remove a whole emoji through
 * EmojiCompat. When EmojiCompat does not handle a deletion, the normal wrapped deletion runs
 * instead. The deletion helper can be injected through the second constructor; the first
 * constructor supplies a default one. Construction also lets EmojiCompat adjust the EditorInfo.
 */
package unnamed;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

final class EmojiInputConnection extends InputConnectionWrapper {
    private final TextView textView;
    private final EmojiDeleteHelper emojiHandler;

    EmojiInputConnection(TextView tv, InputConnection ic, EditorInfo outAttrs) {
        this(tv, ic, outAttrs, new EmojiDeleteHelper());
    }

    EmojiInputConnection(TextView tv, InputConnection ic, EditorInfo outAttrs, EmojiDeleteHelper emojiHandler) {
        // Passing false makes the wrapper immutable, so setTarget cannot swap the wrapped
        // connection later.
        super(ic, false);
        textView = tv;
        this.emojiHandler = emojiHandler;
        emojiHandler.attachEditorInfo(outAttrs);
    }

    private Editable getEditable() {
        return textView.getEditableText();
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // When the helper reports the deletion as handled, the wrapped connection is not called;
        // otherwise the default deletion runs. This variant counts lengths in chars.
        return this.emojiHandler.deleteSurrounding(this, this.getEditable(), beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // Same as above, but the true flag makes the lengths count code points.
        return this.emojiHandler.deleteSurrounding(this, this.getEditable(), beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    public static class EmojiDeleteHelper {
        public boolean deleteSurrounding(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
            return EmojiCompat.handleDeleteSurroundingText(inputConnection, editable, beforeLength, afterLength, inCodePoints);
        }

        public void attachEditorInfo(EditorInfo outAttrs) {
            // Guarded because EmojiCompat.get() throws IllegalStateException before EmojiCompat is
            // initialized.
            if (EmojiCompat.isConfigured()) {
                EmojiCompat.get()
                        .updateEditorInfo(outAttrs);
            }

        }
    }
}
