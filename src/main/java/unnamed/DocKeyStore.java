package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * The encryption key entries of stored files, one row of the docKeyStore table a file: its
 * category (the source column, stored by constant name), its name (doc_id), the key alias
 * (encrKey), the key version (padding), the cipher mode (encAlgo, by ordinal) and the IV.
 */
public class DocKeyStore implements ProfileStore {

    private static final String TAG = "DocKeyStore";

    private static final String TABLE = "docKeyStore";

    private static final String SOURCE = "source";

    private static final String DOC_ID = "doc_id";

    private static final String KEY_ALIAS = "encrKey";

    private static final String VERSION = "padding";

    private static final String MODE = "encAlgo";

    private static final String IV = "iv";

    private final ControlAgentDbHelper dbHelper;

    public DocKeyStore(ControlAgentDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Null when the file has no entry or the entry cannot be read.
     */
    @Override
    public CipherConfig find(FileCategory category, String name) {
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDb().query(TABLE, new String[] {KEY_ALIAS, VERSION, MODE, IV},
                    SOURCE + " = ? AND " + DOC_ID + " = ?", new String[] {category.name(), name},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                CipherConfig.CipherMode mode = CipherConfig.CipherMode.values()[cursor.getInt(2)];
                return new CipherConfig(cursor.getString(0), cursor.getInt(1), mode, cursor.getString(3));
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to read key entry of ", name);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * All entries of the category, with the columns named above; the caller closes the cursor.
     */
    @Override
    public Cursor query(FileCategory category) {
        return dbHelper.getReadableDb().query(TABLE, null, SOURCE + " = ?",
                new String[] {category.name()}, null, null, null);
    }

    @Override
    public void remove(FileCategory category) {
        try {
            dbHelper.getWritableDb().delete(TABLE, SOURCE + " = ?", new String[] {category.name()});
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to remove key entries of ", category.name());
        }
    }

    /**
     * An entry already stored for the file is replaced.
     */
    @Override
    public void insert(FileCategory category, String name, CipherConfig config) {
        ContentValues values = new ContentValues();
        values.put(SOURCE, category.name());
        values.put(DOC_ID, name);
        values.put(KEY_ALIAS, config.getKeyAlias());
        values.put(VERSION, config.getVersion());
        values.put(MODE, config.getMode().ordinal());
        values.put(IV, config.getIv());
        try {
            dbHelper.getWritableDb().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to store key entry of ", name);
        }
    }

    @Override
    public void delete(String name, FileCategory category) {
        try {
            dbHelper.getWritableDb().delete(TABLE, SOURCE + " = ? AND " + DOC_ID + " = ?",
                    new String[] {category.name(), name});
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to delete key entry of ", name);
        }
    }

    @Override
    public void clearAll() {
        try {
            dbHelper.getWritableDb().delete(TABLE, null, null);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to clear key entries");
        }
    }
}
