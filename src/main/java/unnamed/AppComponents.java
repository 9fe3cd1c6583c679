/*
 * Declares an initialisation step that takes an Android Context, nine getters that each return a
 * different store or state type, and a reset, so callers reach the shared application stores
 * through one object.
 */
package unnamed;

import android.content.Context;

/**
 * Accessors for application-wide stores and state.
 */
public interface AppComponents {

	void init(Context context);
	
	TaskStorage getLogStore();

	ConfigListSource getPolicyStore();
	
	ItemListStore getSettingsStore();
	
	DevicePreferences getSessionStore();
	
	AppRepository getAccountStore();
	
	CursorSource getCacheStore();

	ItemRepository getNetworkState();
	
	AppDetailStore getDeviceState();
	
	StringListStore getAlertState();

	void reset();
}
