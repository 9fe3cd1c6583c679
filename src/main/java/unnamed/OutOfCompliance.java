package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.zalrenex.maas360.android.control.Dao.provider.SettingsOutOfComplianceProvider;

/**
 * Reads the device's current out-of-compliance list (the ooclist the settings provider serves)
 * to tell whether an item with a given intent key is listed.
 */
public class OutOfCompliance {
    private static final String TAG = OutOfCompliance.class.getSimpleName();

    private final Context context;

    public OutOfCompliance(Context context) {
        this.context = context;
    }

    /**
     * True when the list holds an item whose intent key is the given one.
     */
    public boolean hasOption(String intentKey) {
        try (Cursor cursor = context.getContentResolver().query(SettingsOutOfComplianceProvider.contentUri,
                new String[] {"_intentkey"}, "_intentkey = ?", new String[] {intentKey}, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Could not read the out of compliance list");
            return false;
        }
    }
}
