/*
 * Process-wide controller that keeps a usage count and an optional limit per webservice path in a
 * count store. The enabled flag, default limit and start time live in a settings store. Most
 * methods are synchronized on the single instance, so updates such as the read-then-write
 * increment do not interleave. resetCounters ties the enabled flag to a feature flag and wipes the
 * stored data when that flag turns off.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Class which keeps track of webservice usage
 */
public class WebserviceLimitController2 implements WebserviceLimitController {

	
	private static final String TAG = "fb7";
	private static WebserviceLimitController instance = null;
	private final SettingsStore7 preferences;
	private final IntPreferenceStore countStore;

	private WebserviceLimitController2(ControlApplication application) {
		preferences = application.getSettingsManager().getSettingsStore();
		countStore = application.getSettingsManager().getPolicyEngine();
	}

	public static WebserviceLimitController getInstance() {
		// Lazy initialisation
		if (instance == null) {
            synchronized (WebserviceLimitController2.class) {
                if (instance == null) {
            		ControlApplication application = ControlApplication.getInstance();	
                	instance = new WebserviceLimitController2(application);
                }
            }
		}
		return instance;
	}

	private synchronized void setLimitControllerEnabled(boolean enabled) {
		FileLogger.logInfoMessages(TAG, "Setting webservice limit controller status: " + enabled);
		preferences.putBoolean("limit_controller_enabled", enabled);
	}

	private synchronized void clearWebserviceLimitData() {
		FileLogger.logInfoMessages(TAG, "Clearing all webservice limit controller data");
		countStore.clear();
		preferences.remove("DEFAULT_WEBSERVICE_LIMIT");
		preferences.remove("WEBSERVICE_LIMIT_START_TIME");
	}

    @Override
    public void reset() {
        // Delegates entirely to commitLimits, which flushes the count store.
        commitLimits();
    }

    @Override
	public synchronized void commitLimits() {
        FileLogger.logInfoMessages(TAG, "Resetting all webservice counts");
        countStore.flush();
	}

	@Override
	public synchronized int getUsageCount(String path) {
		return countStore.getInt(path);
	}

	@Override
	public synchronized void removeLimit(String webservicePath) {
		FileLogger.logInfoMessages(TAG, "Incrementing webservice count for webservice: " + webservicePath);
        // Adds one to the path's stored count; the instance lock keeps the read and the write
        // together.
        int count  = getUsageCount(webservicePath);
        countStore.putInt(webservicePath, count + 1);
	}

	@Override
	public synchronized boolean isLimitControllerEnabled() {
		return this.preferences.getBoolean("limit_controller_enabled", false);
	}

	@Override
	public synchronized void setUsageCount(String webservicePath,
			int  limit) {
		FileLogger.logInfoMessages(TAG, "Inserting webservice limit for webservice: " + webservicePath
				+ "limit: " + limit);
		countStore.setInt(webservicePath, limit);
	}

	@Override
	public synchronized void setWebserviceLimit(int limit) {
		FileLogger.logInfoMessages(TAG, "Inserting default webservice limit: " + limit);
		preferences.putInt("DEFAULT_WEBSERVICE_LIMIT", limit);
	}

	@Override
	public synchronized int getDefaultWebserviceLimit() {
		int defaultLimit =  preferences.getInt("DEFAULT_WEBSERVICE_LIMIT");
		// A stored value of -1111111111 is replaced by 30.
		if(defaultLimit == -1111111111) {
			defaultLimit = 30;
		}
		return defaultLimit;
	}

	@Override
	public synchronized void setHourStartTime(long currentTimeInMillis) {
		FileLogger.logInfoMessages(TAG, "Inserting current time: " + currentTimeInMillis);
		preferences.putLong("WEBSERVICE_LIMIT_START_TIME",
				currentTimeInMillis);
	}

	@Override
	public synchronized long getHourStartTime() {
		return preferences.getLong("WEBSERVICE_LIMIT_START_TIME");
	}

	@Override
	public synchronized int getLimitFor(String path) {
		int limit = countStore.getLimit(path);
		// A per-path limit of 0 falls back to the default limit, which is 30 when the stored
		// default is -1111111111.
		if (limit == 0) { //We have not set any limit
			limit = getDefaultWebserviceLimit();
		}
		return limit;
	}

	@Override
	public void resetCounters() {
		// Example: when the stored flag is true and the feature flag is off, counts, default limit
		// and start time are cleared before false is stored; in every other case only the flag is
		// stored.
		boolean flag = isEnforcementEnabled();
		if (isLimitControllerEnabled() && !flag) {
			FileLogger.logWarningMessages(TAG,
					"Webservice Limits Feature flag got turned off. Clearing all data");
			clearWebserviceLimitData();
		}
		setLimitControllerEnabled(flag);
	}

	boolean isEnforcementEnabled() {
		return AppComponent.getInstance().getFeatureFlags().isEnabled(FeatureFlag.ENFORCE_WEBSERVICE_LIMITS);
	}
}
