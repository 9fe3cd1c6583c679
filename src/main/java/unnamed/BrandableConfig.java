package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Base64;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The branding the server sets for this customer, kept in the brandable_elements table: for each
 * element its name, last update time, text (colors, labels), image URL and the path of the
 * downloaded image.
 */
public class BrandableConfig {
    private static final String TAG = BrandableConfig.class.getSimpleName();

    private static final String TABLE = "brandable_elements";

    public static final String SETTINGS_SHORTCUT_NAME = "brandedAndroidSettingsShortcutName";
    public static final String SECURITY_SHORTCUT_NAME = "brandedAndroidSecurityShortcutName";
    public static final String LOCATION_SHORTCUT_NAME = "brandedAndroidLocationShortcutName";
    public static final String DATA_USAGE_SHORTCUT_NAME = "brandedAndroidDataUsageShortcutName";
    public static final String MESSAGES_SHORTCUT_NAME = "brandedAndroidMessagesShortcutName";
    public static final String BROWSER_SHORTCUT_NAME = "brandedAndroidBrowserShortcutName";
    public static final String MTD_SHORTCUT_NAME = "brandedAndroidMtdShortcutName";
    public static final String SETTINGS_SHORTCUT_ICON = "brandedAndroidSettingsShortcutIcon";
    public static final String SECURITY_SHORTCUT_ICON = "brandedAndroidSecurityShortcutIcon";
    public static final String LOCATION_SHORTCUT_ICON = "brandedAndroidLocationShortcutIcon";
    public static final String DATA_USAGE_SHORTCUT_ICON = "brandedAndroidDataUsageShortcutIcon";
    public static final String MESSAGES_SHORTCUT_ICON = "brandedAndroidMessagesShortcutIcon";
    public static final String BROWSER_SHORTCUT_ICON = "brandedAndroidBrowserShortcutIcon";
    public static final String MTD_SHORTCUT_ICON = "brandedAndroidMtdShortcutIcon";

    private final ControlAgentDbHelper dbHelper;

    public BrandableConfig(ControlAgentDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Stores a brandable property; its value is the path of the downloaded image.
     */
    public void save(BrandablePropertyValue item) {
        write(item.getName(), item.getLastUpdatedTime(), item.getText(), item.getUrl(), item.getValue());
    }

    /**
     * Stores the enrollment branding elements: text elements arrive Base64 encoded and are kept
     * decoded, image elements keep the path they were written to.
     */
    public void saveItems(List<EnrollmentBrandableModel> items) {
        for (EnrollmentBrandableModel item : items) {
            String text = null;
            if (TextUtils.isEmpty(item.getFilePath()) && !TextUtils.isEmpty(item.getElementValue())) {
                text = new String(Base64.decode(item.getElementValue(), Base64.NO_PADDING));
            }
            write(item.getElementName(), item.getLastUpdatedTime(), text, item.getCdnURL(), item.getFilePath());
        }
    }

    /**
     * Replaces the row of the element with the given name.
     */
    private void write(String name, String lastUpdatedTime, String text, String url, String filePath) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            db.delete(TABLE, "name = ?", new String[] {name});
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("lastupdatedtime", lastUpdatedTime);
            values.put("text", text);
            values.put("url", url);
            values.put("filepath", filePath);
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Unable to save branding element ", name);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    public void clear() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            db.delete(TABLE, null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * Every stored element; the value of each is its image path.
     */
    public List<BrandablePropertyValue> getPropertyValues() {
        List<BrandablePropertyValue> values = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query(TABLE,
                    new String[] {"name", "lastupdatedtime", "text", "url", "filepath"}, null, null, null, null, null);
            while (cursor.moveToNext()) {
                BrandablePropertyValue value = new BrandablePropertyValue();
                value.setName(cursor.getString(0));
                value.setLastUpdatedTime(cursor.getString(1));
                value.setText(cursor.getString(2));
                value.setUrl(cursor.getString(3));
                value.setValue(cursor.getString(4));
                values.add(value);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return values;
    }

    /**
     * One column of the element's row; null when the element is not stored.
     */
    private String read(String name, String column) {
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query(TABLE, new String[] {column}, "name = ?",
                    new String[] {name}, null, null, null);
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The color the element sets, as text such as "#1F70C1"; null when not branded.
     */
    public String getColor(String name) {
        return read(name, "text");
    }

    /**
     * The path of the element's downloaded image; null when not branded.
     */
    public String getImagePath(String name) {
        return read(name, "filepath");
    }

    /**
     * The element's image path when it has one, else its text; null when not branded.
     */
    public String getBrandedValue(String name) {
        String path = getImagePath(name);
        return TextUtils.isEmpty(path) ? getColor(name) : path;
    }
}
