/*
 * Inserts received clipboard-style content into a TextView's editable text. Content whose source
 * is 2 is returned unchanged and not inserted. Otherwise each clip item is turned into text, and
 * null items are skipped. The first item replaces the current selection, and each later item is
 * added at the selection end after a newline. Returning null marks the content as consumed.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ContentReceiver implements OnWindowInsetsListener {

    @Override
    public ReceivedContent onApplyWindowInsets(View view, ReceivedContent insets) {
        // Level 3 is Log.DEBUG, so the content is printed only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + insets);
        }

        if (insets.getSource() == 2) {
            return insets;
        } else {
            ClipData clip = insets.getClip();
            int flags = insets.getFlags();
            TextView view2 = (TextView) view;
            Editable text = (Editable) view2.getText();
            Context context = view2.getContext();
            boolean didFirst = false;

            for (int i = 0; i < clip.getItemCount(); i++) {
                CharSequence clipItem =
                        ContentReceiver.coerceItem(context, clip.getItemAt(i), flags);
                if (clipItem != null) {
                    if (didFirst == false) {
                        ContentReceiver.insertAtSelection(text, clipItem);
                        didFirst = true;
                    } else {
                        text.insert(Selection.getSelectionEnd(text), "\n");
                        text.insert(Selection.getSelectionEnd(text), clipItem);
                    }
                }
            }

            return null;
        }
    }

    private static CharSequence coerceItem(Context context, ClipData.Item item, int flags) {
        // With flag bit 1 set, the text is plain: a Spanned result is flattened with toString to
        // drop its styling. Without the bit, styled text is kept.
        if ((flags & 1) != 0) {
            CharSequence text = item.coerceToText(context);
            return text instanceof Spanned ? text.toString() : (CharSequence) text;
        } else {
            CharSequence htmlText = item.coerceToStyledText(context);
            return htmlText;
        }
    }

    /**
     * Orders and clamps the selection before replacing it. For example, a selection from 5 back to
     * 2 gives min2 2 and max2 5. A missing selection of -1 to -1 gives 0 to 0, which inserts at
     * the start.
     */
    private static void insertAtSelection(Editable editable, CharSequence text) {
        int min = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        int min2 = Math.max(0, Math.min(min, end));
        int max2 = Math.max(0, Math.max(min, end));
        // Collapses the selection to its later end before the replace. Later items are inserted at
        // the selection end, so they land after the text inserted here.
        Selection.setSelection(editable, max2);
        editable.replace(min2, max2, text);
    }
}
