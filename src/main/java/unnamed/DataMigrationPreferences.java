/*
 * Process-wide wrapper around the "datamigrationpreference" shared preferences file, created on
 * the first getInstance call and reused after that. Reads fall back to 0 or an empty string. Each
 * write goes through one shared editor and is committed at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class DataMigrationPreferences {
    private static DataMigrationPreferences instance;
    private SharedPreferences.Editor editor = null;
    private final String preferenceName = "datamigrationpreference";
    public SharedPreferences preferences;

    private DataMigrationPreferences(Context context) {
        this.preferences = context.getSharedPreferences("datamigrationpreference", 0);
        this.editor = this.preferences.edit();
    }

    /**
     * The context from the first call opens the file; contexts passed to later calls are not used.
     */
    public static DataMigrationPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new DataMigrationPreferences(context);
        }
        return instance;
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.remove(key);
            // commit() writes synchronously, so the change is stored before the call returns.
            this.editor.commit();
        }
    }

    public int getInt(String key) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            // A missing key reads as 0, the same as a stored 0, so callers cannot tell them apart.
            return sharedPreferences.getInt(key, 0);
        }
        return 0;
    }

    public String getString(String key) {
        SharedPreferences sharedPreferences = this.preferences;
        return sharedPreferences != null ? sharedPreferences.getString(key, "") : "";
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.putInt(key, value);
            this.editor.commit();
        }
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.putString(key, value);
            this.editor.commit();
        }
    }
}
