/*
 * Maps a numeric tenant-migration state to the task that handles it, and formats a state for logs.
 * Valid states are 1, 85 and every multiple of ten from 10 to 140. Any other value returns null
 * with an error logged, so callers must check for null. Every task is built with the shared
 * ControlApplication.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class TenantMigrationFactory {

	private static final String logTag = "sp6";
	private final ControlApplication application;

	public TenantMigrationFactory(ControlApplication application) {
		super();
		this.application = application;

	}

	/**
	 * For example, 85 yields TenthMigrationState, while 15 yields null and logs "Invalid tenant
	 * migration state 15".
	 */
	public BaseTask createStateHandler(int state) {

		BaseTask taskObject = null;

		switch (state) {
		case 1:
			taskObject = new InitialMigrationState(application);
			break;
		case 10:
			taskObject = new TenantMigrationTask3(application);
			break;
		case 20:
			taskObject = new ThirdMigrationState(application);
			break;
		case 30:
			taskObject = new CertPinningMigrationTask(application);
			break;
		case 40:
			taskObject = new TenantMigrationTask4(application);
			break;
		case 50:
			taskObject = new SixthMigrationState(application);
			break;
		case 60:
			taskObject = new SeventhMigrationState(application);
			break;
		case 70:
			taskObject = new EighthMigrationState(application);
			break;
		case 80:
			taskObject = new NinthMigrationState(application);
			break;
		case 85:
			taskObject = new TenthMigrationState(application);
			break;
		case 90:
			taskObject = new TenantMigrationTask(application);
			break;
		case 100: 
			taskObject = new PersonaPolicyRefreshTask(application);
			break;
		case 110: 
			taskObject = new AppCatalogueRefreshTask(application);
			break;
		case 120:
			taskObject = new TenantMigrationTask2(application);
			break;
		case 130: 
			taskObject = new DocsRefreshTask(application);
			break;
		case 140: 
			taskObject = new UpdateDeviceDataTask(application);
			break;
		default:
			taskObject = null;
			break;
		}

		// Every case assigns a task, so only the default branch reaches this log.
		if (taskObject == null) {
			FileLogger.logErrorMessages(logTag,
					"Invalid tenant migration state " + state);

		}

		return taskObject;
	}

	/**
	 * TextUtils.isEmpty treats a missing name the same as an empty one. So 999 with no entry in
	 * stateNames gives "Unknown (999)".
	 */
	public String describeState(int state) {
		String result = TenantMigrationStates.stateNames.get(state);
		if (TextUtils.isEmpty(result)) {
			result = "Unknown";
		}
		return result + " (" + state + ")";
	}

}
