/*
 * Contract for binding to and unbinding from remote services, sending or requesting commands that
 * return a WebserviceTask, and querying handler and bound state.
 */
package unnamed;

import android.os.Handler;

public interface RemoteServiceBridge {

    void connect(String str, int i, Handler handler);

    void disconnect(String str);

    WebserviceTask sendCommand(int i, String str, int i2, String str2, Handler handler);

    WebserviceTask requestCommand(int i, String str, boolean z, Handler handler);

    Handler getHandler(String str);

    boolean isBound(String str, int i);
}
