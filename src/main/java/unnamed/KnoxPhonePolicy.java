package unnamed;

import com.samsung.android.knox.EnterpriseDeviceManager;

/**
 * Wraps Knox phone-restriction and roaming policies. Every method catches any exception, logs it
 * and returns false, so a false read means either "off" or "query failed".
 */
public class KnoxPhonePolicy {

	private final static String TAG = "xy5";

	private final EnterpriseDeviceManager manager;

	/**
	 * manager is not checked for null. With null, every call throws inside its try block and
	 * returns false.
	 */
	public KnoxPhonePolicy(final EnterpriseDeviceManager knoxEnterpriseDeviceManager) {
		manager = knoxEnterpriseDeviceManager;
	}

	/**
	 * Allow/Disallow Emergency Call Only Mode
	 * @param enabled true to enable emergency-call-only mode
	 * @return true if successful
	 */
	public boolean writeEmergencyCallOnly(boolean enabled) {
		try {
			// Knox's own boolean result is passed straight through as the success flag.
			return manager.getPhoneRestrictionPolicy().setEmergencyCallOnly(enabled);
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
			return false;
		}
	}

	/**
	 * Read the status of Emergency Call Mode
	 * @return true if Emergency Call Mode is enabled
	 */
	public boolean readEmergencyCallOnly() {
		try {
			return manager.getPhoneRestrictionPolicy().getEmergencyCallOnly(true);
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
			return false;
		}
	}

	/**
	 * Write Incoming MMS status
	 * @param enabled true/false to enable incoming MMS
	 * @return true if successful
	 */
	public boolean writeIncomingMms(boolean enabled) {
		// success stays false if the call throws, so the info line is logged only when Knox
		// returned a result.
		boolean success = false;
		try {
			success = manager.getPhoneRestrictionPolicy().allowIncomingMms(enabled);
			FileLogger.logInfoMessages(TAG, "Setting Incoming MMS to " + enabled + " Status " + success);
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
		}
		return success;
	}

	/**
	 * Write Incoming SMS status
	 * @param enabled true/false to enable incoming SMS
	 * @return true if successful
	 */
	public boolean writeIncomingSms(boolean enabled) {
		boolean success = false;
		try {
			success = manager.getPhoneRestrictionPolicy().allowIncomingSms(enabled);
			FileLogger.logInfoMessages(TAG, "Setting Incoming SMS to " + enabled + " Status " + success);
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
		}
		return success;
	}

	/**
	 * Write Outgoing MMS status
	 * @param enabled true/false to enable outgoing MMS
	 * @return true if successful
	 */
	public boolean writeOutgoingMms(boolean enabled) {
		boolean success = false;
		try {
			success = manager.getPhoneRestrictionPolicy().allowOutgoingMms(enabled);
			FileLogger.logInfoMessages(TAG, "Setting Outgoing MMS to " + enabled + " Status " + success);
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
		}
		return success;
	}
	
	/**
	 * Write Outgoing SMS status
	 * @param enabled true/false to enable outgoing SMS
	 * @return true if successful
	 */
	public boolean writeOutgoingSms(boolean enabled) {
		boolean success = false;
		try {
			success = manager.getPhoneRestrictionPolicy().allowOutgoingSms(enabled);
			FileLogger.logInfoMessages(TAG, "Setting Outgoing SMS to " + enabled + " Status " + success);
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
		}
		return success;
	}

	/**
	 * Read Incoming MMS status
	 * @return true if Incoming MMS is enabled
	 */
	public boolean readIncomingMms() {
		try {
			return manager.getPhoneRestrictionPolicy().isIncomingMmsAllowed();
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
			return false;
		}
	}

	/**
	 * Read Incoming SMS status
	 * @return true if Incoming SMS is enabled
	 */
	public boolean readIncomingSms() {
		try {
			return manager.getPhoneRestrictionPolicy().isIncomingSmsAllowed();
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
			return false;
		}
	}

	/**
	 * Read Outgoing MMS status
	 * @return true if Outgoing MMS is enabled
	 */
	public boolean readOutgoingMms() {
		try {
			return manager.getPhoneRestrictionPolicy().isOutgoingMmsAllowed();
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
			return false;
		}
	}

	/**
	 * Read Outgoing SMS status
	 * @return true if Outgoing SMS is enabled
	 */
	public boolean readOutgoingSms() {
		try {
			return manager.getPhoneRestrictionPolicy().isOutgoingSmsAllowed();
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
			return false;
		}
	}

	/**
	 * The setter's result is not used, so true means only that no exception was thrown, not that
	 * roaming data changed.
	 */
	public boolean writeRoamingData(boolean enabled) {
		try {
			manager.getRoamingPolicy().setRoamingData(enabled);
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
			return false;
		}
		return true;
	}

    /**
     * As with roaming data, true means only that the call did not throw.
     */
    public boolean writeRoamingVoiceCalls(boolean enabled) {
    	try {
			manager.getRoamingPolicy().setRoamingVoiceCalls(enabled);
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
			return false;
		}
    	return true;
    }
 
    /**
     * As with roaming data, true means only that the call did not throw.
     */
    public boolean writeRoamingSync(boolean enabled) {
    	try {
			manager.getRoamingPolicy().setRoamingSync(enabled);
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
			return false;
		}
    	return true;
    }

    /**
     * false is returned both when roaming data is disabled and when the query fails.
     */
    public boolean readRoamingData() {
    	try {
			return manager.getRoamingPolicy().isRoamingDataEnabled();
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
			return false;
		}
    }

    public boolean readRoamingVoiceCalls( ) {
    	try {
			return manager.getRoamingPolicy().isRoamingVoiceCallsEnabled();
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
			return false;
		}
    }

    public boolean readRoamingSync() {
    	try {
			return manager.getRoamingPolicy().isRoamingSyncEnabled();
		} catch (final Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
			return false;
		}
    }
}
