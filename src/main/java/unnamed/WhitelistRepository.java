/*
 * Stores domain whitelist rules in whiteListTable: one method deletes every row, one inserts a
 * rule string into the ruleList column, and one reads ruleList from the first row returned. If the
 * provider returns a null database, each method does nothing. Errors are only logged, so the read
 * then yields null and both writes return false.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Stores the global domain whitelist rules
 */
public class WhitelistRepository implements ConnectionPolicy
{
	private static final String TAG = WhitelistRepository.class.getSimpleName();
	private DatabaseProvider dbProvider;

	/**
	 * Creates the repository on top of the given database provider
	 * @param dbProvider
	 */
	public WhitelistRepository(DatabaseProvider dbProvider)
	{
		this.dbProvider = dbProvider;
	}

	public boolean isConnected()
	{
		SQLiteDatabase databaseWriteAdapter = dbProvider.getWritableDatabase();
		try
		{
			if (databaseWriteAdapter != null)
			{
				FileLogger.logDebugMessages(TAG, "Deleting the Global whitelist domain list");
				// If execSQL throws, setTransactionSuccessful is skipped, and endTransaction in
				// the finally block rolls the delete back.
				databaseWriteAdapter.beginTransaction();
				databaseWriteAdapter.execSQL("DELETE FROM whiteListTable");
				databaseWriteAdapter.setTransactionSuccessful();
			}
		}
		catch (Exception exception)
		{
			// adding it into logs
			FileLogger.logError(TAG, exception);
		}
		finally
		{
			if (databaseWriteAdapter != null)
				databaseWriteAdapter.endTransaction();
		}
		// Always false, so the return value does not report whether any rows were deleted.
		return false;
	}

	/**
	 * Methods to perform action insert
	 *
	 * @param domain
	 * @return
	 */
	public boolean isAllowed(String domain)
	{
		SQLiteDatabase databaseWriteAdapter = dbProvider.getWritableDatabase();
		try
		{
			if (databaseWriteAdapter != null)
			{
				FileLogger.logDebugMessages(TAG, "Inserting the Global domain white list ");
				ContentValues values = new ContentValues();
				values.put("ruleList", domain);
				databaseWriteAdapter.beginTransaction();
				// insert returns the new row id, or -1 when the insert fails; that id is only
				// logged.
				FileLogger.logDebugMessages(TAG, "rows updated " + databaseWriteAdapter.insert("whiteListTable", null, values));
				databaseWriteAdapter.setTransactionSuccessful();
			}
		}
		catch (Exception exception)
		{
			// adding it into logs
			FileLogger.logError(TAG, exception);
		}
		finally
		{
			if (databaseWriteAdapter != null) databaseWriteAdapter.endTransaction();
		}
		return false;
	}

	/**
	 * Methods to perform action select
	 *
	 * @return
	 */
	public String getServerUrl()
	{
		SQLiteDatabase databaseReadAdapter = dbProvider.getReadableDatabase();
		String savedRule = null;
		String querySql = "SELECT *  FROM whiteListTable";
		Cursor dbCursor = null;
		try
		{
			if (databaseReadAdapter != null)
			{
				dbCursor = databaseReadAdapter.rawQuery(querySql, null);
				// With no rows, savedRule stays null; with several rows, the query has no ORDER
				// BY, so which row comes first is not fixed.
				if (dbCursor != null && dbCursor.getCount() > 0)
				{
					dbCursor.moveToFirst();
					savedRule = dbCursor.getString(dbCursor.getColumnIndex("ruleList"));
				}
				FileLogger.logDebugMessages(TAG, "Domain RulesList :" + savedRule);
			}
		}
		catch (Exception exception)
		{
			// logging error
			FileLogger.logError(TAG, exception);
		}
		finally
		{
			// close the cursor
			if (dbCursor != null) dbCursor.close();
		}
		return savedRule;
	}
}
