/*
 * Lazily created single instance that reads and writes two integers in the application's
 * preferences: a tenant migration state and a retry count. Setters store values directly. The
 * clear methods remove the keys, so the getters fall back to their defaults. isMigrating is
 * derived from the stored state.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class TenantMigrationManager {

    private static final String TAG = "op6";
	private static TenantMigrationManager instance = null;
	private final ControlApplication app;
	private static final Object LOCK = new Object();
	private TenantMigrationManager(){
		app = ControlApplication.getInstance();
	}
	
	public static TenantMigrationManager getInstance(){
		// Checked again inside the LOCK block so that only the first caller to find no instance
		// creates one.
		if(instance == null){
			synchronized(LOCK){
				if(instance == null){
					instance = new TenantMigrationManager();
				}
			}
		}
		return instance;
	}
	
	public void clearMigrationState(){
		FileLogger.logInfoMessages(TAG, "Clearing Tenant Migration State");
		FileLogger.logXEntry(TAG, "Clearing Tenant Migration State");
		app.getSettingsManager().getPreferences().remove("TENANT_MIGRATION_STATE_KEY");
	}
	
	public void clearRetryCount(){
		FileLogger.logInfoMessages(TAG, "Deleting Retry Count");
		app.getSettingsManager().getPreferences().remove("TENANT_MIGRATION_RETRY_COUNT_KEY");
	}
	
	public int getRetryCount(){
		return app.getSettingsManager().getPreferences().getInt("TENANT_MIGRATION_RETRY_COUNT_KEY",0);
	}
	
	public int getMigrationState(){
		// A missing key reads as -1, so after clearMigrationState the state is -1 and isMigrating
		// returns false.
		return app.getSettingsManager().getPreferences().getInt("TENANT_MIGRATION_STATE_KEY",-1);
	}
	
	public boolean isMigrating(){
		// Only positive states count as migrating; 0 and the default -1 both give false.
		return getMigrationState() > 0;
	}
	
	public void setRetryCount(int val){
		app.getSettingsManager().getPreferences().putInt("TENANT_MIGRATION_RETRY_COUNT_KEY", val);
	}
	
	public void setMigrationState(final int migrationState){
		FileLogger.logInfoMessages(TAG, "Updating Tenant Migration State to "+migrationState);
		FileLogger.logXEntry(TAG, "Updating Tenant Migration State to "+migrationState);
		app.getSettingsManager().getPreferences().putInt("TENANT_MIGRATION_STATE_KEY", migrationState);
	}
}
