package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * Callbacks a screen receives across its lifecycle, from state restore and creation through pause,
 * stop, state saving and destroy. It also covers launching intents, registering and unregistering
 * named listeners, setting a result code and string properties, and opening and closing sessions.
 */
public interface ScreenCallbacks {

    void onRestoreState(Bundle savedInstanceState);

    void onCreate(Bundle savedInstanceState);

    void onPostCreate(Bundle savedInstanceState);

    void launchIntent(Intent intent, int type);

    void onStart(Bundle data);

    void onNewIntent(Intent intent);

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    void registerListener(String name, KeyedValue listener);

    void unregisterListener(String id, KeyedValue listener);

    void setResultCode(int code);

    void setProperty(String key, String value);

    ImageRequest createSession(String id, StatusListener listener, String tag, int code);

    void onSessionClosed(String name);
}
