package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.device.CustomAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Stores the custom attributes for the device.
 */
public class DeviceCustomAttributeStore implements CustomAttributeHandler {
    private static final String TAG = "xi1";

    private ControlAgentDbHelper dbHelper;

    /**
     * Constructor.
     * @param dbHelper The DBHelper that helps is opening and accessing the sql database.
     */
    public DeviceCustomAttributeStore(ControlAgentDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Filter invalid custom attributes.
     * @param list the list of custom attributes to filter.
     * @return the list of valid custom attributes.
     */
    private List<CustomAttribute> filterValid(List<CustomAttribute> list) {
        // Entries that are null or have no name are dropped, so the name comparisons that follow
        // can rely on non-null names.
        List<CustomAttribute> validList = new ArrayList<CustomAttribute>();
        for (CustomAttribute customAttribute : list) {
            if (customAttribute != null && customAttribute.getCustomAttributeName() != null) {
                validList.add(customAttribute);
            }
        }
        return validList;
    }

    /**
     * Computes the names of the installed custom attributes that are missing from the new list.
     * @param current current custom attributes installed in the device.
     * @param fromAirWatch the new custom attributes.
     * @return A list of custom attribute names, or null if nothing is installed.
     */
    private List<String> namesMissingFrom(final List<CustomAttribute> current,
                                                       final List<CustomAttribute> fromAirWatch) {
        List<String> namesToDelete = null;

        // With nothing installed there is nothing to delete, so null is returned rather than an
        // empty list.
        if (current == null || current.isEmpty() == true) {
            return null;
        }

        namesToDelete = new ArrayList<String>();
        for (CustomAttribute customAttribute : current) {
            if (containsName(customAttribute, fromAirWatch) == false) {
                namesToDelete.add(customAttribute.getCustomAttributeName());
            }
        }

        return namesToDelete;
    }

    /**
     * Computes the custom attributes that should be inserted: the new list minus the installed ones.
     * @param thisMessageList installed custom attribute
     * @param fromAirWatch the new custom attributes
     * @return list of custom attributes to be inserted; the new list itself if nothing is installed.
     */
    private List<CustomAttribute> attributesOnlyIn(List<CustomAttribute> thisMessageList,
                                    List<CustomAttribute> fromAirWatch) {
        List<CustomAttribute> inAirWatch = null;
        
        // With nothing installed, every new attribute is inserted. The new list itself is
        // returned, not a copy.
        if (thisMessageList == null || thisMessageList.isEmpty()) {
            return fromAirWatch;
        }
        if (fromAirWatch == null) {
            return null;
        }
        
        inAirWatch = new ArrayList<CustomAttribute>();
        for (CustomAttribute customAttribute : fromAirWatch) {
            if(containsName(customAttribute, thisMessageList) == false) {
                inAirWatch.add(customAttribute);
            }
        }
        return inAirWatch;
    }

    /**
     * Computes the custom attributes that need to be updated: the new list intersected with the installed ones.
     * @param thisMessageList installed custom attributes
     * @param fromAirWatch the new custom attributes
     * @return List of custom attributes that need to be updated, or null if either list is missing.
     */
    private List<CustomAttribute> attributesInBoth(List<CustomAttribute> thisMessageList,
                                    List<CustomAttribute> fromAirWatch) {
        List<CustomAttribute> inBoth = null;
        if (thisMessageList == null || thisMessageList.isEmpty()) {
            return null;
        }
        if (fromAirWatch == null) {
            return null;
        }
        
        inBoth = new ArrayList<CustomAttribute>();
        for (CustomAttribute customAttribute : fromAirWatch) {
            if (containsName(customAttribute, thisMessageList) == true) {
                inBoth.add(customAttribute);
            }
        }
        return inBoth;
    }

    /**
     * Extract placeholders.
     * @param text the text (custom attribute) that contains the custom attribute in %MyCustomAttributeName%.
     * @return the list of custom attribute names.
     */
    private static Set<String> extractPlaceholders(final String text) {
        Set<String> tokens = null;
        if (text == null || text.isEmpty()) {
            return null;
        }
        
        tokens = new HashSet<String>();
        // The capture sits inside a lookahead, so matches may overlap and every percent sign
        // starts a candidate. For example, "%a%b%" yields "%a%" and "%b%", and the last percent
        // sign has no closing partner.
        Pattern pattern = Pattern.compile("(?=(%.*?%))", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            String match = matcher.group(1);
            // Tokens keep their percent signs and original case. Duplicates collapse in the set.
            tokens.add(match);
        }

        return tokens;
    }

    /**
     * Checks if the given name is in the list, using the key name.
     * @param customAttribute the key name. (which is the same with the device custom attribute name)
     * @param list the list of custom attribute.
     * @return true if the list contains the custom attribute, otherwise return false.
     */
    private boolean containsName(CustomAttribute customAttribute, List<CustomAttribute> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        
        for (CustomAttribute next : list) {
            // Names are compared case-sensitively here, unlike the lookup in getCustomAttribute.
            // The attribute passed in must have a non-null name.
            if (customAttribute.getCustomAttributeName().equals(next.getCustomAttributeName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Convert the cursor object to a custom attribute object.
     * @param cursor the cursor positioned on a custom attribute row
     * @return the database-ized custom attribute object.
     */
    private CustomAttribute fromCursor(Cursor cursor) {
        CustomAttribute customAttribute;

        customAttribute = new CustomAttribute();
        customAttribute.setCustomAttributeName(cursor.getString(cursor
                .getColumnIndex("key")));

        customAttribute.setCustomAttributeType(cursor.getString(cursor
                .getColumnIndex("type")));

        customAttribute.setCustomAttributeValue(cursor.getString(cursor
                .getColumnIndex("value")));

        return customAttribute;
    }
    
    
    /**
     * Deletes database record of a specific CustomAttribute, with the same custom attribute name.
     * @param attributeName the custom attribute name
     */
    public void deleteAttribute(final String attributeName) {
        SQLiteDatabase db = null;

        // A null or empty name is a no-op.
        if (TextUtils.isEmpty(attributeName)) {
            return;
        }

        try {
            db = dbHelper.openWritableDb();
            if (db != null) {
                db.beginTransaction();
                FileLogger.logInfoMessages(TAG, "Deleting custom attribute ", attributeName);
                db.delete("devicecustomattr",
                        "key = ? ",
                        new String[] {
                            attributeName
                        });
                // When delete throws, this line is skipped, and endTransaction then rolls the
                // delete back.
                db.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while deleting device custom attribute");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    public void deleteAttributes(List<String> attributeName) {
        if (attributeName == null || attributeName.isEmpty()) {
            return;
        }
        
        for (String customAttribute : attributeName) {
            deleteAttribute(customAttribute);
        }
    }

    
    
    /**
     * Gets the list of custom attribute currently installed in to the device.
     * @return a list of custom attributes
     */
    public List<CustomAttribute> getAll() {
        List<CustomAttribute> list = new ArrayList<CustomAttribute>();
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            db = dbHelper.openReadableDb();
            if (db != null) {
                cursor = db.query("devicecustomattr", null, null, null, null, null, null);
                // A failed query leaves the list empty or partial. Callers never receive null.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        CustomAttribute customAttribute = fromCursor(cursor);
                        list.add(customAttribute);
                    }
                }
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception querying for device custom attributes");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public Map<String, CustomAttribute> getAttributeMap() {
        
        // For quick lookup purposes for replacing custom attribute markers.
        Map<String, CustomAttribute> deviceCustomAttributes = new HashMap<String, CustomAttribute>();
        
        List<CustomAttribute> currentCustomAttributes = getAll();
        
        for (CustomAttribute currentCustomAttribute : currentCustomAttributes) {
            // Keys are lower-cased for case-insensitive lookup. Two names differing only in case
            // collapse to one entry, and the later row wins.
            deviceCustomAttributes.put(currentCustomAttribute.getCustomAttributeName().toLowerCase(), currentCustomAttribute);
        }

        return deviceCustomAttributes;
    }

    /**
     * A null attribute is ignored. Each insert runs in its own transaction.
     */
    public void insertAttribute(CustomAttribute customAttribute) {
        if (customAttribute != null) {
            SQLiteDatabase db = null;
            ContentValues contentValues = null;

            try {
                db = dbHelper.openWritableDb();
                if (db != null) {
                    db.beginTransaction();
                    FileLogger.logInfoMessages(TAG, "Inserting attribute : ", customAttribute.getCustomAttributeName());
                    contentValues = new ContentValues();

                    contentValues.put("key", customAttribute.getCustomAttributeName());
                    contentValues.put("type", customAttribute.getCustomAttributeType());
                    contentValues.put("value", customAttribute.getCustomAttributeValue());
                    db.insert("devicecustomattr", null, contentValues);
                    db.setTransactionSuccessful();
                }
            } catch (Exception ex) {
                FileLogger.logErrorWithDetails(TAG, ex, "Exception while inserting custom attribute");
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
        }
    }

    public void insertAttributes(List<CustomAttribute> attributeList) {
        if (attributeList == null || attributeList.isEmpty()) {
            return;
        }
        
        for (CustomAttribute customAttribute : attributeList) {
            insertAttribute(customAttribute);
        }
    }

    /**
     * Updates custom attribute in the database.
     * @param customAttribute the new custom attribute to be persisted in the device.
     */
    public void updateAttribute(CustomAttribute customAttribute) {
        SQLiteDatabase db = null;
        ContentValues contentValues = null;

        if (customAttribute == null) {
            return;
        }
        
        try {
            db = dbHelper.openWritableDb();
            if (db != null) {
                db.beginTransaction();
                contentValues = new ContentValues();
                contentValues.put("key", customAttribute.getCustomAttributeName());
                contentValues.put("type", customAttribute.getCustomAttributeType());
                contentValues.put("value", customAttribute.getCustomAttributeValue());
                // Rows are matched by exact name. The key column is rewritten with the same value.
                db.update("devicecustomattr", contentValues, "key = ? ",
                        new String[] { customAttribute.getCustomAttributeName() });
                
                db.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while updating custom attribute");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    public void updateAttributes(List<CustomAttribute> attributes) {
        if (attributes == null || attributes.isEmpty()) {
            return;
        }
        
        for (CustomAttribute customAttribute : attributes) {
            updateAttribute(customAttribute);
        }
    }

    /**
     * Removes every row in the table in one transaction.
     */
    @Override
    /**
     * Refreshes (deletes) the current custom attributes.
     */
    public void refresh() {
        SQLiteDatabase db = null;

        try {
            db = dbHelper.openWritableDb();
            if (db != null) {
                db.beginTransaction();
                FileLogger.logInfoMessages(TAG, "Deleting all device custom attributes ");
                db.delete("devicecustomattr", null, null);
                db.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while deleting device custom attribute");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * The list must not be null, because filterValid iterates it directly.
     */
    @Override
    /**
     * Persist the custom attributes.
     * @param customAttributeList the new custom attributes
     */
    public void setCustomAttributes(List<CustomAttribute> customAttributeList) {
        // Invalid entries are filtered out before the diff. They are never inserted, and they do
        // not protect installed rows from deletion.
        final List<CustomAttribute> updated = filterValid(customAttributeList);
        final List<CustomAttribute> installed = getAll();

        // All three lists are computed from the same snapshot of installed rows before any change
        // is made.
        final List<String> toDelete = namesMissingFrom(installed, updated);
        final List<CustomAttribute> toInsert = attributesOnlyIn(installed, updated);
        final List<CustomAttribute> toUpdate = attributesInBoth(installed, updated);

        // Inserts, updates and deletes each open their own transactions. A failure partway leaves
        // earlier changes committed.
        if (toInsert != null && !toInsert.isEmpty()) {
            FileLogger.logInfoMessages(TAG, "Inserting " + toInsert.size() + " device custom attributes");
            insertAttributes(toInsert);
        }

        if (toUpdate != null && !toUpdate.isEmpty()) {
            FileLogger.logInfoMessages(TAG, "Updating " + toUpdate.size() + " device custom attributes");
            updateAttributes(toUpdate);
        }

        if (toDelete != null && !toDelete.isEmpty()) {
            FileLogger.logInfoMessages(TAG, "Deleting " + toDelete.size() + " device custom attributes");
            deleteAttributes(toDelete);
        }
    }

    /**
     * Placeholders are matched case-insensitively against attribute names. Placeholders with no
     * matching attribute are left in the text.
     */
    @Override
    /**
     * Replaces the %name% placeholders in the text with the values of the device custom attributes.
     * @param originalText the text containing placeholders
     * @return the text with known placeholders replaced
     */
    public String getCustomAttribute(String originalText) {
        // If a custom attribute exists in the custom attribute table the token
        // will be replaced else it will be retained as is.

        try {
            
            Set<String> tokens = extractPlaceholders(originalText);
            
            if (tokens != null && tokens.size() > 0) {
                
                Map<String, CustomAttribute> deviceCustomAttributes = getAttributeMap();
                
                for (String token : tokens) {
                    String lowerCaseToken = token.toLowerCase();

                    // Remove the % from the token
                    lowerCaseToken = lowerCaseToken.substring(1, token.length() - 1);

                    if (deviceCustomAttributes.containsKey(lowerCaseToken)) {
                        // there will not be any conflict here since every token will be unique
                        originalText = originalText.replace(token, deviceCustomAttributes.get(lowerCaseToken).getCustomAttributeValue());
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while replacing custom attribute");
        }
        return originalText;
    }
}
