/*
 * Keeps user custom attributes in the "usercustomattr" table and syncs them to a received list.
 * onAttributesReceived reads the stored rows once, finds new, matching and missing keys by exact
 * key comparison, then inserts, updates and deletes in that order. Each single-row write runs in
 * its own transaction that commits only if the statement did not throw, and exceptions are logged
 * and swallowed. getCustomAttributes returns the rows keyed by lowercased key, merged with
 * feature-flag placeholders. onSyncComplete clears the table.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360UserCustomAttribute;
import com.zalrenex.maas360.android.webservices.resources.v10.user.UserCustomAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class UserCustomAttributeStore implements UserCustomAttributeCallback {
    private static final String TAG;
    private ControlDatabaseHelper dbHelper;

    static {
        TAG = "p47";
    }

    public UserCustomAttributeStore(ControlDatabaseHelper dbHelper) {
        super();
        this.dbHelper = dbHelper;
    }

    // Keys of stored attributes that are absent from the received list.
    private List<String> findMissingKeys(List<UserCustomAttribute> stored, List<UserCustomAttribute> received) {
        List<String> keys = null;
        if ((stored != null) && !stored.isEmpty()) {
            keys = new ArrayList<>();
            for (UserCustomAttribute attribute : stored) {
                if (!this.containsKey(attribute, received)) {
                    keys.add(attribute.getKey());
                }
            }
        }

        return keys;
    }

    // Received attributes whose keys are not stored yet.
    private List<UserCustomAttribute> findNewAttributes(List<UserCustomAttribute> stored, List<UserCustomAttribute> received) {
        // With nothing stored, the received list itself is returned, and it may be null. For
        // stored {a,b} and received {b,c} the result is [c].
        if (stored == null || stored.isEmpty()) {
            return received;
        }
        if (received == null) {
            return null;
        }

        List<UserCustomAttribute> added = new ArrayList<>();
        for (UserCustomAttribute attribute : received) {
            if (!this.containsKey(attribute, stored)) {
                added.add(attribute);
            }
        }

        return added;
    }

    // Received attributes whose keys are already stored.
    private List<UserCustomAttribute> findMatchingAttributes(List<UserCustomAttribute> stored, List<UserCustomAttribute> received) {
        // Returns the received copies, so updates write the new values. For stored {a,b} and
        // received {b,c} this is [b]. It returns null when nothing is stored or nothing was
        // received.
        List<UserCustomAttribute> matching = null;
        if ((stored != null) && !stored.isEmpty()) {
            if (received == null) {
                return null;
            }

            matching = new ArrayList<>();
            for (UserCustomAttribute attribute : received) {
                if (this.containsKey(attribute, stored)) {
                    matching.add(attribute);
                }
            }
        }

        return matching;
    }

    /**
     * Linear scan using case-sensitive String.equals, so each diff costs stored times received
     * comparisons. The probe's key must be non-null.
     */
    private boolean containsKey(UserCustomAttribute attribute, List<UserCustomAttribute> attributes) {
        boolean found = false;
        if ((attributes != null) && !attributes.isEmpty()) {
            for (UserCustomAttribute other : attributes) {
                if (attribute.getKey().equals(other.getKey())) {
                    return true;
                }
            }
        }

        return found;
    }

    private UserCustomAttribute readAttribute(Cursor cursor) {
        UserCustomAttribute attribute = new UserCustomAttribute();
        attribute.setDisplayName(cursor.getString(cursor.getColumnIndex("displayName")));
        attribute.setKey(cursor.getString(cursor.getColumnIndex("key")));
        attribute.setType(cursor.getString(cursor.getColumnIndex("type")));
        attribute.setValue(cursor.getString(cursor.getColumnIndex("value")));
        return attribute;
    }

    @Override
    public Map<String, MaaS360UserCustomAttribute> getCustomAttributes() {
        List<UserCustomAttribute> attributes = this.queryAttributes();
        Map<String, MaaS360UserCustomAttribute> result = new HashMap<>();
        if ((attributes != null) && !attributes.isEmpty()) {
            for (UserCustomAttribute attribute : attributes) {
                // Keys are lowercased, so stored keys that differ only in case collide and the
                // later row wins.
                result.put(attribute.getKey().toLowerCase(), new MaaS360UserCustomAttribute(attribute.getDisplayName(), attribute.getKey(), attribute.getValue(), attribute.getType()));
            }
        }

        // Placeholders are added last and replace any database entry with the same map key.
        result.putAll(UserAttributeMapper.toUserAttributes(ControlApplication.getInstance().getFeatureFlags().getPlaceholders()));
        return result;
    }

    public void deleteAttribute(String key) {
        // Null or empty keys are ignored without touching the database.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SQLiteDatabase database = null;
        try {
            database = this.dbHelper.openReadable();
            if (database != null) {
                database.beginTransaction();
                FileLogger.logInfoMessages(UserCustomAttributeStore.TAG, "Deleting user custom attribute ", key);
                // If delete throws, setTransactionSuccessful is skipped and endTransaction in
                // finally rolls the change back.
                database.delete("usercustomattr", "key = ? ", new String[]{key});
                database.setTransactionSuccessful();
            }
        }
        catch (Exception e) {
            FileLogger.logErrorWithDetails(UserCustomAttributeStore.TAG, e, "Exception while deleting user custom attribute");
        }
        finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    public void deleteAttributes(List<String> keys) {
        if ((keys != null) && !keys.isEmpty()) {
            FileLogger.logInfoMessages(UserCustomAttributeStore.TAG, "Deleting " + keys.size() + " user custom attributes");
            // One transaction per key, so a failure on one key does not stop the rest.
            for (String key : keys) {
                this.deleteAttribute(key);
            }
        }
    }

    public List<UserCustomAttribute> queryAttributes() {
        // Returns null when the database is unavailable, the table is empty, or the query fails
        // before any row is read. If reading fails partway, the rows read so far are returned.
        List<UserCustomAttribute> attributes = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.dbHelper.openEncrypted();
            if (database == null) {
                return null;
            }

            FileLogger.logInfoMessages(UserCustomAttributeStore.TAG, "Querying for all user custom attributes");
            cursor = database.query("usercustomattr", null, null, null, null, null, null);
            if (cursor != null && (cursor.getCount() > 0)) {
                attributes = new ArrayList<>();
                while (cursor.moveToNext()) {
                    attributes.add(this.readAttribute(cursor));
                }
            } else {
                FileLogger.logInfoMessages(UserCustomAttributeStore.TAG, "No custom attribute found in db");
            }
        }
        catch (Exception e) {
            FileLogger.logErrorWithDetails(UserCustomAttributeStore.TAG, e, "Exception querying for user custom attributes");
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return attributes;
    }

    public void insertAttribute(UserCustomAttribute attribute) {
        if (attribute == null) {
            return;
        }

        SQLiteDatabase database = null;
        try {
            database = this.dbHelper.openReadable();
            if (database != null) {
                database.beginTransaction();
                FileLogger.logInfoMessages(UserCustomAttributeStore.TAG, "Inserting user custom attribute : ", attribute.getKey());
                ContentValues values = new ContentValues();
                values.put("displayName", attribute.getDisplayName());
                values.put("key", attribute.getKey());
                values.put("type", attribute.getType());
                values.put("value", attribute.getValue());
                // Does not check for an existing key. Keys stay unique only because
                // onAttributesReceived inserts just the keys it did not find.
                database.insert("usercustomattr", "value", values);
                database.setTransactionSuccessful();
            }
        }
        catch (Exception e) {
            FileLogger.logErrorWithDetails(UserCustomAttributeStore.TAG, e, "Exception while inserting user custom attribute ");
        }
        finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess() {
        Map map = new HashMap<>();
        // The marker key is written with a null value in a single putAll call.
        map.put("attribute.marker", null);
        ControlApplication.getInstance().getSettingsManager().getStore().putAll(map);
    }

    public void insertAttributes(List<UserCustomAttribute> attributes) {
        if ((attributes != null) && !attributes.isEmpty()) {
            FileLogger.logInfoMessages(UserCustomAttributeStore.TAG, "Inserting " + attributes.size() + " user custom attributes");
            for (UserCustomAttribute attribute : attributes) {
                this.insertAttribute(attribute);
            }
        }
    }

    @Override
    public void onSyncComplete() {
        SQLiteDatabase database = null;
        try {
            database = this.dbHelper.openReadable();
            if (database != null) {
                database.beginTransaction();
                FileLogger.logInfoMessages(UserCustomAttributeStore.TAG, "Deleting all user custom attributes ");
                // Null selection deletes every row in one transaction.
                database.delete("usercustomattr", null, null);
                database.setTransactionSuccessful();
            }
        }
        catch (Exception e) {
            FileLogger.logErrorWithDetails(UserCustomAttributeStore.TAG, e, "Exception while deleting user custom attribute");
        }
        finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override
    public void onAttributesReceived(List<UserCustomAttribute> received) {
        // All three lists come from one snapshot taken before any write, so inserts cannot turn
        // into matches or deletions. If the snapshot is null, every received attribute is treated
        // as new.
        List<UserCustomAttribute> stored = this.queryAttributes();
        List<UserCustomAttribute> added = this.findNewAttributes(stored, received);
        List<UserCustomAttribute> matching = this.findMatchingAttributes(stored, received);
        List<String> missingKeys = this.findMissingKeys(stored, received);
        if ((added != null) && !added.isEmpty()) {
            FileLogger.logInfoMessages(UserCustomAttributeStore.TAG, "Inserting " + added.size() + " user custom attributes");
            this.insertAttributes(added);
        }

        if ((matching != null) && !matching.isEmpty()) {
            FileLogger.logInfoMessages(UserCustomAttributeStore.TAG, "Updating " + matching.size() + " user custom attributes");
            this.updateAttributes(matching);
        }

        if ((missingKeys != null) && !missingKeys.isEmpty()) {
            FileLogger.logInfoMessages(UserCustomAttributeStore.TAG, "Deleting " + missingKeys.size() + " user custom attributes");
            this.deleteAttributes(missingKeys);
        }
    }

    public void updateAttribute(UserCustomAttribute attribute) {
        if (attribute == null) {
            return;
        }

        SQLiteDatabase database = null;
        try {
            database = this.dbHelper.openReadable();
            if (database != null) {
                database.beginTransaction();
                FileLogger.logInfoMessages(UserCustomAttributeStore.TAG, "Updating user custom attribute : ", attribute.getKey());
                ContentValues values = new ContentValues();
                values.put("displayName", attribute.getDisplayName());
                values.put("type", attribute.getType());
                values.put("value", attribute.getValue());
                // The key is the match condition and is not rewritten. Matching no rows is not
                // treated as an error.
                database.update("usercustomattr", values, "key = ? ", new String[]{attribute.getKey()});
                database.setTransactionSuccessful();
            }
        }
        catch (Exception e) {
            FileLogger.logErrorWithDetails(UserCustomAttributeStore.TAG, e, "Exception while updating user custom attribute ");
        }
        finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    public void updateAttributes(List<UserCustomAttribute> attributes) {
        if ((attributes != null) && !attributes.isEmpty()) {
            FileLogger.logInfoMessages(UserCustomAttributeStore.TAG, "Updating " + attributes.size() + " user custom attributes");
            for (UserCustomAttribute attribute : attributes) {
                this.updateAttribute(attribute);
            }
        }
    }
}
