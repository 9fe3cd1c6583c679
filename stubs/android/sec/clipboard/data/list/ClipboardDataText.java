// Stand-in for Samsung's extended clipboard (android.sec.clipboard): a plain text clip.
package android.sec.clipboard.data.list;

import android.sec.clipboard.data.ClipboardData;

/** A plain text clip. */
public class ClipboardDataText extends ClipboardData {
    private CharSequence text;

    public CharSequence GetText() {
        return text;
    }

    public boolean SetText(CharSequence text) {
        this.text = text;
        return true;
    }
}
