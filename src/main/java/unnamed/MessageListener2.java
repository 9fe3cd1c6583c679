package unnamed;

import android.os.Message;

/**
 * The callback interface to receive notifications when message of particular type is available.
 */
public interface MessageListener2 {
    /**
     * onMessage - the call back method for receiving message
     */
    void onMessage(String type, Message msg);
}
