// Stand-in for Samsung's extended clipboard (android.sec.clipboard): an HTML clip with its plain
// text form, which callers read and replace through the mValuePlainText field.
package android.sec.clipboard.data.list;

import android.sec.clipboard.data.ClipboardData;

/** An HTML clip and its plain text form. */
public class ClipboardDataHTMLFragment extends ClipboardData {
    private String mValue;
    private String mValuePlainText;

    public boolean SetHTMLFragment(String html, String plainText) {
        mValue = html;
        mValuePlainText = plainText;
        return true;
    }

    public String getHTMLFragment() {
        return mValue;
    }

    public CharSequence getText() {
        return mValuePlainText;
    }
}
