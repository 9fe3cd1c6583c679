/*
 * Starts and stops NFC foreground dispatch for an activity, reporting each discovered tag through
 * TagCallback.
 */
package unnamed;

import android.app.Activity;
import android.nfc.Tag;

public interface NfcForegroundHelper {
    void enableForegroundDispatch(Activity activity, RequestOptions2 options, TagCallback callback);

    void disableForegroundDispatch(Activity activity);
    interface TagCallback {
        void onTagDiscovered(Tag tag);

    }
}
