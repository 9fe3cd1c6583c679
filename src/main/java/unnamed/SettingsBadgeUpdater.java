/*
 * Keeps the settings badge count in the container store consistent with the actionable item counts
 * held by the settings title provider. updateActionableItems writes one setting's count and then
 * calls syncActionableCount, which compares the provider's total with the stored badge value. A
 * stored value of -1 is treated specially: syncActionableCount leaves it alone, and only
 * handleBadgeValue receiving 0 replaces it. Subclasses supply the setting key, the item model and
 * the change notification used by updateTitleModel.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.provider.SettingsTitleProvider;

public abstract class SettingsBadgeUpdater {

    public static final String TAG = SettingsBadgeUpdater.class.getSimpleName();

    /**
     * Null or empty text counts as 0; non-numeric text throws NumberFormatException to the caller.
     */
    private static int parseCount(String val) {
        int count = 0;
        if (!TextUtils.isEmpty(val)) {
            count = Integer.parseInt(val);
        }
        return count;
    }

    /**
     * Returns 0 when there is no container_settings entry.
     */
    private static int readStoredCount() {
        Context appContext = ControlApplication.getInstance();
        ContainerInfo container =
            ContainerItemStore.getInstance(appContext).getContainer(
                "container_settings");
        if (container != null) {
            return parseCount(container.getBadgeText());
        }
        return 0;
    }


    public static void syncActionableCount() {
        int totalValue = SettingsTitleProvider.getTotalActionableItems();
        try {
            int dbValue = readStoredCount();
            // A stored -1 is never overwritten here. Example: stored 3 and total 5 leads to
            // storing 5.
            if (dbValue != totalValue && dbValue >= 0) {
                FileLogger.logInfoMessages(TAG,
                        "Updating actionable item count for settings db: "
                        + dbValue
                        + " New value:"
                        + totalValue);
                storeCount(totalValue);
            }

        } catch (Exception ex) {

            FileLogger.logErrorWithDetails(TAG, ex, "Exception while updating settings db");
        }
    }

    /**
     * Passes the count's decimal text to removeEntryValue on the container_settings entry.
     */
    private static void storeCount(int count) {
        final String badgeText = Integer.toString(count);
        final ContainerItemStore store = ContainerItemStore.getInstance(ControlApplication.getInstance());
        store.removeEntryValue("container_settings", badgeText);
    }

    /**
     * An exception from parseCount is not caught here. Example: "-1" always stores -1, while "0"
     * stores 0 only when the stored value is -1. Other values change nothing.
     */
    public static void handleBadgeValue(String badgeVal) {
        int cur = parseCount(badgeVal);
        if (cur == -1) {
            FileLogger.logInfoMessages(TAG, "Updated badge value for settings:" + cur);
            storeCount(-1);
        } else if (cur == 0 && readStoredCount() == -1) {
            FileLogger.logInfoMessages(TAG, "Updated badge value for settings:" + cur);
            storeCount(0);
        }
    }

    protected abstract String getSettingKey();
    public abstract ComplianceItem getItemModel();
    protected abstract void notifyChanged();

    /**
     * Updates the count of actionable items in database and syncs the stored
     * settings badge count.
     */
    public final void updateActionableItems(int currentValue) {
        // Writes only when the count differs from the existing one. Exceptions are logged and
        // swallowed.
        Context context = ControlApplication.getInstance();
        ContentValues values = new ContentValues();
        try {
            int existingValue = SettingsTitleProvider.getActionableItemCount(getSettingKey());
            if (currentValue != existingValue) {
                FileLogger.logInfoMessages(TAG,
                        "Updating actionable items in db Current value: "
                                + currentValue
                                + " Existing value :" + existingValue);
                values.put("_actionableItems", currentValue);
                context.getContentResolver().update(
                        SettingsTitleProvider.contentUri, values,
                        "_key=?",
                        new String[]{getSettingKey()});

                // Runs only after a real change, so the badge follows the new total.
                syncActionableCount();
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex,  "Exception while updating titles model in db");
        }
    }

    /**
     * Updates the title model in database.
     */
    public void updateTitleModel() {
        Context context = ControlApplication.getInstance();
        ComplianceItem item = getItemModel();
        // Inserts a row only when its key, taken from getDescription, is absent. notifyChanged
        // runs whether or not an insert happened, but not after an exception.
        if (item != null) {
            try {
                if (!SettingsTitleProvider.hasTitleKey(item.getDescription())) {
                    ContentValues values = new ContentValues();
                    values.put("_key", item.getDescription());
                    values.put("_isEnabled", item.isEnabled());
                    values.put("_description", item.getName());
                    values.put("_name", item.getPayload());
                    values.put("_order", item.getPriority());
                    values.put("_actionableItems", item.getCount());
                    context.getContentResolver().insert(
                            SettingsTitleProvider.contentUri, values);
                }
                notifyChanged();
            } catch (Exception ex) {
                FileLogger.logErrorWithDetails(TAG, ex, "Exception while updating titles model in db");
            }
        }
    }

}
