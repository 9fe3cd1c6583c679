package unnamed;

import java.util.Map;

public interface SettingsSource {

	String getValue(String setting);

	WifiNetworkInfo getState();

	/**
	 * Checks if is active.
	 *
	 * @return true, if is active
	 */
	boolean isActive();

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	String getId();

	/**
	 * Checks if is enabled.
	 *
	 * @return true, if is enabled
	 */
	boolean isEnabled();

	/**
	 * Gets the properties.
	 *
	 * @return the properties
	 */
	Map<String, MalwareInfo> getProperties();
}
