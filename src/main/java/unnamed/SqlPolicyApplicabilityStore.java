/*
 * Stores policy applicability rows (policy_id, type, data) in the policyApplicabilityDetails table
 * of an SQLCipher database reached through ControlAgentDbHelper. Reads use the readable database,
 * and writes use the writable one inside a transaction that is committed only when every step
 * succeeds. Each method catches exceptions and logs them, then returns an empty or partial list,
 * null, or nothing instead of throwing. A static block fills two lookup maps between day-of-week
 * bit codes and three-letter names.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class SqlPolicyApplicabilityStore implements PolicyApplicabilityStore{
    private static final String TAG = "v55";
    ControlAgentDbHelper databaseProvider;

    // Day-of-week bit flags and their short names
    static {
        // Each day gets its own power-of-two bit, from SUN 1 through SAT 64, and the second map is
        // the exact inverse of the first, e.g. "WED" maps to 8 and 8 maps back to "WED".
        Map<Integer, String> namesByCode = dayNamesByCode;
        namesByCode.put(1, "SUN");
        namesByCode.put(2, "MON");
        namesByCode.put(4, "TUE");
        namesByCode.put(8, "WED");
        namesByCode.put(16, "THU");
        namesByCode.put(32, "FRI");
        namesByCode.put(64, "SAT");
        Map<String, Integer> codesByName = dayCodesByName;
        codesByName.put("SUN", 1);
        codesByName.put("MON", 2);
        codesByName.put("TUE", 4);
        codesByName.put("WED", 8);
        codesByName.put("THU", 16);
        codesByName.put("FRI", 32);
        codesByName.put("SAT", 64);
    }

    public SqlPolicyApplicabilityStore(ControlAgentDbHelper databaseProvider) {
        this.databaseProvider = databaseProvider;
    }


    /**
     * These return the shared static maps themselves, so changes made through them are seen by
     * every caller.
     */
    public static Map<Integer, String> getDayNamesByCode() {
        return dayNamesByCode;
    }

    public static Map<String, Integer> getDayCodesByName() {
        return dayCodesByName;
    }

    @Override
    public List<String> getPolicyIds()  {

        // Every row is read, so a policy stored under several types appears once per row; a
        // failure part way returns the ids read so far.
        List<String> policyIds = new ArrayList<String>() ;
        Cursor cursor = null;
        try{
            SQLiteDatabase db = databaseProvider.getReadableDb();

            cursor = db.query("policyApplicabilityDetails", new String[]{ "policy_id"},
                    null, null, null, null, null);

            if(cursor != null && cursor.moveToFirst()){
                do{
                    policyIds.add(cursor.getString(cursor.getColumnIndex("policy_id")));
                }while(cursor.moveToNext());
            }
        }
        catch (Exception e){
            FileLogger.logInfoWithDetails(TAG,e,"Exception occured while querying database for policyId");

        }
        finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return policyIds;
    }

    @Override
    public String getApplicabilityData(String type, String policyId)  {


        Cursor cursor = null;
        try{
            SQLiteDatabase db = databaseProvider.getReadableDb();

            String selection = "type = ? AND policy_id = ?";

            String[] selectionArgs = {type, policyId};

            FileLogger.logInfoMessages(TAG, "Querying for data for given type ",type, " policy id is ", policyId);

            cursor = db.query("policyApplicabilityDetails", new String[]{"data"},
                    selection,selectionArgs, null, null, null);

            // Exactly one matching row is required, and none or several give null; the finally
            // block still closes the cursor after the value has been read and returned.
            if(cursor != null && cursor.getCount()==1){

                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndex("data"));
            }
        }
        catch (Exception e){
            FileLogger.logInfoWithDetails(TAG,e,"Exception occured while querying database");
        }
        finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public void insertDetails(String type, String data, String policyId)  {


        // A null type, or data that is null or empty, ends the call with nothing stored; policyId
        // is not checked.
        if(type == null || data == null || data.isEmpty()) {
            return;
        }

        SQLiteDatabase db = null;
        try {
            db = databaseProvider.getWritableDb();
            if (db != null) {
                db.beginTransaction();
                FileLogger.logInfoMessages(TAG,"Inserting details for type ",type);
                ContentValues contentValues = new ContentValues();
                contentValues.put("policy_id", policyId);
                contentValues.put("type", type);
                contentValues.put("data", data);
                // insert never replaces an existing row; if two rows end up with the same type and
                // policy id, getApplicabilityData returns null for that pair.
                db.insert("policyApplicabilityDetails", null, contentValues);
                db.setTransactionSuccessful();
            }
        }
        catch (Exception e){
            FileLogger.logInfoWithDetails(TAG,e,"Exception occured while inserting policy applicability details");
        }
        finally {
            if(db!=null) {
                // endTransaction commits only if setTransactionSuccessful ran, so after an
                // exception the insert is rolled back.
                db.endTransaction();
            }
        }
    }

    @Override
    public void deletePolicyDetails(String policyId) {

        SQLiteDatabase db = null;
        try{
            db = databaseProvider.getWritableDb();
            if(db!=null) {
                db.beginTransaction();
                // Removes the rows of every type stored for this policy id.
                String selection =  "policy_id = ? ";
                String[] selectionArgs = {policyId};

                FileLogger.logInfoMessages(TAG,"Deleting  applicability details for policy id "+policyId);
                db.delete("policyApplicabilityDetails",selection, selectionArgs);
                FileLogger.logInfoMessages(TAG,"Delete successful for policy id "+policyId);
                db.setTransactionSuccessful();
            }
        }
        catch (Exception e){
            FileLogger.logErrorWithDetails(TAG,e,"Exception while deleting applicability details ");
        }
        finally {
            if(db!=null) {
                db.endTransaction();
            }
        }
    }
    @Override
    public void deleteAllDetails() {
        SQLiteDatabase db = null;
        try{
            db = databaseProvider.getWritableDb();
            if(db!=null) {
                db.beginTransaction();
            FileLogger.logInfoMessages(TAG,"Deleting all applicability details ");
                // A null where clause and null arguments delete every row in the table.
                db.delete("policyApplicabilityDetails",null, null);
            FileLogger.logInfoMessages(TAG,"Delete successful");
                db.setTransactionSuccessful();
            }
        }
        catch (Exception e){
            FileLogger.logErrorWithDetails(TAG,e,"Exception while deleting applicability details ");
        }
        finally {
            if(db!=null) {
                db.endTransaction();
            }
        }
    }

}
