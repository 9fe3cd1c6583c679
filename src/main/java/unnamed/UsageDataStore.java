/*
 * Keeps network data usage records in one SQLCipher table, datausage, reached through the given
 * helper. Each insert or delete runs in its own transaction and catches any exception after
 * logging it. On failure the call does nothing or returns zero. Pruning removes rows by start time
 * relative to a calendar date. Reading returns daily totals per usage group over a recent window.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class UsageDataStore implements CalendarEventStore
{
    private static final String TAG = "pn6";
    private ControlAgentDbHelper            helper;

    /**
     * Create a store on top of the given database helper
     * 
     * @param helper
     */
    public UsageDataStore(ControlAgentDbHelper helper)
    {
        this.helper = helper;
    }

    /**
     * Converts days into milliseconds
     * 
     * @param days
     * @return
     */
    private long daysToMillis(int days)
    {
        // 24L forces long arithmetic; with int math, 30 days would already overflow (30 ×
        // 86,400,000 = 2,592,000,000 > Integer.MAX_VALUE). For example, 40 days gives
        // 3,456,000,000 ms.
        return days * 24L * 60 * 60 * 1000;
    }

    @Override
    public void deleteAll()
    {
        SQLiteDatabase db = null;
        try
        {
            db = helper.getWritableDb();
            FileLogger.logInfoMessages(TAG, "Deleting data from all TEM tables");
            db.beginTransaction();
            // A null where clause removes every row of datausage.
            db.delete("datausage", null, null);
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            FileLogger.logError(TAG, e);
        }
        finally
        {
            // db stays null if getWritableDb throws; then no transaction was begun and none must
            // be ended. If setTransactionSuccessful did not run, endTransaction rolls the work
            // back.
            if(db!=null)
            {
                db.endTransaction();
            }
        }
    }

    /**
     * Add data usage record
     * 
     * @param usage
     */
    @Override
    public void addEvent(DataUsageModel usage)
    {
        SQLiteDatabase db = null;
        try
        {
            db = helper.getWritableDb();
            FileLogger.logInfoMessages(TAG, "Inserting usage data:" + usage);
            db.beginTransaction();
            String insertStatement = "INSERT INTO datausage"
                                + " (starttime, endtime, rx, tx, usagegroup, country, carrier, interfacenm,subscriberid) "
                                + " VALUES (?,?,?,?,?,?,?,?,?)";
            // Values bind in the same order as the column list above; reordering either side
            // stores data in the wrong columns.
            Object[] inserts = new Object[] { usage.getStartTime(),
                usage.getEndTime(), usage.getRx(), usage.getTx(),
                usage.getUsageGroup(), usage.getCountry(), usage.getCarrier(),
                usage.getInterfaceName(), usage.getSimSubscriberId()  };
            db.execSQL(insertStatement, inserts);
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            FileLogger.logError(TAG, e);
        }
        finally
        {
            if (db != null)
            {
                db.endTransaction();
            }
        }
    }

    /**
     * Delete data usage older than 30 days before the specified date;
     * moves the given calendar back by 30 days
     * 
     * @param date
     */
    @Override
    public int countEventsBefore(Calendar date)
    {
        SQLiteDatabase db = null;
        int deletedRecords= 0;
        try
        {
            db = helper.getWritableDb();
            db.beginTransaction();
            // Mutates the caller's Calendar: once this line runs, the date stays 30 days earlier
            // after the call returns, even if the delete fails.
            date.add(Calendar.DAY_OF_YEAR, -30);
            String[] args = new String[]
            { TelephonyUtils.formatGmtTime(date.getTimeInMillis())};
            FileLogger.logDebugMessages(TAG,"Deleting the Data Usage older than "+args[0]);
            // Deletes rows starting at or before the cutoff. DATETIME on both sides compares
            // normalized timestamps, and a value SQLite cannot parse yields NULL, so that row is
            // kept. Returns the deleted count, or 0 on failure.
            deletedRecords=db.delete("datausage",
                "DATETIME(starttime) <= DATETIME(?)", args);
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            FileLogger.logError(TAG, e);
        }
        finally
        {
            if (db != null)
            {
                db.endTransaction();
            }
        }
        return deletedRecords;
    }
    
    /**
     * Delete data usage after specified date
     * 
     * @param date
     */
    @Override
    public int countEventsAfter(Calendar date)
    {
        SQLiteDatabase db = null;
        int deletedRecords= 0;
        try
        {
            db = helper.getWritableDb();
            FileLogger.logDebugMessages(TAG, "Deleting current day data");
            db.beginTransaction();
            String[] args = new String[]
            { TelephonyUtils.formatGmtTime(date.getTimeInMillis())};
            // The cutoff is inclusive: a row starting exactly at the given instant is deleted too.
            // Unlike countEventsBefore, this method leaves the Calendar unchanged.
            deletedRecords=db.delete("datausage",
                "DATETIME(starttime) >= DATETIME(?)", args);
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            FileLogger.logError(TAG, e);
        }
        finally
        {
            if (db != null)
            {
                db.endTransaction();
            }
        }
        return deletedRecords;
    }

    /**
     * Get the data usage of the last 40 days, summed per day and usage group
     */
    @Override
    public List<DataUsageModel> getEvents()
    {
        List<DataUsageModel> usageList = new ArrayList<DataUsageModel>();
        Cursor cursor = null;
        try
        {
            SQLiteDatabase db = helper.getReadableDb();

            // The query keeps only rows starting strictly after now minus daysToMillis(40), which
            // is 3,456,000,000 ms. The cutoff goes through the same GMT formatter used when
            // pruning.
            FileLogger.logDebugMessages(TAG,"Getting usage data");
            // Rows are grouped by day of starttime and usage group, with rx and tx summed. Country
            // and carrier are not grouped, so SQLite takes each from one row in its group.
            cursor = db.rawQuery("SELECT "
                    + "DATE(starttime) date,"
                    + " SUM(rx) rx, " 
                    + " SUM(tx) tx, "
                    + " usagegroup," 
                    + " country,"
                    + " carrier "
                    + " FROM "
                    + "datausage "
                    + " WHERE DATETIME(starttime) > DATETIME(?) "
                    + " GROUP BY DATE(starttime), usagegroup ORDER BY DATE(starttime) DESC",
                    new String[] { TelephonyUtils.formatGmtTime(System.currentTimeMillis()
                        - daysToMillis(40)) });
            
            // An empty result skips the loop and returns the empty list; rows arrive newest day
            // first.
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                while(!cursor.isAfterLast())
                {
                    DataUsageModel model = new DataUsageModel();
                    model.setDate(cursor.getString(0));
                    model.setRx(cursor.getLong(1));
                    model.setTx(cursor.getLong(2));
                    model.setUsageGroup(cursor.getString(3));
                    model.setCountry(cursor.getString(4));
                    model.setCarrier(cursor.getString(5));
                    usageList.add(model);
                    cursor.moveToNext();
                }
            }
        }
        catch (Exception e)
        {
            // On failure, the models already read are still returned, so the list may be partial.
            FileLogger.logError(TAG, e);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return usageList;
    }
}
