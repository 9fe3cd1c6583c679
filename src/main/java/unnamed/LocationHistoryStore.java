/*
 * Stores location history rows in the locationHistory table through DatabaseAccess, mapping the
 * SettingsSource2 methods onto delete-all, delete-up-to-a-timestamp, insert and list-newest-first.
 * Each method catches any exception, logs it and returns false, 0 or the rows read so far instead
 * of throwing, so callers learn of failures only through return values.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class LocationHistoryStore implements SettingsSource2 {

    private static final String TAG = "rt3";

    private final DatabaseAccess database;

    LocationHistoryStore(DatabaseAccess database) {
        this.database = database;
    }

    @Override
    public boolean isEnabled() {
        try {
            // isEnabled deletes every row, since a null where clause and null arguments select the
            // whole table.
            database.delete4("locationHistory", null,  null);
            FileLogger.logWarningMessages(TAG, "LOC: Deleting all History for Locations");
            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "LOC: Exception in deleting all values");
            return false;
        }
    }

    @Override
    public boolean hasItem(String itemId) {
        // hasItem takes a timestamp rather than an id and deletes the rows whose eventTimestamp is
        // at or before it.
        String whereClause = "eventTimestamp <= ? ";
        try {
            database.delete4("locationHistory", whereClause,  new String[]{itemId});
            FileLogger.logWarningMessages(TAG, "LOC: Deleting uploaded History for Locations");
            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "LOC: Exception in deleting uploaded values");
            return false;
        }
    }

    @Override
    public long getLastUpdated(LocationHistory item) {
        try {
            FileLogger.logInfoMessages(TAG, "LOC: Inserting Data in Location History");
            // Returns the row id from insert2; if the insert throws, the method falls through to
            // return 0.
            return database.insert2("locationHistory", null, item.toContentValues());
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "LOC: Exception inserting history");
        }
        return 0;
    }

    @Override
    public List<LocationHistory> listItems() {
        List<LocationHistory> locationList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Newest entries come first; a failure partway leaves the list with the rows already
            // read.
            cursor = database.query2("locationHistory",null,null,null,null,null,"eventTimestamp DESC");
            if(cursor != null && cursor.moveToFirst()){
                do {
                    LocationHistory locationHistory = fromCursor(cursor);
                    locationList.add(locationHistory);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG,"LOC: Exception in getting All Elements");
        } finally {
            // The cursor is closed on every path, including when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return locationList;
    }

    private LocationHistory fromCursor(Cursor cursor) {
        // Columns are looked up by name, so the table must contain all seven names used here;
        // status is the only column read as an integer.
        String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
        String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
        String eventTimestamp = cursor.getString(cursor.getColumnIndex("eventTimestamp"));
        String detectedBy = cursor.getString(cursor.getColumnIndex("locDetectionMechanism"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        String checkInLocId = cursor.getString(cursor.getColumnIndex("lastCheckInLocId"));
        String accuracy = cursor.getString(cursor.getColumnIndex("accuracy"));
        return new LocationHistory(latitude, longitude, eventTimestamp, detectedBy, status, checkInLocId, accuracy);
    }

}
