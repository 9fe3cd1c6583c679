package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Single process-wide store over LauncherContract.Items rows, addressed by _key and _type. Every
 * method catches and logs exceptions, so a failure shows up as no change, false, null or an empty
 * list, never as a throw.
 */
public class ContainerItemStore implements EmailDataStore {

	private static final String TAG = "bw0";
	private final Context context;
	private static EmailDataStore instance;
	private static final Object lock = new Object();

	private ContainerItemStore(Context context) {
		// Holds the application context so the singleton does not keep an Activity alive.
		this.context = context.getApplicationContext();
	}

	/**
	 * Only the first caller's context is used; once instance is set, later contexts are ignored.
	 */
	public static EmailDataStore getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				// Checked again under the lock so that two threads racing past the outer check
				// create only one store.
				if (instance == null) {
					instance = new ContainerItemStore(context);
				}
			}
		}

		return instance;
	}

	/**
	 * Method that updates addedToHome value for a service in database.
	 *
	 * @param key
	 * @param type
	 * @param addedToHome
	 */
	@Override
	public void putIntValue(String key, String type, int addedToHome) {
		try {
			ContentValues values = new ContentValues();
			values.put("_addedToHome", addedToHome);

			String[] selectionArgs = new String[2];
			selectionArgs[0] = key;
			selectionArgs[1] = type;

			// Updates every row matching the key and type; if no row matches, nothing changes and
			// nothing is reported.
			context.getContentResolver().update(LauncherContract.Items.CONTENT_URI, values,
					"_key = ? AND _type = ?",
					selectionArgs);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while updating items of type ", type,
					" key ", key);
		}
	}

	/**
	 * Method to enquire whether a particular key and type has been added to the home screen.
	 *
	 * @param key
	 * @param type
	 * @return boolean
	 */
	@Override
	public boolean containsValue(String key, String type) {
		Cursor currentDefault = null;
		boolean result = false;
		try {
			String[] selectionArgs = new String[3];
			selectionArgs[0] = key;
			selectionArgs[1] = type;
			// Matches only rows whose _addedToHome is exactly 2. hasEntry accepts any non-zero
			// value, so a row holding 1 is found by hasEntry but not here.
			selectionArgs[2] = Integer.toString(2);

			currentDefault = context.getContentResolver().query(LauncherContract.Items.CONTENT_URI, null,
					"_key = ? AND _type = ? AND _addedToHome = ?", selectionArgs, null);
			if (currentDefault != null && currentDefault.moveToFirst()) {
				result = true;
			}
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e,
					"Exception while querying if item is added to home");
		} finally {
			if (currentDefault != null) {
				currentDefault.close();
			}
		}
		return result;
	}
	
	/**
	 * Method that marks a launcher item as disabled in the database
	 *
	 * @param key
	 * @param type
	 */
	@Override
	public void putValue(String key, String type) {
		try {
			ContentValues values = new ContentValues();
			// Despite the method name, this disables matching rows (_isEnabled = 0);
			// clearEntryValue sets it back to 1.
			values.put("_isEnabled", 0);

			String[] selectionArgs = new String[2];
			selectionArgs[0] = key;
			selectionArgs[1] = type;

			context.getContentResolver().update(LauncherContract.Items.CONTENT_URI, values,
					"_key = ? AND _type = ?",
					selectionArgs);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while updating items of type ", type,
					" key ", key);
		}
	}

	/**
	 * Method that copies the launch default, badge text and added-to-home values of an existing
	 * entry with the same end point and type into the given container item.
	 *
	 * @param containerInfo
	 */
	@Override
	public void saveEntry(String endPoint, String type, ContainerInfo containerInfo) {
		// Nothing is written to the store here; only the passed object changes. With no existing
		// row, containerInfo keeps its own three values.
		ContainerInfo defaultContainerInfo = findEntry(endPoint, type);
		if (defaultContainerInfo != null) {
			FileLogger.logDebugMessages(TAG, "Existing configuration found key:", endPoint,
					" type:", type);
			containerInfo.setDefaultForLaunch(defaultContainerInfo.getDefaultForLaunch());
			containerInfo.setBadgeText(defaultContainerInfo.getBadgeText());
			containerInfo.setAddedToHome(defaultContainerInfo.getAddedToHome());
			FileLogger.logDebugMessages(TAG, "Existing item badge count:",
					defaultContainerInfo.getBadgeText());
		} else {

			FileLogger.logDebugMessages(TAG, "Existing configuration not found key:", endPoint,
					" type:", type);

		}
	}

	/**
	 * Method that disables all entries of a particular type.
	 *
	 * @param type
	 */
	@Override
	public void deleteByOwner(String type) {
		try {
			ContentValues values = new ContentValues();
			// Disables rather than deletes: rows of this type stay in the store with _isEnabled =
			// 0. deleteByKey is the method that removes them.
			values.put("_isEnabled", 0);

			String[] selectionArgs = new String[1];
			selectionArgs[0] = type;

			context.getContentResolver().update(LauncherContract.Items.CONTENT_URI, values, "_type = ?",
					selectionArgs);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while updating items of type ", type);
		}
	}

	/**
	 * Method that enquires whether any associated data is found against the input endpoint and type.
	 *
	 * @param endPoint
	 * @param type
	 * @return boolean
	 */
	@Override
	public boolean containsEntry(String endPoint, String type) {
		Cursor currentDefault = null;
		boolean result = false;
		try {
			String[] selectionArgs = new String[2];
			selectionArgs[0] = endPoint;
			selectionArgs[1] = type;

			// True for any matching row, whatever its enabled, default or added-to-home flags.
			currentDefault = context.getContentResolver().query(LauncherContract.Items.CONTENT_URI, null,
					"_key = ? AND _type = ?",
					selectionArgs, null);
			if (currentDefault != null && currentDefault.moveToFirst()) {
				result = true;
			}
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e,
					"Exception while checking if container item is present");
		} finally {
			if (currentDefault != null) {
				currentDefault.close();
			}
		}
		return result;
	}

	/**
	 * Gets the current default launch item from the container store.
	 *
	 * @return ContainerInfo A ContainerInfo object or null if no current default is found.
	 */
	@Override
	public ContainerInfo getCurrentEntry() {
		Cursor currentDefault = null;
		ContainerInfo result = null;
		try {
			String[] selectionArgs = new String[1];
			selectionArgs[0] = String.valueOf(1);
			// If more than one row has _isDefForLaunch = 1, the first row the provider returns
			// wins.
			currentDefault = context.getContentResolver().query(LauncherContract.Items.CONTENT_URI,
					LauncherContract.PROJECTION, "_isDefForLaunch=?", selectionArgs, null);
			if (currentDefault != null && currentDefault.moveToFirst()) {
				result = ContainerInfo.fromCursor(currentDefault);
			}

		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while getting launcher item");
		} finally {
			if (currentDefault != null) {
				currentDefault.close();
			}
		}
		return result;
	}

	/**
	 * Puts the container info in the store as the default for launch.
	 *
	 * @param endPoint The endpoint of the container item to be marked
	 * @param type The type of the container item to be marked
	 */
	@Override
	public void markEntry(String endPoint, String type) {
		try {
			ContentValues values = new ContentValues();
			// Does not clear the flag on other rows. Use updateEntryValue on the old default so
			// getCurrentEntry sees a single default.
			values.put("_isDefForLaunch", 1);

			String[] selectionArgs = new String[2];
			selectionArgs[0] = endPoint;
			selectionArgs[1] = type;

			context.getContentResolver().update(LauncherContract.Items.CONTENT_URI, values,
					"_key = ? AND _type = ?",
					selectionArgs);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while updating items of type ", type,
					" key ", endPoint);
		}
	}

	/**
	 * Updates the default for launch field for this item as not set.
	 */
	@Override
	public void updateEntryValue(String endPoint, String type) {
		try {
			ContentValues values = new ContentValues();
			values.put("_isDefForLaunch", 0);

			String[] selectionArgs = new String[2];
			selectionArgs[0] = endPoint;
			selectionArgs[1] = type;

			context.getContentResolver().update(LauncherContract.Items.CONTENT_URI, values,
					"_key = ? AND _type = ?",
					selectionArgs);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while updating items of type ", type,
					" key ", endPoint);
		}
	}

	/**
	 * Updates the badge count of the mdm container entry with the given key.
	 *
	 * @param key
	 * @param badgeCount
	 */
	@Override
	public void removeEntryValue(String key, String badgeCount) {
		// Sets the badge text of the container_mdm row; nothing is removed.
		putTriple(key, "container_mdm", badgeCount);
	}

	/**
	 * Method to enable a launcher entry.
	 *
	 * @param key
	 * @param type
	 */
	@Override
	public void clearEntryValue(String key, String type) {
		try {
			ContentValues values = new ContentValues();
			values.put("_isEnabled", 1);

			String[] selectionArgs = new String[2];
			selectionArgs[0] = key;
			selectionArgs[1] = type;

			context.getContentResolver().update(LauncherContract.Items.CONTENT_URI, values,
					"_key = ? AND _type = ?",
					selectionArgs);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while updating items of type ", type,
					" key ", key);
		}
	}

	@Override
	public List<ContainerInfo> getAllEntries() {
		// Below query returns only items which have been added to home
		String[] selectionArgs = new String[1];
		// Any non-zero _addedToHome counts, so rows holding 1 and rows holding 2 are both listed.
		selectionArgs[0] = String.valueOf(0);
		// The list is never null. A null cursor gives an empty list, and an exception mid-loop
		// returns the rows read so far.
		List<ContainerInfo> containerInfoList = new ArrayList<ContainerInfo>();
		Cursor containerInfoCursor = null;

		try {
			containerInfoCursor = context.getContentResolver().query(LauncherContract.Items.CONTENT_URI,
					LauncherContract.PROJECTION, "_addedToHome!=?", selectionArgs, null);
			if (containerInfoCursor != null) {

				while (containerInfoCursor.moveToNext()) {
					ContainerInfo containerInfo = ContainerInfo.fromCursor(containerInfoCursor);
					containerInfoList.add(containerInfo);
				}
			}
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while getting all shortcuts");
		} finally {
			if (containerInfoCursor != null) {
				containerInfoCursor.close();
			}
		}
		return containerInfoList;
	}

	/**
	 * Method to update the containerinfolist with badgeCount.
	 *
	 * @param key
	 * @param type
	 * @param badgeCount
	 */
	@Override
	public void putTriple(String key, String type, String badgeCount) {
		try {
			ContentValues values = new ContentValues();
			// The badge is stored as given, so an empty or null value overwrites the old text;
			// putWithLimits skips such a value instead.
			values.put("_badgeText", badgeCount);

			String[] selectionArgs = new String[2];
			selectionArgs[0] = key;
			selectionArgs[1] = type;

			context.getContentResolver().update(LauncherContract.Items.CONTENT_URI, values,
					"_key = ? AND _type = ?",
					selectionArgs);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while updating items of type ", type,
					" key ", key);
		}
	}

	/**
	 *
	 * Method to update the containerinfolist with badgeCount and configured.
	 *
	 * @param key
	 * @param type
	 * @param badgeCount
	 * @param configured
	 * @param defaultForLaunch
	 */
	@Override
	public void putWithLimits(String key, String type, String badgeCount, Integer configured,
			Integer defaultForLaunch) {
		try {
			// Only supplied fields are written. An empty badge, or a null configured or
			// defaultForLaunch, leaves that column as it was.
			ContentValues values = new ContentValues();if (!TextUtils.isEmpty(badgeCount)) {
				values.put("_badgeText", badgeCount);
			}if (configured != null) {
				values.put("_isConfigured", configured);
			}if (defaultForLaunch != null) {
				values.put("_isDefForLaunch", defaultForLaunch);
			}

			FileLogger.logInfoMessages(TAG, "Updating container data as: " + values);

			String[] selectionArgs = new String[2];
			selectionArgs[0] = key;
			selectionArgs[1] = type;

			context.getContentResolver().update(LauncherContract.Items.CONTENT_URI, values,
					"_key = ? AND _type = ?",
					selectionArgs);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while updating items of type ", type,
					" key ", key);
		}
	}

	/**
	 * Method that will be called to save container item
	 *
	 * @param containerinfo
	 */
	@Override
	public void saveEntryObject(ContainerInfo containerinfo) {
		try {
			ContentValues values = new ContentValues();
			values.put("_key", containerinfo.getKey());
			values.put("_type", containerinfo.getType());
			values.put("_name", containerinfo.getDisplayName());
			values.put("_dynamicIcon", containerinfo.getDynamicIcon());
			values.put("_badgeText", containerinfo.getBadgeText());
			values.put("_isEnabled", containerinfo.getEnabled());
			values.put("_isRemoved", containerinfo.getRemoved());
			values.put("_isConfigured", containerinfo.getConfigured());
			values.put("_isDefForLaunch", containerinfo.getDefaultForLaunch());
			values.put("_displayOrder", containerinfo.getDisplayOrder());
			values.put("_addedToHome", containerinfo.getAddedToHome());

			// Always inserts; it does not first check for an existing row with the same key and
			// type.
			context.getContentResolver().insert(LauncherContract.Items.CONTENT_URI, values);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while inserting container item");
		}
	}

	/**
	 * Method that enables all entries of a particular type by setting the enabled field to 1.
	 *
	 * @param type
	 */
	@Override
	public void deleteEntry(String type) {
		try {
			ContentValues values = new ContentValues();
			// Despite the name, this re-enables rows of the type (_isEnabled = 1) and deletes
			// nothing.
			values.put("_isEnabled", 1);

			String[] selectionArgs = new String[1];
			selectionArgs[0] = type;

			context.getContentResolver().update(LauncherContract.Items.CONTENT_URI, values,
					"_type = ?", selectionArgs);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while updating items of type ", type);
		}
	}

	@Override
	public ContainerInfo findMdmEntry(String key) {
		return findEntry(key, "container_mdm");
	}

	@Override
	public ContainerInfo findEntry(String key, String type) {
		Cursor containerInfoCursor = null;
		try {
			String[] selectionArgs = new String[2];
			selectionArgs[0] = key;
			selectionArgs[1] = type;
			// A null projection returns every column for fromCursor. If several rows match, only
			// the first is returned.
			containerInfoCursor = context.getContentResolver().query(LauncherContract.Items.CONTENT_URI, null,
					"_key = ? AND _type = ?",
					selectionArgs, null);
			if (containerInfoCursor != null && containerInfoCursor.moveToFirst()) {
				// The finally block closes the cursor after this returns, so fromCursor has to
				// copy the row values rather than keep the cursor.
				return ContainerInfo.fromCursor(containerInfoCursor);
			} else {
				return null;
			}
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while getting container item");
			return null;
		} finally {
			if (containerInfoCursor != null) {
				containerInfoCursor.close();
			}
		}
	}

	/**
	 * Returns true if the specified entry from the launcher store is added to show on home screen.
	 *
	 * @param endPoint The endpoint for which the entry is found
	 * @param type The type of the entry to be found
	 * @return Boolean true if the entry was found, false otherwise.
	 */
	@Override
	public boolean hasEntry(String endPoint, String type) {
		Cursor currentDefault = null;
		boolean result = false;
		try {
			String[] selectionArgs = new String[3];
			selectionArgs[0] = endPoint;
			selectionArgs[1] = type;
			// Any non-zero _addedToHome counts here, unlike containsValue, which needs exactly 2.
			selectionArgs[2] = Integer.toString(0);

			currentDefault = context.getContentResolver().query(LauncherContract.Items.CONTENT_URI, null,
					"_key = ? AND _type = ? AND _addedToHome != ?", selectionArgs, null);
			if (currentDefault != null && currentDefault.moveToFirst()) {
				result = true;
			}

		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e,
					"Exception while querying if item is added to home");
		} finally {
			if (currentDefault != null) {
				currentDefault.close();
			}
		}
		return result;
	}

	/**
	 * Method that deletes all entries from the store.
	 */
	@Override
	public void clearAll() {
		try {
			// A null selection deletes every row in the table.
			context.getContentResolver().delete(LauncherContract.Items.CONTENT_URI, null, null);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting all items");
		}
	}

	/**
	 * Method that is invoked to remove entries of a particular type from the content provider
	 */
	@Override
	public void deleteByKey(String key) {
		try {
			String[] selectionArgs = new String[1];
			selectionArgs[0] = key;
			// The argument is matched against _type, not _key, and matching rows are deleted
			// outright.
			context.getContentResolver().delete(LauncherContract.Items.CONTENT_URI, "_type = ?",
					selectionArgs);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting items of type ", key);
		}
	}

	/**
	 * Method that removes the entry from the store.
	 *
	 * @param endPoint
	 * @param type
	 */
	@Override
	public void removeEntry(String endPoint, String type) {
		try {
			String[] selectionArgs = new String[2];
			selectionArgs[0] = endPoint;
			selectionArgs[1] = type;
			// Deletes the row; putValue, by contrast, only disables it.
			context.getContentResolver().delete(LauncherContract.Items.CONTENT_URI,
					"_key = ? AND _type = ?",
					selectionArgs);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting items of type ", type,
					" and key ", endPoint);
		}
	}
}
