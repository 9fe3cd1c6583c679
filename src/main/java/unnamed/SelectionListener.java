/*
 * Callbacks a selection flow uses to report finish, cancel, restored state and a chosen receiver.
 */
package unnamed;

import android.os.Bundle;

public interface SelectionListener {
    void onFinish();
    void onCancel();
    void onRestoreState(Bundle parcelable);
    void onSelection(String receiverId, String receiverName, int viewId, boolean animate);
}
