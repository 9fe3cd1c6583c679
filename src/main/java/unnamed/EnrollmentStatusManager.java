/*
 * Caches the enrollment status string from the settings store and answers enrollment questions
 * from it. getEnrollmentStatus loads the cache lazily while it is empty. setEnrollmentStatus and
 * clearEnrollmentStatus update the cache under the write lock and only then write or remove the
 * stored value. The checks compare the status with the codes "4", "15" and "6", and isEnrolled
 * also falls back to the stored RegistrationStatus.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EnrollmentStatusManager implements EnrollmentState {

	private static final String TAG = "bg0";
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	private String enrollmentStatus = null;

	/**
	 * "4", "15" and "6" count as enrolled. Any other or empty value falls back to
	 * RegistrationStatus, which must equal "1".
	 */
	private boolean checkEnrolledValue(String enrolCheck) {
		boolean enrolled = DeviceUtils2.isNotEmpty(enrolCheck)
				&& (enrolCheck.equals("4")
						|| enrolCheck.equals("15") || enrolCheck
							.equals("6"));

		if (!enrolled) {
			SettingsStore7 localSettingsStore = ControlApplication.getInstance()
					.getSettingsManager().getSettingsStore();
			String registrationStatus = localSettingsStore
					.getValue("RegistrationStatus");
			enrolled = DeviceUtils2.isNotEmpty(registrationStatus)
					&& "1".equals(registrationStatus);
		}
		return enrolled;
	}

	@Override
	public boolean isFullyEnrolled() {
		return getEnrollmentStatus().equals("6");
	}

	@Override
	public boolean isEnrolled() {
		String enrolCheck = getEnrollmentStatus();
		return checkEnrolledValue(enrolCheck);
	}

	@Override
	public boolean isPendingEnrollment() {
		return "15".equals(getEnrollmentStatus());
	}

	@Override
	public String getEnrollmentStatus() {
		String status;
		try {
			lock.readLock().lock();
			// An empty cache is reloaded from the store on every call until a non-empty value is
			// found.
			if (TextUtils.isEmpty(enrollmentStatus)) {
				enrollmentStatus = ControlApplication.getInstance().getSettingsManager()
						.getSettingsStore()
						.getValue("EnrollmentStatus");
			}
			status = enrollmentStatus;
		} catch (Exception ex) {
			FileLogger.logError(TAG, ex);
			status = "0";
		} finally {
			lock.readLock().unlock();
		}
		return status;
	}

	@Override
	public void setEnrollmentStatus(final String status) {
		try {
			lock.writeLock().lock();
			enrollmentStatus = status;
		} finally {
			lock.writeLock().unlock();
		}
		// The store write runs after the lock is released. Failures here are only logged, and the
		// cached value has already changed.
		try {
			SettingsStore7 localSettingsStore = ControlApplication.getInstance()
					.getSettingsManager().getSettingsStore();

			localSettingsStore.setValue("EnrollmentStatus", status);
			FileLogger.logInfoMessages(TAG, "Central Enrollment state changed to : " + status);
			FileLogger.logXError(TAG, new Exception("Value of Central enrollment status set to " + status));
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
	}

	@Override
	public void clearEnrollmentStatus() {
		try {
			lock.writeLock().lock();
			enrollmentStatus = null;
		} finally {
			lock.writeLock().unlock();
		}
		// Unlike setEnrollmentStatus, a failure removing the stored value propagates to the caller
		// after the cache is already cleared.
		ControlApplication.getInstance().getSettingsManager().getSettingsStore()
				.removeValue("EnrollmentStatus");
		FileLogger.logXError(TAG, new Exception("Central Enrollment status cleared"));
		FileLogger.logInfoMessages(TAG, "Central Enrollment status cleared");
	}

}
