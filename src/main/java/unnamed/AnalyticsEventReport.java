/*
 * Builds an hour-by-hour report for one named analytics event of one package over a time window.
 * generate() first queries the package's analytics content provider for rows whose name matches
 * and whose epoch_time lies in [startEpoch, endEpoch), turning each row into an Event3, and then
 * calls the subclass's publish(). hourlyValues has one slot per hour and is read by
 * getHourlyValues, scale and toString, and hourIndex maps an epoch time to a slot. The selection
 * args and the event list are only ever appended to, never cleared.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AnalyticsEventReport {
   private static final String TAG = "z9";
   final AppAnalyticsSdkDetail config;
   final long endEpoch;
   final String eventName;
   /**
    * One count per hour from startEpoch. Its length is hourCount, fixed at construction, and scale
    * and toString treat zero slots as empty.
    */
   long[] hourlyValues;
   final int hourCount;
   final String messageVersion;
   final long startEpoch;
   /**
    * Rows read by queryDatabase. Whether this is empty decides whether getHourlyValues and
    * toString return anything.
    */
   List<Event3> events = new ArrayList();
   final Context context;
   List<String> selectionArgs = new ArrayList();
   String whereClause;

   AnalyticsEventReport(Context context, long startEpoch, long endEpoch, int hourCount, AppAnalyticsSdkDetail config, String eventName, String messageVersion) {
      this.context = context;
      this.startEpoch = startEpoch;
      this.endEpoch = endEpoch;
      this.hourCount = hourCount;
      this.hourlyValues = new long[hourCount];
      this.eventName = eventName;
      this.messageVersion = messageVersion;
      this.config = config;
   }

   void generate() {
      this.queryDatabase();
      this.publish();
   }

   abstract void publish();

   /**
    * Divides each non-zero slot by scalingFactor and rounds to the nearest whole number, e.g. 7
    * with factor 2 gives 3.5, stored as 4. Zero slots are skipped, so they stay exactly zero.
    */
   void scale(double scalingFactor) {
      for(int index = 0; index < this.hourCount; ++index) {
         if (this.hourlyValues[index] != 0L) {
            this.hourlyValues[index] = Math.round((double)this.hourlyValues[index] / scalingFactor);
         }
      }

   }

   /**
    * The slot is the hour distance from startEpoch as computed by DateUtils3.hoursBetween. Because
    * it indexes hourlyValues, the result must lie within 0..hourCount-1.
    */
   int hourIndex(long epochTime) {
      return DateUtils3.hoursBetween(this.startEpoch, epochTime);
   }

   /**
    * Returns null rather than an empty list when no events were read, even if some slots are
    * non-zero. Otherwise it returns a boxed copy in hour order, so editing the list does not touch
    * hourlyValues.
    */
   public List<Long> getHourlyValues() {
      if (!this.hasEvents()) {
         return null;
      } else {
         List listHourlyValues = new ArrayList();
         long[] values = this.hourlyValues;
         int length = values.length;

         for(int index = 0; index < length; ++index) {
            long hourlyCount = values[index];
            listHourlyValues.add(hourlyCount);
         }

         return listHourlyValues;
      }
   }

   public String getMessageVersion() {
      return this.messageVersion;
   }

   public boolean hasEvents() {
      return this.events != null && !this.events.isEmpty();
   }

   /**
    * Produces "name = ?  AND epoch_time >= ?  AND epoch_time < ? ", so the window includes
    * startEpoch and excludes endEpoch. The placeholder order must match buildSelectionArgs.
    */
   void buildWhereClause() {
      this.whereClause = "name".concat(" = ? ");
      this.whereClause = this.whereClause + " AND " + "epoch_time".concat(" >= ? ");
      this.whereClause = this.whereClause + " AND " + "epoch_time".concat(" < ? ");
   }

   /**
    * Appends the event name and the two bounds as decimal strings, in placeholder order. Each call
    * adds three more entries, because the list is never cleared.
    */
   void buildSelectionArgs() {
      this.selectionArgs.add(this.eventName);
      this.selectionArgs.add(String.valueOf(this.startEpoch));
      this.selectionArgs.add(String.valueOf(this.endEpoch));
   }

   void queryDatabase() {
      String packageId = this.config.getPackageId();
      long apkVersion = this.config.getApkVersion();
      int sdkVersion = this.config.getSdkVersion();
      FileLogger.logDebugMessages(TAG, new String[]{"Pull request, queryDbToReportData, event name: ", this.eventName, ", packageId: ", packageId});
      this.buildWhereClause();
      this.buildSelectionArgs();
      Cursor cursor = null;

      try {
         Uri contentUri = AnalyticsUriBuilder.getAnalyticsUri(packageId, "PULL_APP_ANALYTICS_DATA");
         ContentResolver resolver = this.context.getContentResolver();
         cursor = resolver.query(contentUri, (String[])null, this.whereClause, (String[])this.selectionArgs.toArray(new String[this.selectionArgs.size()]), (String)null);
         // A null cursor leaves events empty, so hasEvents() stays false.
         if (cursor == null) {
            return;
         }

         // Newer SDKs put a check row first whose segmentation must match the request
         if (sdkVersion >= 6200) {
            if (cursor.getColumnCount() >= 6) {
               cursor.moveToFirst();
               String dummyValue = cursor.getString(cursor.getColumnIndex("segmentation"));
               // The expected check value is plain string concatenation, e.g. package "p",
               // apkVersion 3 and a window of 100 to 200 give "p3100200".
               String expectedValue = packageId + apkVersion + this.startEpoch + this.endEpoch;
               if (TextUtils.isEmpty(dummyValue) || TextUtils.isEmpty(expectedValue)) {
                  FileLogger.logWarningMessages(TAG, new String[]{"Dummy value is null or empty"});
                  return;
               }

               if (!expectedValue.equals(dummyValue)) {
                  FileLogger.logWarningMessages("Dummy value doesn't match. Returning");
                  return;
               }
            } else {
               FileLogger.logWarningMessages(TAG, new String[]{"Dummy value check fail, received less no. of columns, received columns: " + cursor.getColumnCount(), ", expected: 6"});
               return;
            }
         }

         // For SDK 6200 and above, moveToFirst already sits on the check row, so moveToNext starts
         // at the second row and the check row is never stored. For older SDKs it starts at the
         // first row.
         while(cursor.moveToNext()) {
            Event3 event = new Event3();
            // A row with fewer than six columns still adds an Event3, just with no fields set.
            if (cursor.getColumnCount() >= 6) {
               event.setId(cursor.getLong(cursor.getColumnIndex("_id")));
               event.setEpochTime(cursor.getLong(cursor.getColumnIndex("epoch_time")));
               event.setCount(cursor.getInt(cursor.getColumnIndex("count")));
               event.setSum(cursor.getLong(cursor.getColumnIndex("sum")));
               event.setSegmentation(cursor.getString(cursor.getColumnIndex("segmentation")));
               event.setEventName(cursor.getString(cursor.getColumnIndex("name")));
            }

            this.events.add(event);
         }
      } catch (Exception ex) {
         // Any failure is logged and swallowed, and events added before it stay in the list.
         FileLogger.logErrorMessages(TAG, new String[]{"Exception while querying db to report data, event name: ", this.eventName, ", packageId: ", packageId});
      } finally {
         // Closes the cursor on every path, including the early returns above.
         if (cursor != null) {
            cursor.close();
         }

      }

   }

   @Override
   public String toString() {
      // Returns null when there are no events. Otherwise it gives a header line plus one line per
      // non-zero hour, e.g. "Hour: 3 Value: 12".
      if (this.hasEvents()) {
         String name = "EventName: " + this.eventName;
         name = name + ", MessageVersion: " + this.messageVersion + "\n";

         for(int index = 0; index < this.hourlyValues.length; ++index) {
            if (this.hourlyValues[index] != 0L) {
               name = name + "Hour: " + index + " Value: " + this.hourlyValues[index] + "\n";
            }
         }

         return name;
      } else {
         return null;
      }
   }
}
