package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Provides access to the stored policy values.
 */
public class PolicyValues {

	/**
	 * Clear preferred activity filters
	 */
	private static void clearPreferredActivityFilters() {
		// After removal, getPreferredActivityFilters returns an empty list.
		getSettings().remove("PREFERRED_ACTIVITY_INTENT_FILTER");
	}

	/**
	 * Clear runtime permission
	 */
	private static void clearRuntimePermissions() {
		getSettings().remove("RUNTIME_APP_PERMISSION");
	}

	/**
	 * Function will retrieve the stored widget pkg names
	 * @return widget pkg names as List<String>
	 */
	public static List<String> getWorkProfileWidgets() {
		return StringListPrefs.loadList("WORK_PROFILE_WIDGETS");
	}

	/**
	 * Returns the global proxy stored in settings as object
	 */
	public static ProxyConfig getGlobalProxy() {
		ProxyConfig proxy = null;
		// A missing or empty stored string yields null, never an unparsed proxy.
		String pref = getSettings().getValue("GLOBAL_PROXY");
		if (pref != null && !pref.isEmpty()) {
			proxy = new ProxyConfig();
			proxy.parse(pref);
		}
		return proxy;
	}

	/**
	 * Function will retrieve values of PREFERRED_ACTIVITY_INTENT_FILTER from Settings and convert it to list
	 * @return PreferredActivityFilterModel list
	 */
	public static List<PreferredActivityFilterModel> getPreferredActivityFilters() {
		List<PreferredActivityFilterModel> val = new ArrayList<PreferredActivityFilterModel>();
		String values = getSettings().getValue("PREFERRED_ACTIVITY_INTENT_FILTER");
		if(!TextUtils.isEmpty(values)){
			// Entries are stored comma-joined, so an encoded entry must not contain a comma or it
			// splits into two.
			String[] valuesArray=values.split(",");
			for(String value:valuesArray){
				PreferredActivityFilterModel pm=new PreferredActivityFilterModel();
				pm.decode(value);
				val.add(pm);
			}
		}
		return val;
	}

	/**
	 * Function will retrieve values of RUNTIME_APP_PERMISSION from Settings and convert it to list
	 * @return RuntimePermissionModel list
	 */
	public static List<RuntimePermissionModel> getRuntimeAppPermissions(){
		List<RuntimePermissionModel>	val	= new ArrayList<RuntimePermissionModel>();
		String values = getSettings().getValue("RUNTIME_APP_PERMISSION");
		if(!TextUtils.isEmpty(values)){
			String[] valuesArray=values.split(",");
			for(String value:valuesArray){
				RuntimePermissionModel rm=new RuntimePermissionModel();
				rm.deserialize(value);
				val.add(rm);
			}
		}
		return val;
	}
	/**
	 * Stores the global proxy into settings as string
	 */
	public static void setGlobalProxy(ProxyConfig proxy) {
		SettingsStore prefs = getSettings();
		if (proxy != null) {
			prefs.setValue("GLOBAL_PROXY", proxy.serialize());
		} else {
			prefs.remove("GLOBAL_PROXY");
		}
	}

	/**
	 * Function will retrieve SettingsStore
	 * @return SettingsStore
	 */
	private static SettingsStore getSettings(){
		// Resolved on every call, so AppComponent must be set up before any method here runs.
		return AppComponent.getInstance().getManager().getSettings();
	}

	/**
	 * Function will put values of filters to PREFERRED_ACTIVITY_INTENT_FILTER Settings Key
	 * @param preferredActivityIntentFilter List<PreferredActivityFilterModel>
	 */
	public static void setPreferredActivityFilters(List<PreferredActivityFilterModel> preferredActivityIntentFilter) {
		// The key is always cleared first, so the stored value is replaced, not merged. Null or
		// empty input just clears it.
		if(preferredActivityIntentFilter == null || preferredActivityIntentFilter.size() == 0) {
			clearPreferredActivityFilters();
			return;
		}
		else {
			clearPreferredActivityFilters();
			for (PreferredActivityFilterModel item : preferredActivityIntentFilter) {
				// Entries whose encoded form is already in the list read for this key are skipped.
				// The list is then rewritten comma-joined after each item.
				List<String> listObj = StringListPrefs.getList("PREFERRED_ACTIVITY_INTENT_FILTER");
				boolean exists = false;
				if (listObj.size() > 0) {
					Iterator<String> it = listObj.iterator();
					while (it.hasNext()) {
						String value = it.next();
						if (value.equals(item.encode())) {
							exists = true;
							break;
						}
					}
				}
				if (!exists) {
					listObj.add(item.encode());
				}
				getSettings().setValue("PREFERRED_ACTIVITY_INTENT_FILTER", StringUtils.joinIterableWithSeparator(listObj, ","));
			}
		}
	}

	/**
	 * Function will put values of filters to RUNTIME_APP_PERMISSION Settings Key
	 * @param rpms List<RuntimePermissionModel>
	 */
	public static void setRuntimeAppPermissions(List<RuntimePermissionModel> rpms){
		// Same replace-then-append rule as the preferred activity filters, using serialized
		// runtime permission models.
		if(rpms == null || rpms.size() == 0) {
			clearRuntimePermissions();
			return;
		}
		else {
			clearRuntimePermissions();
			for (RuntimePermissionModel item : rpms) {
				List<String> listObj = StringListPrefs.getList("RUNTIME_APP_PERMISSION");
				boolean exists = false;
				if (listObj.size() > 0) {
					Iterator<String> it = listObj.iterator();
					while (it.hasNext()) {
						String value = it.next();
						if (value.equals(item.serialize())) {
							exists = true;
							break;
						}
					}
				}
				if (!exists) {
					listObj.add(item.serialize());
				}
				getSettings().setValue("RUNTIME_APP_PERMISSION", StringUtils.joinIterableWithSeparator(listObj, ","));
			}
		}
	}

	/**
	 * Function will store the collected widgets pkg names
	 * @param widgetsPkgList widget pkg names
	 */
	public static void setWorkProfileWidgets(List<String> widgetsPkgList) {
		// Null or empty input removes the key instead of saving an empty list.
		if(widgetsPkgList == null || widgetsPkgList.size() == 0) {
			getSettings().remove("WORK_PROFILE_WIDGETS");
			return;
		}
		else {
			StringListPrefs.saveList(widgetsPkgList, "WORK_PROFILE_WIDGETS");
		}
	}
}
