/*
 * Stores review records per app in the appReviews table, selecting rows by the appReviews_appId
 * column. Each write runs in a transaction that endTransaction in the finally block commits only
 * if setTransactionSuccessful was reached, so an exception rolls the whole write back. Errors are
 * logged and swallowed. Reads then return what was collected, usually an empty list, and
 * insertTasks returns -1.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class AppReviewStore implements TaskStorage
{
	private static final String TAG = "jt";

	private AppsDatabaseHelper databaseHelper = null;

	public AppReviewStore(AppsDatabaseHelper helper)
	{
		this.databaseHelper = helper;
	}


	/**
	 * Deletes the rows of every app in one transaction.
	 */
	@Override
	public void clearAll() {
		SQLiteDatabase database = null;
		try
		{
			database = databaseHelper.getWritableDb();
			database.beginTransaction();

			database.delete("appReviews", null, null);

			database.setTransactionSuccessful();

		}
		catch (Exception exception)
		{
			FileLogger.logErrorWithDetails(TAG, exception, "Error while deleted all app review ");
		}
		finally
		{
			if (database != null)
			{
				database.endTransaction();
			}
		}
	}



	/**
	 * Returns at most numReviews reviews for the app, newest reviewDate first; the count becomes
	 * the query's LIMIT string, so numReviews 3 yields the three latest rows or fewer.
	 */
	@Override
	public List<AppUserReviewRecord> queryTasks(String appId, int numReviews)
	{
		List<AppUserReviewRecord> reviews = new ArrayList<>();

		Cursor topReviewCursor = null;

		try
		{
			SQLiteDatabase database = databaseHelper.getReadableDb();
			String whereClause = "appReviews_appId = ?";
			String[] selectionArgs = { appId };
			String sortOrder = "reviewDate DESC ";

			topReviewCursor = database.query("appReviews",
					null,
					whereClause,
					selectionArgs,
					null,
					null,
					sortOrder,
					String.valueOf(numReviews));
			// A null or empty cursor leaves the list empty; the cursor is closed in finally either
			// way.
			if ((topReviewCursor != null) && (topReviewCursor.getCount() > 0))
			{
				while (topReviewCursor.moveToNext())
				{
					AppUserReviewRecord companyReview = new AppUserReviewRecord();
					companyReview.readFromCursor(topReviewCursor);
					reviews.add(companyReview);
				}
			}
		}
		catch (Exception exception)
		{
			FileLogger.logErrorWithDetails(TAG, exception, "Exception while getting top " + numReviews + " reviews for app ", appId);
		}
		finally
		{
			if (topReviewCursor != null)
			{
				topReviewCursor.close();
			}
		}

		return reviews;
	}



	/**
	 * Replaces the app's reviews by deleting the old rows and inserting the new ones in the same
	 * transaction, so an exception restores the old set. Returns the row id of the last non-null
	 * review inserted, or -1 when the list is empty or holds only nulls; the delete still commits
	 * then.
	 */
	@Override
	public long insertTasks(List<AppUserReviewRecord> reviews, String appId)
	{
		long result = -1L;
		SQLiteDatabase database = null;
		try
		{

			database = databaseHelper.getWritableDb();
			database.beginTransaction();

			final String whereClause = "appReviews_appId = ?";
			final String[] selectionArgs = { appId };

			database.delete("appReviews", whereClause, selectionArgs);

			for (int i = 0; i < reviews.size(); i++)
			{
				AppUserReviewRecord review = reviews.get(i);
				if (review != null)
				{
					result = database.insert("appReviews",
							null,
							review.toContentValues());
					// A failed single insert is only logged: the transaction still commits the
					// rows that went in, and a later successful insert overwrites result.
					if (result == -1)
					{
						FileLogger.logErrorMessages(TAG,
								"error in parsing review in database ", review.getReviewId());
					}
				}
			}

			database.setTransactionSuccessful();

		}
		catch (Exception exception)
		{
			FileLogger.logErrorWithDetails(TAG, exception, "Error while inserting app reviews " + reviews.toString() + " for appId " + appId);
		}
		finally
		{
			if (database != null)
			{
				database.endTransaction();
			}
		}

		return result;
	}


	/**
	 * Deletes all of one app's reviews; an exception leaves them in place.
	 */
	@Override
	public void removeTasks(String appId) {
		SQLiteDatabase database = null;
		try
		{
			database = databaseHelper.getWritableDb();
			String selectionArgs[] = { appId };

			String whereClause = "appReviews_appId = ?";

			database.beginTransaction();
			database.delete("appReviews", whereClause, selectionArgs);

			database.setTransactionSuccessful();
		}
		catch (Exception exception)
		{
			FileLogger.logErrorWithDetails(TAG, exception, "Error while deleted app review for appId: " + appId);
		}
		finally
		{
			if (database != null)
			{
				database.endTransaction();
			}
		}
	}


	/**
	 * Like queryTasks but with no limit and no sort order, so rows come back in the database's own
	 * order.
	 */
	@Override
	public List<AppUserReviewRecord> fetchTasks(String appId)
	{
		List<AppUserReviewRecord> reviews = new ArrayList<>();

		Cursor appReviewsCursor = null;

		try
		{
			SQLiteDatabase database = databaseHelper.getReadableDb();
			String whereClause = "appReviews_appId = ?";
			String[] selectionArgs = { appId };

			appReviewsCursor = database.query("appReviews",
					null,
					whereClause,
					selectionArgs,
					null,
					null,
					null);

			if ((appReviewsCursor != null) && (appReviewsCursor.getCount() > 0))
			{
				while (appReviewsCursor.moveToNext())
				{
					AppUserReviewRecord companyReview = new AppUserReviewRecord();
					companyReview.readFromCursor(appReviewsCursor);
					reviews.add(companyReview);
				}
			}

		}
		catch (Exception exception)
		{
			FileLogger.logErrorWithDetails(TAG, exception, "Exception while getting reviews for app ", appId);
		}
		finally
		{
			if (appReviewsCursor != null)
			{
				appReviewsCursor.close();
			}
		}

		return reviews;
	}
}
