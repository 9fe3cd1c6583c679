/*
 * Contract for a dialog that reports whether it is showing, can be shown or dismissed, and exposes
 * its ListView.
 */
package unnamed;

import android.widget.ListView;

public interface DialogHost {

    boolean isShowing();

    void show();

    void dismiss();

    ListView getListView();
}
