/*
 * Key-value preference contract with string and boolean writes, key lookup and removal, a Cursor
 * query and an open check.
 */
package unnamed;

import android.database.Cursor;

public interface DevicePreferences {

	void setString(String key, String value);

	boolean setBoolean(String key, boolean value);

	void remove(String key);

	Cursor query();

	boolean isOpen();

	void delete(String key);

	String getValue(String key);

	void setValue(String key, String value);

}
