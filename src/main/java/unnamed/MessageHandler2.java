/*
 * Callback that receives one android.os.Message to handle.
 */
package unnamed;

import android.os.Message;

public interface MessageHandler2 {
    void handleMessage(Message message);
}
