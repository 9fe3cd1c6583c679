package unnamed;

import android.content.Context;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Base of the agent's own SQLCipher databases: opens them with the database key from secure
 * storage.
 */
public abstract class BaseDatabaseHelper extends SqlCipherOpenHelper {

    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public SQLiteDatabase getWritableDb() {
        return getWritableDatabase(getDatabaseKey());
    }

    public SQLiteDatabase getReadableDb() {
        return getReadableDatabase(getDatabaseKey());
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDb();
    }

    /**
     * Fails until secure storage holds the key, so no database is opened without it.
     */
    private String getDatabaseKey() {
        String key = SecureStorage.getInstance().getDatabaseKey();
        if (key == null) {
            throw new IllegalStateException("Secure database not ready yet");
        }
        return key;
    }
}
