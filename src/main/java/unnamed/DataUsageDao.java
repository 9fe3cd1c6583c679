/*
 * Stores per-interval data usage and a single mobile data counter in two tables of an SQLCipher
 * database opened through ControlAgentDbHelper. Usage rows are added one at a time, read back as
 * per-day totals for the last seven days, and pruned once older than eight days. The counter row
 * is replaced, updated in place, read and counted. Every method first checks that the helper
 * returned a database and catches any exception, logging it through FileLogger instead of
 * throwing. As a result, failures show up only as empty, null, false or -1 results. Writes run in
 * transactions, and one that throws is rolled back because setTransactionSuccessful is never
 * reached.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class DataUsageDao implements ItemStore6 {

    private static final String TAG = "qn6";
    private ControlAgentDbHelper dbProvider;

    public DataUsageDao(ControlAgentDbHelper controlAgentDatabaseHelper) {
        this.dbProvider = controlAgentDatabaseHelper;
    }

    @Override
    public void clearAllData() {
        SQLiteDatabase db = dbProvider.getWritableDatabase();
        if(db != null) {
            try {
                FileLogger.logDebugMessages(TAG, "Deleting data from all TEM tables");
                // Both tables are emptied inside one transaction, so either both deletes take
                // effect or neither does.
                db.beginTransaction();
                db.delete("datausage", null, null);
                db.delete("mobilecounter", null, null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public void setItem(MobileDataCounter mobileDatacounter) {
        SQLiteDatabase db = dbProvider.getWritableDatabase();
        if(db != null) {
            try {
                FileLogger.logDebugMessages(TAG, "Resetting the Mobile Data Counter to:" + mobileDatacounter);
                db.beginTransaction();
                // Deleting before inserting keeps at most one counter row. Both steps run in one
                // transaction, so a failed insert leaves the previous row in place.
                db.execSQL("DELETE FROM mobilecounter");
                // Values bind to the placeholders by position, so the getter list must match the
                // column list one for one.
                db.execSQL("INSERT INTO mobilecounter(starttime, startrx, starttx, currentrx, currenttx, usagegroup, country, carrier, updatetime)  VALUES(?,?,?,?,?,?,?,?,?)", new Object[]{
                        mobileDatacounter.getStartTime(),
                        mobileDatacounter.getStartRx(),
                        mobileDatacounter.getStartTx(),
                        mobileDatacounter.getCurrentRx(),
                        mobileDatacounter.getCurrentTx(),
                        mobileDatacounter.getUsageGroup(),
                        mobileDatacounter.getCountry(),
                        mobileDatacounter.getCarrier(),
                        mobileDatacounter.getUpdateTime()
                });
                db.setTransactionSuccessful();
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public void clear() {
        SQLiteDatabase db = dbProvider.getWritableDatabase();
        if(db != null){
            try{
                FileLogger.logDebugMessages(TAG, "Deleting the Data Usage older than 8 days");
                db.beginTransaction();
                // DATE gives midnight of the day eight days back as text, and DATETIME(starttime)
                // is compared with it as a string. If today is day D, rows starting before D-8 at
                // 00:00:00 are deleted. A starttime that SQLite cannot parse gives NULL, which
                // matches nothing, so such rows are kept.
                db.execSQL("DELETE FROM datausage WHERE DATETIME(starttime) < DATE('now', '-8 day')");
                db.setTransactionSuccessful();
            }catch (Exception e){
                FileLogger.logError(TAG, e);
            }finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public List<DataUsageModel> getItems() {
        List<DataUsageModel> usageModelList = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = dbProvider.getReadableDatabase();
        if(db != null){
            try {
                FileLogger.logDebugMessages(TAG, "Getting usage data for last 7 days");
                // Sums rx and tx per calendar day and usage group, newest day first. The cutoff is
                // midnight of D-7 as text, and a row at exactly that midnight still counts because
                // its longer DATETIME text sorts after the shorter date text. country and carrier
                // are not grouped, so SQLite takes them from one row of each group.
                cursor = db.rawQuery("SELECT DATE(starttime) date, SUM(rx) rx,  SUM(tx) tx,  usagegroup, country, carrier  FROM datausage  WHERE DATETIME(starttime) > DATE('now', '-7 day')  GROUP BY DATE(starttime), usagegroup  ORDER BY DATE(starttime) DESC", null);
                // With no rows the loop never runs and the method returns an empty list, never
                // null.
                if(cursor.getCount() > 0){
                    cursor.moveToFirst();
                    while(!cursor.isAfterLast()){
                        DataUsageModel dataUsageModel = new DataUsageModel();
                        // Indexes 0 to 5 follow the SELECT order: date, rx, tx, usagegroup,
                        // country, carrier.
                        dataUsageModel.setDate(cursor.getString(0));
                        dataUsageModel.setRx(cursor.getLong(1));
                        dataUsageModel.setTx(cursor.getLong(2));
                        dataUsageModel.setUsageGroup(cursor.getString(3));
                        dataUsageModel.setCountry(cursor.getString(4));
                        dataUsageModel.setCarrier(cursor.getString(5));
                        usageModelList.add(dataUsageModel);
                        cursor.moveToNext();
                    }
                }
            }catch (Exception e){
                FileLogger.logError(TAG, e);
            }finally {
                if(cursor != null)
                    cursor.close();
            }
        }
        return usageModelList;
    }

    @Override
    public void addItem(DataUsageModel dataUsageModel) {
        SQLiteDatabase db = dbProvider.getWritableDatabase();
        if(db != null) {
            try {
                FileLogger.logInfoMessages(TAG, "Inserting usage data:" + dataUsageModel);
                db.beginTransaction();
                // Each call appends one interval row and replaces nothing. Calling twice with the
                // same model stores two rows, which getItems then adds together.
                db.execSQL("INSERT INTO datausage (starttime, endtime, rx, tx, usagegroup, country, carrier, interfacenm)  VALUES (?,?,?,?,?,?,?,?)", new Object[]{
                        dataUsageModel.getStartTime(), dataUsageModel.getEndTime(),
                        dataUsageModel.getRx(), dataUsageModel.getTx(),
                        dataUsageModel.getUsageGroup(), dataUsageModel.getCountry(),
                        dataUsageModel.getCarrier(), dataUsageModel.getInterfaceName()});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public MobileDataCounter getItem() {
        // Stays null when the database is missing, the table is empty or the query fails.
        MobileDataCounter mobileDataCounter = null;
        SQLiteDatabase db = dbProvider.getReadableDatabase();
        Cursor cursor = null;
        if(db != null) {
            try {
                // Only the row with the greatest starttime is read; that is the only row when
                // setItem alone has written the table.
                cursor = db.rawQuery("SELECT starttime, startrx, starttx, currentrx, currenttx, usagegroup, country, carrier, updatetime  FROM mobilecounter ORDER BY starttime DESC LIMIT 1", null);
                if(cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    mobileDataCounter = new MobileDataCounter(
                            cursor.getString(cursor.getColumnIndex("starttime")),
                            cursor.getLong(cursor.getColumnIndex("startrx")),
                            cursor.getLong(cursor.getColumnIndex("starttx")),
                            cursor.getLong(cursor.getColumnIndex("currentrx")),
                            cursor.getLong(cursor.getColumnIndex("currenttx")),
                            cursor.getString(cursor.getColumnIndex("usagegroup")),
                            cursor.getString(cursor.getColumnIndex("country")),
                            cursor.getString(cursor.getColumnIndex("carrier")),
                            cursor.getString(cursor.getColumnIndex("updatetime")));
                }
                FileLogger.logDebugMessages(TAG, "Mobile Data Counter:" + mobileDataCounter);
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            }  finally {
                if(cursor != null)
                    cursor.close();
            }

        }
        return mobileDataCounter;
    }

    @Override
    public int indexOf(MobileDataCounter mobileDataCounter) {
        SQLiteDatabase db = dbProvider.getWritableDatabase();
        // -1 means no update ran, either because there is no database or because an exception was
        // thrown before update returned.
        int rowsUpdated = -1;
        if(db != null) {
            try {
                FileLogger.logInfoMessages(TAG,
                        "Updating the Mobile Data Counter Rx/Tx values:"+mobileDataCounter);
                // Only the start, current and update values are written; usagegroup, country and
                // carrier keep their stored values.
                ContentValues values = new ContentValues();
                values.put("starttime",
                        mobileDataCounter.getStartTime());
                values.put("startrx",
                        mobileDataCounter.getStartRx());
                values.put("starttx",
                        mobileDataCounter.getStartTx());
                values.put("currentrx",
                        mobileDataCounter.getCurrentRx());
                values.put("currenttx",
                        mobileDataCounter.getCurrentTx());
                values.put("updatetime",
                        mobileDataCounter.getUpdateTime());
                db.beginTransaction();
                // A null WHERE clause updates every row. The result is the number of rows changed,
                // which is 0 when the table is empty.
                rowsUpdated = db.update("mobilecounter", values, null, null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            }finally {
                db.endTransaction();
            }
        }
        return rowsUpdated;
    }

    @Override
    public boolean isEmpty() {
        SQLiteDatabase db = dbProvider.getReadableDatabase();
        Cursor cursor = null;
        // Starting at false means a missing database or a failed query also reports false.
        boolean isEmpty = false;
        if(db != null) {
            try {
                // COUNT always yields exactly one result row, so getCount is 1 whenever the query
                // runs.
                cursor = db.rawQuery("SELECT COUNT(1) FROM mobilecounter", null);
                if(cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // true only when exactly one counter row is stored
                    isEmpty = cursor.getLong(0) == 1;
                }
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            } finally {
                if(cursor != null)
                    cursor.close();
            }
        }
        return isEmpty;
    }

}
