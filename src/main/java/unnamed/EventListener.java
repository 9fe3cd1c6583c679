/*
 * Receives module messages carrying either a Bundle or an object.
 */
package unnamed;

import android.os.Bundle;

public interface EventListener {
    void onMessage(String src_mod, String msgId, Bundle params);

    void onObjectMessage(String src_mod, String msgId, Object objData);
}
