/*
 * Holds four package-visible collections of views, including views keyed by int id in a
 * SparseArray, that callers read and fill directly.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

class ViewRegistry {
    final ev<View, TransitionValues> infoByView = new ev<>();
    final SparseArray<View> viewIds = new SparseArray<>();
    final ViewSet<View> viewList = new ViewSet<>();
    final ev<String, View> viewsByKey = new ev<>();
}
