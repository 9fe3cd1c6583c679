package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Class to hold the values to be saved in DB. Creates content values to be used
 * during insert and provides get methods which can be used during retrieval.
 *
 */
public class KeyRecord {

    private String packageName;
    private String encryptedKey;
    private String iv;
    private String wrappedKey;

    /**
     * Used only by fromCursor, which fills the fields straight from a row.
     */
    private KeyRecord() {
    }

    public KeyRecord(String packageName, String encryptedKey, String iv, String wrappedKey) {
        this.packageName = packageName;
        this.encryptedKey = encryptedKey;
        this.iv = iv;
        this.wrappedKey = wrappedKey;
    }

    public String getIv() {
        return iv;
    }

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * These column names must match the ones read in fromCursor. A rename on one side only loses
     * that value on the round trip.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("clientPackageName", packageName);
        values.put("encKey", encryptedKey);
        values.put("iv", iv);
        values.put("wrapencKey", wrappedKey);
        return values;
    }

    /**
     * Creates a new instance of {@link KeyRecord} from a cursor.
     */
    public static KeyRecord fromCursor(Cursor cursor) {
        KeyRecord fv = new KeyRecord();
        // A column missing from the cursor gives index -1, and reading it fails.
        fv.packageName = cursor.getString(cursor.getColumnIndex("clientPackageName"));
        fv.encryptedKey = cursor.getString(cursor.getColumnIndex("encKey"));
        fv.iv = cursor.getString(cursor.getColumnIndex("iv"));
        fv.wrappedKey = cursor.getString(cursor.getColumnIndex("wrapencKey"));
        return fv;
    }
}
