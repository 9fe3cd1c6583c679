package unnamed;

import android.content.Context;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

/**
 * An SQLCipher open helper whose key is given when the database is opened rather than when the
 * helper is built. The open database is kept for later calls with the same key; another key
 * closes it and opens the file again with the new one. Subclasses create and upgrade the schema.
 */
public abstract class BaseSqlCipherOpenHelper {

    private final Context context;
    private final String name;
    private final SQLiteDatabase.CursorFactory factory;
    private final int version;
    private final SQLiteDatabaseHook hook;

    private SQLiteOpenHelper helper;
    private String helperKey;

    protected BaseSqlCipherOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                                      int version, SQLiteDatabaseHook hook) {
        this.context = context;
        this.name = name;
        this.factory = factory;
        this.version = version;
        this.hook = hook;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public synchronized SQLiteDatabase getWritableDatabase(String key) {
        return helperFor(key).getWritableDatabase();
    }

    public synchronized SQLiteDatabase getReadableDatabase(String key) {
        return helperFor(key).getReadableDatabase();
    }

    public String getDatabaseName() {
        return name;
    }

    public synchronized void close() {
        if (helper != null) {
            helper.close();
            helper = null;
            helperKey = null;
        }
    }

    private SQLiteOpenHelper helperFor(String key) {
        if (helper != null && !(key == null ? helperKey == null : key.equals(helperKey))) {
            close();
        }
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, name, key, factory, version, 0, null, hook, false) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    BaseSqlCipherOpenHelper.this.onCreate(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    BaseSqlCipherOpenHelper.this.onUpgrade(db, oldVersion, newVersion);
                }
            };
            helperKey = key;
        }
        return helper;
    }
}
