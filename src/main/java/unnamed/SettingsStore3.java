/*
 * Declares a string-keyed store for long values with lifecycle operations.
 */
package unnamed;

import java.util.Set;

public interface SettingsStore3
{
	void clear();
	boolean containsKey(String key);
	Set<String> keySet();
	void putLong(String key, Long value);

	long getLong(String key);
	public void flush();
	public void initialize();
}
