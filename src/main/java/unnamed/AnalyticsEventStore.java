/*
 * Stores, queries and deletes analytics events in the "app_analytics_events" table through a
 * DatabaseAccess that is fetched again on every call. The two queries select events by component
 * id or by event name inside a half-open epoch window, and turn each cursor row into an Event2.
 * The delete methods either take the caller's where clause or clear the whole table, and the
 * insert method casts its Event3 argument to Event2. Every method catches exceptions, logs them
 * and returns a neutral value (0, an empty list or false) instead of throwing.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsEventStore implements TimedEntryDao {

    private static final String TAG = "go";
    /**
     * Eager singleton, created when the class loads and handed out by getInstance.
     */
    private static TimedEntryDao instance = new AnalyticsEventStore();

    public static TimedEntryDao getInstance(){
        return instance;
    }
    /**
     * Looked up on each call, so every operation needs the AppComponent context to be available at
     * that moment.
     */
    private DatabaseAccess database() {
        return ServiceHolder3.getInstance(AppComponent.get().getContext());
    }

    /**
     * Deletes the rows that match the caller's where clause and arguments, and returns how many
     * went; returns 0 when the delete throws.
     */
    @Override
    public int lookupIndex(String whereClause, String[] whereArgs) {
        int noOfRowsDeleted = 0;
        try {
            noOfRowsDeleted = database().delete4("app_analytics_events", whereClause, whereArgs);
        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting All event before last response time");
        }
        return noOfRowsDeleted;
    }

    @Override
    public List<Event2> findEventsInRange(long fromEpochTime, long toEpochTime, String componentId) {
        final List<Event2> listEvents = new ArrayList<>();
        Cursor cursor = null;
        try {
            StringBuilder whereClause = new StringBuilder();

            // Produces "component_id = ?  AND epoch_time >= ?  AND epoch_time < ?", a half-open
            // window: with from=1000 and to=2000, an event at 1000 is included and one at 2000 is
            // not, so adjacent windows never return the same event twice.
            whereClause.append("component_id").append(" = ").append("? ").append(" AND ");
            whereClause.append("epoch_time");
            whereClause.append(" >= ").append("? ");
            whereClause.append(" AND ").append("epoch_time").append(" < ").append("? ");
            final String where = whereClause.toString();

            final String[] whereArgs;

            // String.valueOf binds a null componentId as the text "null", so such a call matches
            // only rows holding that literal text.
            whereArgs = new String[]{
                    String.valueOf(componentId), String.valueOf(fromEpochTime),String.valueOf(toEpochTime)
            };

            cursor = database().query2("app_analytics_events", null,
                    where, whereArgs,
                    null, null, null);

            // A null cursor yields an empty list, the same result as a query with no matches.
            if (null == cursor) {
                FileLogger.logWarningMessages(TAG, "getAllEvents: cursor null");
                return listEvents;
            }
            FileLogger.logDebugMessages(TAG, "getAllEvents: cursor size: ", String.valueOf(cursor.getCount()));
            while (cursor.moveToNext()) {
                listEvents.add(Event2.fromCursor(cursor));
            }
        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "getAllEvents");
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return listEvents;
    }

    @Override
    public boolean isEnabled() {
        FileLogger.logInfoMessages(TAG, "Deleting all data");
        boolean isDeleted = false;
        int deletedCount=0;
        try {
             deletedCount = database().delete4("app_analytics_events", null, null);

            if (deletedCount > 0){
                isDeleted = true;
            }
        } catch (Exception e) {
            isDeleted = false;
            FileLogger.logErrorMessages(TAG, "Exception while deleting all key value data");
        }
        return isDeleted;
    }

    @Override
    public List<Event2> findEventsByName(String eventName, long from, long to) {
        final List<Event2> listEvents = new ArrayList<>();
        Cursor cursor = null;
        try {
            final StringBuilder stringBuilder = new StringBuilder();
            // Same half-open epoch window as findEventsInRange, but keyed on the event name, which
            // is bound as given.
            stringBuilder.append( "name")
                    .append(" = ").append("? ").append(" AND ")
                    .append("epoch_time")
            .append(" >= ").append("? ").append(" AND ")
                    .append("epoch_time").append(" < ").append("? ");

            cursor = database().query2("app_analytics_events", null,
                    stringBuilder.toString(), new String[]{eventName, String.valueOf(from), String.valueOf(to)}, null, null, null);

            if (null == cursor) {
                FileLogger.logWarningMessages(TAG, "getAllEventsForName: ", eventName, " cursor null");
                return listEvents;
            }
            FileLogger.logDebugMessages(TAG, "getAllEventsForName: ", eventName, " cursor size: ", String.valueOf(cursor.getCount()));
            while (cursor.moveToNext()) {
                listEvents.add(Event2.fromCursor(cursor));
            }
        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "getAllEventsForName: ", eventName);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return listEvents;
    }

    @Override
    public boolean isSupported(Event3 event) {
        long i = -1;
        try {

            // An Event3 that is not an Event2 throws ClassCastException here, which is caught and
            // logged, so the method returns false.
            i = database().insert2("app_analytics_events", null, ((Event2) event).toContentValues());
            if (i == -1) {
                FileLogger.logWarningMessages(TAG, "Event data couldn't be added: ", event.toString());
            }
        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while inserting event data: ", event.toString());
        }
        // The insert returns -1 on failure, so any row id of 0 or more counts as success.
        return i > -1;
    }

}
