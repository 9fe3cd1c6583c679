/*
 * Converts ADAL token cache items to and from a SQLite row. Each item is serialized to JSON by
 * Gson with a Date adapter and stored under the columns "_key" and "_token". Reading takes one row
 * from a cursor, parses "_token" back into an item and closes the cursor. joinSet flattens a set
 * of strings into a single delimited string.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.microsoft.aad.adal.DateTimeAdapter;
import com.microsoft.aad.adal.TokenCacheItem;

import java.util.Date;
import java.util.HashSet;

/**
 * Utility functions for Token Cache Storage and Retrieval
 */
public final class TokenCacheHelper {

    private final static String TAG = TokenCacheHelper.class.getSimpleName() + " ADAL";

    /**
     * Transform a TokenCacheItem to ContentValues, which can be stored to SQLite
     */
    public static ContentValues toContentValues(final TokenCacheItem cacheItem, final String cacheKey) {
        // The same Date adapter is registered in fromCursor, so stored dates can be parsed back.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateTimeAdapter()).create();
        final String serializedToken = gson.toJson(cacheItem);

        final ContentValues contentValues = new ContentValues();
        contentValues.put("_key", cacheKey);
        contentValues.put("_token", serializedToken);

        return contentValues;
    }

    /**
     * Transform fromCursor Cursor to a TokenCacheItem
     */
    public static TokenCacheItem fromCursor(final Cursor fromCursor) {
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateTimeAdapter()).create();
        TokenCacheItem cacheItem = null;

        try {
            // A null or empty cursor returns null. A read or parse failure is logged and also
            // returns null.
            if (fromCursor != null && fromCursor.getCount() > 0) {
                // Moves one step from the cursor's current position, which lands on the first row
                // only if the cursor is still before it. Any further rows are ignored.
                fromCursor.moveToNext();
                final String serializedToken = fromCursor.getString(fromCursor
                        .getColumnIndex("_token"));
                cacheItem = gson.fromJson(serializedToken, TokenCacheItem.class);
            }
        } catch (final Exception ex) {
            FileLogger.logError(TAG, ex);
        } finally {
            if (fromCursor != null) {
                // The cursor is closed even on success, so callers must not use it after this
                // call.
                fromCursor.close();
            }
        }

        return cacheItem;
    }

    /**
     * Appends each non-empty item followed by "!#!", so a non-empty result always ends with the
     * separator. For example, {"a", "", "b"} gives "a!#!b!#!" in the set's iteration order, and an
     * empty set gives "".
     */
    public static String joinSet(final HashSet<String> sourceSet) {
        final StringBuffer sb = new StringBuffer();

        for (final String item : sourceSet) {
            if (!item.isEmpty()) {
                sb.append(item).append("!#!");
            }
        }

        return sb.toString();
    }

}
