/*
 * Contract for a service that its owner binds to an Android Context, configures with a result
 * listener, and drives through run states and timing settings.
 */
package unnamed;

import android.content.Context;

public interface ServiceController {
    void attach(Context context);

    void configure(AppContext context, ResultListener4 listener);

    void detach();

    void flush();

    void handleError(PayloadGroups payloadGroups);

    void pause();

    void reset();

    void resume();

    void setEnabled(boolean enabled);

    void setInterval(long interval);

    void setTimeout(long timeout);

    void start();

    void stop();
}
