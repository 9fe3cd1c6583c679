/*
 * Reads every row of the proximity table through ControlAgentDbHelper into a map keyed by each
 * entry's app id, and returns a read-only view of it. The map is one field reused by every call,
 * and each load clears it first. A view returned earlier therefore reflects the latest load. A
 * null database gives an empty map, and a failure partway leaves only the rows read so far, with
 * the error logged.
 */
package unnamed;

import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class ProximityRepository implements PolicyMapSource {
	
	private static final String logTag = "sp3";
	
	private ControlAgentDbHelper dbHolder;
	/**
	 * Keyed by getAppId(); when two rows share an id, the row read later replaces the earlier one.
	 */
	private Map<String, LocatedAppInfo> proximities = new HashMap<String, LocatedAppInfo>();
	
	
	public ProximityRepository(ControlAgentDbHelper dbhelper) {
		this.dbHolder = dbhelper;
	}
	
	/**
	 * 
	 * Select proximityId, proximityName, address, lastCheckinTime, checkedInStatus, 
	 * latitude, longitude, radius, groupId from proximity
	 * 
	 * @return an unmodifiable map of the loaded proximities
	 */
	@Override
	public Map<String, LocatedAppInfo> loadProximities() {
		SQLiteDatabase db = dbHolder.getDatabase();
		Cursor cursor = null;
		proximities.clear();
		try {
			if (db != null) {
				cursor = db.rawQuery("SELECT proximityId, proximityName, address, " +
						"lastCheckinTime, checkedinStatus, latitude, longitude, radius, groupId FROM proximity", new String[] {});
				// Column indexes follow the SELECT list. Index 4 is read as an int, 5 to 7 as
				// floats, and the rest as strings.
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					while(!cursor.isAfterLast()) {
						LocatedAppInfo proximity = new LocatedAppInfo(cursor.getString(0), cursor.getString(1),
								cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getFloat(5), cursor.getFloat(6)
								, cursor.getFloat(7), cursor.getString(8));
						cursor.moveToNext();
						proximities.put(proximity.getAppId(), proximity);
					}
				}
			}
		} catch (Exception e) {
			FileLogger.logError(logTag, e);
		} finally {
			if(null != cursor) {
				// Closed in finally, so the cursor is released even when reading throws.
				cursor.close();
			}
		}
		// A view, not a copy, so the next call to loadProximities changes what callers already
		// hold.
		return Collections.unmodifiableMap(proximities);
	}
}
