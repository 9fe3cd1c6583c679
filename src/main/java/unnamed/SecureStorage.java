package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.security.SecureRandom;

/**
 * Holds the key of the agent's encrypted databases. The key is made once (enableSecureDbKey) and
 * kept in the app's private preferences; until then the databases stay locked and cannot be
 * opened. This store does not wrap the key with the user's PIN, so no PIN is needed to unlock it.
 */
public final class SecureStorage {
    private static final String TAG = "SecureStorage";
    private static final String PREFERENCES = "secure_storage";
    private static final String KEY_DATABASE = "SECURE_DB_KEY";
    private static final int KEY_BYTES = 32;

    private static volatile SecureStorage instance;

    private final SharedPreferences preferences;
    private volatile String databaseKey;

    private SecureStorage(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.databaseKey = preferences.getString(KEY_DATABASE, null);
    }

    public static SecureStorage getInstance() {
        if (instance == null) {
            synchronized (SecureStorage.class) {
                if (instance == null) {
                    instance = new SecureStorage(ControlApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /** The key of the encrypted databases, or null while none has been made. */
    public String getDatabaseKey() {
        return databaseKey;
    }

    /** Makes the database key unless there is one already. */
    public synchronized void enableSecureDbKey() {
        if (databaseKey != null) {
            return;
        }
        byte[] bytes = new byte[KEY_BYTES];
        new SecureRandom().nextBytes(bytes);
        StringBuilder hex = new StringBuilder(KEY_BYTES * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        preferences.edit().putString(KEY_DATABASE, hex.toString()).apply();
        databaseKey = hex.toString();
        FileLogger.logInfoMessages(TAG, "Secure database key created");
    }

    /** True once the database key has been made. */
    public boolean isRegistered() {
        return databaseKey != null;
    }

    /** True while there is no key to open the encrypted databases with. */
    public boolean isDatabaseLocked() {
        return databaseKey == null;
    }

    /** Whether the user's PIN must be entered to unlock the key; never, since it is not wrapped. */
    public boolean isPinRequired() {
        return false;
    }
}
