/*
 * Row model for an enforced policy, filled from a database cursor, with a static helper that
 * inserts two header items into a list of such rows. The helper finds where profile 1 rows begin
 * and marks that point and the top of the list with items whose only value is a key.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;

public class EnforcedPolicyItem {
    PolicyEnforcer.EnforcementCategory category;
    String key;
    PolicyEnforcer.ApplyResult status;
    int profile;
    String value;

    /**
     * Returns false and leaves the list unchanged when no item has profile 1, including for an
     * empty list.
     */
    public static boolean insertPphAndWph(List<EnforcedPolicyItem> enforcedPolicyItems) {
        boolean arePphAndWphFound;
        int pph = -1;
        for (int enforcedPolicyCount = 0; enforcedPolicyCount < enforcedPolicyItems.size(); enforcedPolicyCount++) {
            // Only the first profile 1 item counts, so the list is expected to hold all profile 1
            // rows after the others.
            if (enforcedPolicyItems.get(enforcedPolicyCount).getProfile() == 1) {
                pph = enforcedPolicyCount;
                break;
            }
        }
        if (pph != -1) {
            EnforcedPolicyItem enforcedPolicyItem1 = new EnforcedPolicyItem();
            enforcedPolicyItem1.setKey("PPH"); //No I18N
            // PPH is inserted before WPH because adding at index 0 first would shift every index
            // by one. For profiles [0,0,1,1], pph is 2, and the result is [WPH,0,0,PPH,1,1].
            enforcedPolicyItems.add(pph, enforcedPolicyItem1);

            EnforcedPolicyItem enforcedPolicyItem2 = new EnforcedPolicyItem();
            enforcedPolicyItem2.setKey("WPH"); //No I18N
            // Header items keep default fields: null category, status and value, and profile 0.
            enforcedPolicyItems.add(0, enforcedPolicyItem2);

            arePphAndWphFound = true;
        } else {
            arePphAndWphFound = false;
        }
        return arePphAndWphFound;
    }

    public PolicyEnforcer.EnforcementCategory getCategory() {
        return category;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public PolicyEnforcer.ApplyResult getStatus() {
        return status;
    }

    public int getProfile() {
        return profile;
    }

    public String getValue() {
        return value;
    }

    /**
     * Reads the current cursor row by column name; category and status are stored as ints and
     * mapped to their enums through fromValue.
     */
    public void readFromCursor(Cursor cursor) {
        this.category = PolicyEnforcer.EnforcementCategory.fromValue(cursor.getInt(cursor.getColumnIndex("category")));
        this.status = PolicyEnforcer.ApplyResult.fromValue(cursor.getInt(cursor.getColumnIndex("status")));
        this.profile = cursor.getInt(cursor.getColumnIndex("profile"));
        this.key = cursor.getString(cursor.getColumnIndex("key"));
        this.value = cursor.getString(cursor.getColumnIndex("value"));
    }


    @Override
    public String toString() {
        return "EnforcedPolicyItemModel{" +
                "policyCategory=" + category +
                ", policyKey=" + key +
                ", policyStatus=" + status +
                ", profile=" + profile +
                ", value=" + value +
                '}';
    }
}
