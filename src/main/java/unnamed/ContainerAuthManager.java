/*
 * Controls the lock state of an app container. It checks a PIN locally against a stored derived
 * key, or through an online ticket when the stored flag isUsingADContainerLock is 1, and keeps an
 * unlocked session timed with elapsed realtime. A successful check calls renewSessionTimer, which
 * records lastAccessTime, sets the shared unlocked flag through updateUnlockState and writes the
 * time to preferences at most about every 20 seconds. updateUnlockState broadcasts lock and unlock
 * changes and schedules an exact-alarm validation check on a dedicated handler thread.
 * validateSession and initializeSession later compare the stored time with the policy timeout, and
 * clear the session when it has lapsed or the passcode has expired or no longer fits policy.
 * Failed attempts are counted in preferences, and results reach the UI through the
 * ContainerUiCallback passed to the constructor.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.zalrenex.maas360.android.control.container.exactalarms.ExactAlarmSchedule;
import com.zalrenex.maas360.android.control.container.ui.AuthView;
import com.zalrenex.maas360.android.control.container.ui.ContainerAuthenticationActivity;
import com.zalrenex.maas360.android.control.container.ui.RegisterContainerAuthenticationActivity;
import com.zalrenex.maas360.android.control.lib.container.ValidationCheckReceiver;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.MixedAuth;
import com.zalrenex.openssl.MaaSSHA256;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AccountConfig.PolicyConfig;
import unnamed.AccountConfig.PolicyConfig.LengthMode;
import unnamed.AccountConfig.PolicyView;

public class ContainerAuthManager 
{
	/**
	 * Set to true by showAuthActivity; nothing in this class sets it back to false.
	 */
	public static boolean authActivityShown;
	/**
	 * Receives every outcome of this instance. Some calls come from background threads, for
	 * example onAuthSucceeded from the upgrade task, so implementations must not assume the main
	 * thread.
	 */
	private ContainerUiCallback callback;	
	
	/**
	 * Static, so it is shared by all instances. startAdAuthTicket skips a new request while it is
	 * true, and onAdAuthResult resets it.
	 */
	private static boolean onlineAuthInProgress;
	/**
	 * Ticket of the pending online request. subscribeForTicketEvents matches incoming tickets to
	 * it by reference, and onAdAuthResult nulls it.
	 */
	private Ticket adAuthTicket;
	/**
	 * True while an online check runs after a local success has already unlocked. In that mode a
	 * success does not notify the UI, and a rejection forces the auth screen. It is reset at the
	 * end of onAdAuthResult, after the handlers have read it.
	 */
	private boolean backgroundAuth = false;	
	/**
	 * Volatile because it is read and written from the executor, the handler thread and UI
	 * threads. updateUnlockState compares against its previous value so that broadcasts go out
	 * only on a change.
	 */
	private static volatile boolean containerUnlocked;
	/**
	 * Elapsed-realtime milliseconds of the last successful access. Long.MIN_VALUE means not yet
	 * loaded from preferences, and 0 means cleared. Elapsed realtime restarts at boot, so a stored
	 * value larger than the current clock signals a reboot.
	 */
	private static volatile long lastAccessTime = Long.MIN_VALUE;
	/**
	 * Elapsed time of the last preference write of the access time. A value of 0 forces the next
	 * renewSessionTimer to write.
	 */
	private static volatile long lastDbWriteTime;
	/**
	 * Elapsed time at which the current one-minute lockout began; 0 means there is no lockout.
	 */
	private static long lastLockoutTime;
	/**
	 * Guards the lazy load and the clearing of lastAccessTime, each done as a double-checked test
	 * so that the work runs once under contention.
	 */
	private static final Object sessionLock = new Object();
	private final static String TAG = "jv0";
	/**
	 * Written only by isSessionExpired, which resets it on each call and sets it when the stored
	 * time is ahead of the clock.
	 */
	public static boolean rebootDetected;
	
	private static final HandlerThread lockThread = new HandlerThread("ContainerAuthThread");

	static {
		// Must run before lockHandler is built, because the handler takes this thread's looper.
		// Static initialisers run in textual order, so this block has to stay above the handler
		// field.
		lockThread.start();
	}

	/**
	 * Handles messages with what 0, whose obj is the absolute alarm time, and registers an exact
	 * alarm that delivers the container validation check action to ValidationCheckReceiver.
	 * scheduleSessionExpiry removes earlier messages first, so only the latest request is pending.
	 */
	private static final Handler lockHandler = new Handler(lockThread.getLooper()) {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void handleMessage(Message msg) {
			// The time is lastAccessTime plus the timeout plus 5 seconds, so it is on the
			// elapsed-realtime clock, not the wall clock.
			Long alarmTime = (Long) msg.obj;
			FileLogger.logDebugMessages(TAG,	"Setting container validation check for time " + alarmTime);
			
			ExactAlarmSchedule schedule = ExactAlarmManager
					.getInstance()
					.createSchedule(
							alarmTime,
							"com.zalrenex.maas360.android.control.lib.container.ACTION_CONTAINER_VALIDATION_CHECK",
							ValidationCheckReceiver.class.getCanonicalName(),
							null,
							null, 2, true);
			ExactAlarmManager.getInstance().getPendingIntent(schedule);
		}
	};

	public ContainerAuthManager(ContainerUiCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * Returns true only when a registration time is stored and the policy gives an expiry, with
	 * Integer.MIN_VALUE meaning no expiry. The time is stored as a string of epoch milliseconds,
	 * and the PIN expires once the current wall-clock time passes it plus that many calendar days.
	 * For example, with 30 days the PIN expires just after the registration instant plus 30 days.
	 * A non-numeric stored string makes parseLong throw.
	 */
	public static boolean isPinExpired(AccountConfig.PolicyView passcodePolicy) {
		PreferenceStore storage = AppComponent.getInstance().getPreferenceStore();
		String passcodeRegisteredTimeMs = storage
				.getString("CONTAINER_AUTH_PIN_REGISTERED_TIME_NEW");

		boolean passcodeExpire = false;
		int passcodeExpiryDays = passcodePolicy.getPasscodeExpiryDays();
		if (!TextUtils.isEmpty(passcodeRegisteredTimeMs)
				&& passcodeExpiryDays != Integer.MIN_VALUE) {
			Date passcodeRegisteredDate = new Date(Long.parseLong(passcodeRegisteredTimeMs));
			Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
			calendar.setTime(passcodeRegisteredDate);
			calendar.add(Calendar.DATE, passcodeExpiryDays);
			Date passcodeExpiryDate = calendar.getTime();
			Date currentDate = new Date();
			if (currentDate.after(passcodeExpiryDate)) {
				passcodeExpire = true;
			}
			
		}
		return passcodeExpire;
	}
	
	/**
	 * Handles the online-lock variant. If the last online success is older than the policy
	 * interval, the PIN goes straight online without a local check. Otherwise the PIN is checked
	 * locally. A local success unlocks at once and, in NORMAL mode after 4 hours, also starts a
	 * silent online check. On a local failure, the second one goes online instead of being
	 * counted.
	 */
	private void authenticateWithAdLock(final AuthMode mode, final String pin) {
		final PreferenceStore storage = AppComponent.getInstance().getPreferenceStore();
		int failedAttempts = storage
				.getInt("CONTAINER_FAILED_ACCESS_ATTEMPTS");

		// -1111111111 marks a missing stored value
		failedAttempts = (failedAttempts == -1111111111) ? 0 : failedAttempts;

		// handleAdAuthRejected writes 0 here, which makes the elapsed duration exceed any interval
		// and forces the online path on the next attempt.
		final long lastOnlineAuthSuccess = storage.getLong(
				"CONTAINER_LAST_AD_ONLINE_AUTH_SUCCESS_TIME");

		long onlineAuthDuration = System.currentTimeMillis() - lastOnlineAuthSuccess;

		final PolicyView policy = AppComponent.getInstance().getPolicyManager().getContainerPolicy();
		// For example, an interval of 7 days is 604,800,000 ms. Any longer gap since the last
		// online success skips local validation entirely, and the outcome arrives later through
		// subscribeForTicketEvents.
		if (onlineAuthDuration > (policy.getOnlineAuthIntervalDays() * 24 * 60 * 60 * 1000)) {
			callback.onAuthenticationStarted();

			FileLogger.logInfoMessages(TAG, "Online auth required to unlock container. Starting.");
			String userName = storage.getUserName();
			String domain = storage.getDomain();

			startAdAuthTicket(userName, domain, pin);
			return;
		}

		int containerAuthKeyVersion = storage
				.getInt("containerAuthKeyVersion");
		HookDetector.updateStackTraceFlag("CA:valPi", Thread
				.currentThread().getStackTrace());
		String containerAuthKey = storage
				.getContainerAuthKey(containerAuthKeyVersion);
		String containerPinLfzValidationKey = storage
				.getString("Container.VALIDATION_LFZ");

		// A correct PIN reproduces the stored key exactly. A null or empty result, as from a
		// failed decryption, counts as invalid.
		String decryptedPasskey = computeValidationHash(pin, containerPinLfzValidationKey, containerAuthKeyVersion);
		boolean isValid = !TextUtils.isEmpty(decryptedPasskey)
				&& decryptedPasskey.equals(containerAuthKey);

		// 4 * 60 * 60 * 1000 is 14,400,000 ms, or 4 hours. The check runs on an AsyncTask so that
		// the unlock below is not delayed by it.
		if (isValid && mode == AuthMode.NORMAL && onlineAuthDuration > 4 * 60 * 60 * 1000) {
			FileLogger.logInfoMessages(TAG, "Local auth success. Starting background auth");
			final String userName = AppComponent.getInstance().getPreferenceStore()
					.getString("Username");
			final String domain = AppComponent.getInstance().getPreferenceStore()
					.getString("Domain");
			
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					// Set before the request so that onAdAuthResult suppresses the foreground
					// callbacks for this silent check.
					backgroundAuth = true;
					startAdAuthTicket(userName, domain, pin);
					return null;
				}
			}.execute();
		}

		// auth success
		if (isValid) {
			// The same bookkeeping as handleValidPin, followed by the success callback.
			renewSessionTimer(false);
			storage.remove("CONTAINER_FAILED_ACCESS_ATTEMPTS");
			AppComponent.getInstance().getPreferenceStore().savePin(pin);
			callback.onAuthSucceeded();
			return;
		}

		// failedAttempts still holds the count before this attempt. Once one failure is stored,
		// further local failures are not counted here, and the online result decides;
		// handleAdAuthRejected counts a rejection.
		if (failedAttempts >= 1) {
			FileLogger.logInfoMessages(TAG, "2nd local auth failed. trying online auth");
			
			// show auth progress
			callback.onAuthenticationStarted();
			startAdAuthTicket(AppComponent.getInstance().getPreferenceStore()
					.getString("Username"), AppComponent.getInstance()
					.getPreferenceStore().getString("Domain"), pin);
			return;
		}
		
		failedAttempts++;
		FileLogger.logInfoMessages(TAG, "Number of failed login attempt = " + failedAttempts);

		storage.putInt("CONTAINER_FAILED_ACCESS_ATTEMPTS",
				failedAttempts);
		int maxFailedAttempts = policy.getFailedAttemptsLimit();
		if (maxFailedAttempts != 0 && failedAttempts % 3 == 0) {
			lastLockoutTime = SystemClock.elapsedRealtime();
		}

		// auth fail callback
		callback.onAuthFailed();
	}

	public static void dismissAuthPrompt() {
		AuthView.clearCaptchaShown();
	}
	
	/**
	 * Removes the stored key data, validation string, registration time and persisted access time,
	 * so isPinExpired returns false until a new PIN is stored. The in-memory session and unlock
	 * flag are left as they are.
	 */
	public static void clearContainerPin() {
		FileLogger.logInfoMessages(TAG, "Clearing container pin");
		PreferenceStore storage = AppComponent.getInstance().getPreferenceStore();
		storage
				.remove("CONTAINER_AUTH_KEY");
		storage
				.remove("Container.NIP.Representation");
		storage
				.remove("Container.VALIDATION_LFZ");
		storage
		.remove("CONTAINER_AUTH_PIN_REGISTERED_TIME_NEW");
		
		storage
		.remove("CONTAINER_LAST_ACCESSED_TIME");
	}
	
	/**
	 * Locks first, broadcasting if the container was unlocked. The stored session is wiped only
	 * when a positive access time exists. A Long.MIN_VALUE, meaning not yet loaded, is left alone,
	 * so preferences stay untouched in that case. The second test under sessionLock makes
	 * concurrent calls persist the clear only once.
	 */
	public static void clearSession(long delay) {
		FileLogger.logInfoMessages(TAG, "Clearing container session");
		updateUnlockState(false, false);
		if(lastAccessTime > 0) {
			synchronized (sessionLock) {
				if (lastAccessTime > 0) {
					lastAccessTime = 0;
					lastDbWriteTime = 0;
					persistSessionClear(delay);
					FileLogger.logInfoMessages(TAG, "Clearing container session from db as well");
					PreferenceStore storage = AppComponent.getInstance().getPreferenceStore();
					storage.remove("CONTAINER_LAST_ACCESSED_TIME");
				}
			}
		}
	}

	public static void persistSessionClear(long delay) {
		AppComponent.getInstance().getPreferenceStore().clearSession(delay);
	}

	/**
	 * input is Base64 ciphertext and key is the user's PIN. Key versions 3 and above use device
	 * key version 2; older versions use the unversioned device key. Exceptions from decryption,
	 * such as a wrong PIN, are logged and turned into null. The Base64 decode sits before the try,
	 * so it is not covered by the catch.
	 */
	private static String decryptWithKey(String input, String key, int version) {
		Context context = AppComponent.getInstance().getContext();
		byte[] inputData = Base64.decode(input, Base64.DEFAULT);
		String deviceKey;
		try {
			if (version >= 3) {
				deviceKey = DeviceCipherHelper.getInstance().getVersionedDeviceKey(context, 2);
			} else
			{
				deviceKey = DeviceCipherHelper.getInstance().getDeviceKey(context);
			}

			return new String(DeviceCipherHelper.getInstance().decrypt(context,
					inputData, key, deviceKey), "UTF-8");
		} catch (Exception e) {
			FileLogger.logInfoMessages(TAG,"Exception in validation of container ", e.getMessage());
			return null;
		}
	}

	/**
	 * The result is not returned here. This instance is subscribed on the ticket event bus, and
	 * the finished ticket arrives in subscribeForTicketEvents.
	 */
	private void startAdAuthTicket(String username, String domain, String password) {
		// request online auth
		if (onlineAuthInProgress) {
			FileLogger.logInfoMessages(TAG,"Online auth already in progress.");
			return;
		}

		adAuthTicket = AppComponent.getInstance()
						.getPreferenceStore().createAdAuthTicket(username, domain, password);
		AppComponent.getInstance().getWebservices().getTicketEventBus().subscribe(adAuthTicket, this);
	}

	/**
	 * An unregistered container always gets the registration screen. A registered one gets the
	 * auth screen only when the policy's passcode meta compares greater than the stored one and
	 * the existing passcode is not allowed; otherwise nothing is launched. The key spelling must
	 * match the one read in validateSession.
	 */
	public static void launchAuthScreen() {
		Context context = AppComponent.getInstance().getContext();
		if(!isContainerRegistered()){
			Intent intent = new Intent(context, RegisterContainerAuthenticationActivity.class);
			intent.setFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			context.startActivity(intent);
		}else{
			PreferenceStore storage = AppComponent.getInstance().getPreferenceStore();
			String passcodeMeta =  storage
					.getString("CONTAINER_PASSCODE_META_ENCOOING");

			PolicyConfig policy = AppComponent.getInstance().getPolicyManager().getContainerPolicy();
			if(policy.comparePasscodeMeta(passcodeMeta) > 0 && !policy.isExistingPasscodeAllowed()){
				Intent intent = new Intent(context, ContainerAuthenticationActivity.class);
				intent.setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(intent);
			}
		}
	}
	
	/**
	 * The password returned by the server becomes the new local PIN. It is re-protected as version
	 * 3 data, so later local checks accept it without going online. Recording the success time
	 * also restarts the online interval and the 4-hour background window.
	 */
	private void handleAdAuthSuccess(String value) {
		final AppComponent comp = AppComponent.getInstance();
		final Context context = comp.getContext();
		PreferenceStore store = comp.getPreferenceStore();
		renewSessionTimer(false);
		store.remove("CONTAINER_FAILED_ACCESS_ATTEMPTS");

		store.putLong(
				"CONTAINER_LAST_AD_ONLINE_AUTH_SUCCESS_TIME",
				System.currentTimeMillis());

		comp.getPreferenceStore().savePin(value);
		Pair<String, String> validationInfo = ContainerAuthHelper.generateValidationPair(context, value);
		storeAuthKey(value, validationInfo, comp);
		if (!backgroundAuth) {
			callback.onRemoteAuthSucceeded();
		}
	}

	/**
	 * Reached with the server's error code, or with 0 when the result or resource is missing.
	 * Silent background checks report nothing.
	 */
	private void handleAdAuthError(int errorCode) {
		if (!backgroundAuth) {
			callback.onLockoutReached(errorCode);
		}
	}

	/**
	 * Reached for error code 1002. In the background, the success time is zeroed so the next
	 * attempt must go online, and the session is cleared by showAuthActivity. In the foreground,
	 * the rejection is counted, and every third count starts a lockout.
	 */
	private void handleAdAuthRejected() {
		final AppComponent comp = AppComponent.getInstance();
		
		if (backgroundAuth) {
			// if we get a reject in the background we want to kick the user into the auth screen
			comp.getPreferenceStore().putLong("CONTAINER_LAST_AD_ONLINE_AUTH_SUCCESS_TIME", 0L);
			showAuthActivity();
		} else {
			PreferenceStore prefStore = comp.getPreferenceStore();
			int failedAttempts = prefStore
					.getInt("CONTAINER_FAILED_ACCESS_ATTEMPTS");
			failedAttempts = (failedAttempts == -1111111111) ? 0
					: failedAttempts;
			prefStore
					.putInt("CONTAINER_FAILED_ACCESS_ATTEMPTS", ++failedAttempts);
			int maxFailedAttempts = comp.getPolicyManager().getContainerPolicy().getFailedAttemptsLimit();
			if (maxFailedAttempts != 0 && (failedAttempts % 3) == 0) {
				lastLockoutTime = SystemClock.elapsedRealtime();
			}
		}
		
		callback.onOnlineAuthReset();
	}

	/**
	 * The session is cleared before launching, so the container is already locked when the screen
	 * appears. The extra tells the screen that online auth was invalid.
	 */
	private void showAuthActivity() {
		clearSession(1);
		authActivityShown = true;

		// launch the auth activity
		final Context context = AppComponent.getInstance().getContext();
		final Intent intent = new Intent(context, ContainerAuthenticationActivity.class);

		intent.setFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

		intent.putExtra("ONLINE_AUTH_INVALID",
				"ONLINE_AUTH_INVALID");
		context.startActivity(intent);
	}

	/**
	 * Shared success bookkeeping without a callback, so the caller decides when to report success;
	 * enterContainer delays it for key upgrades.
	 */
	private void handleValidPin(PreferenceStore storage, String pin){
		renewSessionTimer(false);
		storage.remove("CONTAINER_FAILED_ACCESS_ATTEMPTS");
		AppComponent.getInstance().getPreferenceStore().savePin(pin);
	}

	public static void startAuthActivity() {
		final Context context = AppComponent.getInstance().getContext();
		Intent intent = createAuthIntent(context);
		intent.setFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		context.startActivity(intent);
	}
	
	public static void resetLockout() {
		lastLockoutTime = 0;
	}

	// remaining lockout time in ms, the lockout lasts one minute
	public static long getRemainingLockoutMillis() {
		if (lastLockoutTime == 0) {
			return 0;
		}
		long now = SystemClock.elapsedRealtime();
		long lockoutTime = lastLockoutTime;
		// For example, a lockout started at 100,000 ms gives 30,000 ms remaining at 130,000 ms,
		// and 0 from 160,000 ms onward.
		if (lockoutTime > now - 60000) {
			return 60000 - (now - lockoutTime);
		}
		return 0;
	}

	/**
	 * The in-memory time is updated on every call, but the preference write is throttled. For
	 * example, after a write at 10,000 ms, a renewal at 25,000 ms is not persisted (15,000 is not
	 * over 20,000), while one at 31,000 ms is. lastDbWriteTime changes only when the queued task
	 * runs, so renewals before then can queue several writes.
	 */
	public static void renewSessionTimer(boolean isRemovingMDM) {
		final long now = SystemClock.elapsedRealtime();
		lastAccessTime = now;
		updateUnlockState(true, isRemovingMDM);
		FileLogger.logDebugMessages(TAG, "Renewing timer - updating last access time foot print: " + lastAccessTime);
		if (lastDbWriteTime == 0 || (now - lastDbWriteTime) > 20000) {
			FileLogger.logDebugMessages(TAG, "Found last accessed stale db time as :"
					+ lastDbWriteTime + " , current time is:" + now
					+ " , will be writing last container access time to db");
			AppComponent.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					AppComponent appComponent = AppComponent.getInstance();
					PreferenceStore store = appComponent.getPreferenceStore();
					// The task reads lastAccessTime when it runs, so it stores the newest access
					// time rather than the captured now. The PBE key copy is what isSessionExpired
					// reads.
					store.putLong("CONTAINER_LAST_ACCESSED_TIME",
							lastAccessTime);
					store.putLong("PBE_CONTAINER_LAST_ACCESSED_TIME",
							lastAccessTime);
					lastDbWriteTime = now;
					FileLogger.logDebugMessages(TAG, "Completed writing last accessed time:" + lastAccessTime
							+ " to db, and updated last db write time variable to:" + lastDbWriteTime);

					if (appComponent.getPolicyManager().getContainerPolicy().getAccessTimeSyncMode() > 0) {
						appComponent.getPolicyManager().getAccessTimeSyncer()
								.sync(appComponent.getContext());
					}
				}
			});
		}
	}

	/**
	 * Always writes version 3 data. The key is derived from the pair's first value, and the second
	 * value is stored as the validation string. computeValidationHash later decrypts that string
	 * with the PIN and runs the same version 3 derivation to compare. The method is synchronized
	 * so that concurrent upgrades and online successes do not interleave the three writes.
	 */
	static synchronized String storeAuthKey (String pin, Pair<String, String> pinAPVal , AppComponent comp) {
		String authKey = deriveKey(comp.getContext(), pinAPVal.first, 3);
		PreferenceStore prefStore = comp.getPreferenceStore();
		prefStore.putString("Container.NIP.Representation", authKey);
		prefStore.putString("Container.VALIDATION_LFZ", pinAPVal.second);
		prefStore.putInt("containerAuthKeyVersion", 3);
		return authKey;
	}

	private static void scheduleSessionExpiry() {
		// if no policy, abort here
		final PolicyConfig policy = AppComponent.getInstance().getPolicyManager().getContainerPolicy();			
		if (!policy.isContainerPolicyEnabled() && !isContainerRegistered()) {
			return;
		}

		// schedule the validation check shortly after the session times out
		Handler handler = lockHandler;
		// For example, a 5-minute timeout (300,000 ms) with lastAccessTime 1,000,000 gives an
		// alarm at 1,305,000 ms. Removing earlier messages and delaying 2 seconds merges rapid
		// renewals into a single alarm registration.
		long unlockedTill = getSessionTimeoutMillis(policy) + lastAccessTime + 5000;
		handler.removeMessages(0);
		Message msg = Message.obtain(handler, 0, Long.valueOf(unlockedTill));
		handler.sendMessageDelayed(msg, 2000);
	}


	/**
	 * Broadcasts only on a state change. Locking also drops any pending alarm message and sends a
	 * local auto-lock broadcast. Every unlock call reschedules the expiry alarm, even when the
	 * container is already unlocked, so each renewal moves the alarm forward. The flag is written
	 * last, so the transition tests above see the old value.
	 */
	private static void updateUnlockState(boolean unlocked, boolean isRemovingMdm) {
		final Context context = AppComponent.getInstance().getContext();
		if (unlocked && !containerUnlocked) {
			FileLogger.logDebugMessages(TAG, "Container unlocked, sending broadcast");
			Intent intent = new Intent(
					"com.zalrenex.maas360.android.control.lib.container.ACTION_CONTAINER_UNLOCKED");
			intent.putExtra("isRemovingMDM",
					isRemovingMdm);
			IntentScheduler.broadcastToSelf(context, intent);
			
		} else if (!unlocked && containerUnlocked) {
			lockHandler.removeMessages(0);
			FileLogger.logDebugMessages(TAG, "Container locked, sending broadcast");
			Intent intent = new Intent(
					"com.zalrenex.maas360.android.control.lib.container.ACTION_CONTAINER_LOCKED");
			intent.putExtra("isRemovingMDM",
					isRemovingMdm);
			IntentScheduler.broadcastToSelf(context, intent);
			Intent autoLockIntent = new Intent(
					"com.zalrenex.maas360.android.control.lib.container.ACTION_CONTAINER_AUTOLOCKED");
			LocalBroadcastManager.getInstance(context).sendBroadcast(autoLockIntent);
		}
		
		if (unlocked) {
			scheduleSessionExpiry();
		}

		containerUnlocked = unlocked;
	}

	/**
	 * Migrates data stored with key versions below 3 on a background task. It copies each passcode
	 * history seed from the JSON array into HistoryStore, re-stores the PIN as version 3 and
	 * deletes the old history metadata. It then reports success from the background thread.
	 * Malformed JSON throws a RuntimeException inside the task.
	 */
	private void upgradeProtectionInfo(final String pin, final int keyVersion) {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... arg0) {
				FileLogger.logInfoMessages(TAG, "Upgrade Protection Info for PIN");

				PolicyView policy;
				final AppComponent appComponent = AppComponent.getInstance();
				Context context = appComponent.getContext();
				final PreferenceStore storage = AppComponent
						.getInstance().getPreferenceStore();
				if (keyVersion < 3) {
					policy = appComponent.getPolicyManager().getContainerPolicy();
					String encoded = storage
							.getString("CONTAINER_PASSCODE_HISTORY_META_ENCODING");
					if (!TextUtils.isEmpty(encoded)) {
						JSONArray metaObject;
						try {
							metaObject = new JSONArray(encoded);
							for (int i=0; i < metaObject.length(); i++) {
								String oldPasscodeSeed = metaObject.getString(i);								
								HistoryStore store = HistoryStore.getInstance();
								store.addHistoryEntry(oldPasscodeSeed, "", keyVersion, policy.getPasscodeHistorySize());
							}
						} catch (JSONException e) {
							throw new RuntimeException("Cannot load history, metadata string ain't good");
						}
					}

					// store the new pin
					Pair<String, String> validationInfo = ContainerAuthHelper.generateValidationPair(context, pin);
					storeAuthKey(pin, validationInfo, AppComponent.getInstance());
					storage
							.remove("CONTAINER_PASSCODE_HISTORY_META_ENCODING");
					callback.onAuthSucceeded();
				}
				return null;
			}				
		}.execute();
	}
	
	public static boolean isSessionValid() {
		return validateSession(true);
	}

	/**
	 * Runs on the app executor. It loads the persisted access time once, then detects a reboot.
	 * For example, a stored time of 5,000,000 ms with the clock at 120,000 ms clears the session.
	 * Finally it validates without renewing, so startup alone does not extend the session.
	 */
	public static void initializeSession() {
		AppComponent.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				if (lastAccessTime == Long.MIN_VALUE) {
					synchronized (sessionLock) {
						if (lastAccessTime == Long.MIN_VALUE) {
							lastAccessTime = AppComponent.getInstance().getPreferenceStore().getLong(
									"CONTAINER_LAST_ACCESSED_TIME");
							FileLogger.logInfoMessages(TAG, "Initializing container session with last container access time:" + lastAccessTime);
						}
					}
				}
				if (lastAccessTime > SystemClock.elapsedRealtime()) {
					FileLogger.logInfoMessages(TAG,
							"Last container access time is higher than realtime elapsed system clock; device reboot detected. Clearing session.");
					clearSession(1);
				}
				validateSession(false);
			}
		});
	}

	private static long getSessionTimeoutMillis(PolicyConfig policy) {
		// The 60000L literal makes the product long. For example, 15 minutes gives 900,000 ms.
		return policy.getSessionTimeoutMinutes() * 60000L;
	}

	/**
	 * Only NORMAL is checked in this class: it is the one mode that allows the silent background
	 * online check after a local success.
	 */
	public enum AuthMode {
		NORMAL,
		CHANGE_PIN,
		REMOVING_MDM
	}
	
	/**
	 * Checks run in order. With neither policy nor registration the session is valid. With a
	 * policy, an expired PIN or a passcode that must change locks and returns false. Otherwise the
	 * stored access time decides: within the timeout the container unlocks and optionally renews,
	 * and past it the session is cleared.
	 */
	public static boolean validateSession(boolean renewSession) {
		// without a container policy or registration the session is always valid
		final PolicyConfig policy = AppComponent.getInstance().getPolicyManager().getContainerPolicy();
		if (!policy.isContainerPolicyEnabled() && !isContainerRegistered()) {
			return true;
		}
		
		if (policy.isContainerPolicyEnabled()) {
			boolean pinExpired = isPinExpired(policy);
			boolean pinLengthChanged = false;
			
			PreferenceStore storage = AppComponent.getInstance().getPreferenceStore();
			String encoding = storage
					.getString("CONTAINER_PASSCODE_META_ENCOOING");
									
			// A stored passcode meta is compared with policy. Without one, an unregistered
			// container is cleared. A registered container without meta must change its PIN unless
			// the policy's length mode is NUM_ANY_LENGTH.
			if(!TextUtils.isEmpty(encoding)) {
				if (policy.comparePasscodeMeta(encoding) > 0) {
					if (!policy.isExistingPasscodeAllowed()) {
						pinLengthChanged = true;
					}
				}
			} else {
				if (!isContainerRegistered()) {
					clearSession(100);
					return false;
				}
				LengthMode mode = policy.getLengthMode(encoding);
				if (!(mode == LengthMode.NUM_ANY_LENGTH)) {
					pinLengthChanged = true;
				}
			}
			
			if (pinExpired || pinLengthChanged) {
				if (pinExpired) {
					FileLogger.logInfoMessages(TAG, "Passcode Expired");
				}
				if (pinLengthChanged) {
					FileLogger.logInfoMessages(TAG, "Passcode policy needs to be changed");	
				}
				updateUnlockState(false, false);
				return false;
			}		
		}
		
		if (lastAccessTime == Long.MIN_VALUE) {
			synchronized (sessionLock) {
				if (lastAccessTime == Long.MIN_VALUE) {
					lastAccessTime = AppComponent.getInstance().getPreferenceStore().getLong(
							"CONTAINER_LAST_ACCESSED_TIME");
					FileLogger.logInfoMessages(TAG, "Initializing container session with last container access time:" + lastAccessTime);
				}
			}
		}

		long now = SystemClock.elapsedRealtime();
		// The > 0 test excludes both a cleared session (0) and an unloaded one (Long.MIN_VALUE).
		// For example, with a 900,000 ms timeout and lastAccessTime 1,000,000, the session is
		// valid at 1,800,000 ms and cleared at 2,000,000 ms.
		if (lastAccessTime > 0
				&& (now - lastAccessTime) <= getSessionTimeoutMillis(policy)) {
			updateUnlockState(true, false);
			// renew the session timeout timer
			if (renewSession) {
				renewSessionTimer(false);
			}
		} else {
			FileLogger.logInfoMessages(TAG, "Session invalid, last access time:" + lastAccessTime
					+ " Current time:" + now + ", last db write time:" + lastDbWriteTime);
			clearSession(1000);
		}

		// Returns the flag just set by updateUnlockState or clearSession.
		return containerUnlocked;
	}

	/**
	 * Works only from the persisted PBE copy of the access time, not from memory. It reports no
	 * timeout only when a PIN is set and the stored time lies within a fixed 24-hour window
	 * (86,400,000 ms) before now. A time ahead of the clock marks a reboot and counts as a
	 * timeout.
	 */
	public static boolean isSessionExpired() {
		rebootDetected = false;
		boolean considerAsTimeout = true;
		PreferenceStore storage = AppComponent.getInstance().getPreferenceStore();
		boolean pinSet = AppComponent.getInstance().getContainerPinManager().isPinSet();
		long lastAccessTime = storage.getLong("PBE_CONTAINER_LAST_ACCESSED_TIME");
		FileLogger.logInfoMessages(TAG, "Initializing container session with last container access time:" + lastAccessTime);

		long now = SystemClock.elapsedRealtime();
		// In case of device restart
		if (lastAccessTime > now) {
			rebootDetected = true;
			considerAsTimeout = true;
		} else if (pinSet && lastAccessTime > 0 && (now - lastAccessTime) <= (24*60*60*1000)) {

			considerAsTimeout = false;
		}
		return considerAsTimeout;
	}
	
	/**
	 * An empty PIN goes straight to the failure branch and is counted. Containers with the online
	 * lock flag delegate entirely. A valid PIN with key version below 3 is upgraded in the
	 * background, and onAuthSucceeded is then called by that task rather than here.
	 */
	public void enterContainer(AuthMode mode, String pin) {
		FileLogger.logInfoMessages(TAG, "Container entering");
		AppComponent comp = AppComponent.getInstance();
		PreferenceStore storage = comp.getPreferenceStore();

		boolean isValid = false;
		if (!TextUtils.isEmpty(pin)) {
			HookDetector.updateJarPresenceFlag("CA:valPi");
			
			if (storage
					.getInt("isUsingADContainerLock") == 1) {
				authenticateWithAdLock(mode, pin);
				return;
			}

			int containerAuthKeyVersion = storage
					.getInt("containerAuthKeyVersion");
			HookDetector.updateStackTraceFlag("CA:valPi", Thread
					.currentThread().getStackTrace());
			String containerAuthKey = storage
					.getContainerAuthKey(containerAuthKeyVersion);
			String containerPinLfzValidationKey = storage
					.getString("Container.VALIDATION_LFZ");

			String decryptedPin = computeValidationHash(pin, containerPinLfzValidationKey, containerAuthKeyVersion);
			isValid = !TextUtils.isEmpty(decryptedPin)
					&& decryptedPin.equals(containerAuthKey);

			if (isValid && containerAuthKeyVersion < 3) {
				handleValidPin(storage, pin);
				upgradeProtectionInfo(pin, containerAuthKeyVersion);
				return;
			}
		}
		
		// auth success
		if (isValid) {
			handleValidPin(storage, pin);
			callback.onAuthSucceeded();
		} else {
			int failedAttempts = storage
					.getInt("CONTAINER_FAILED_ACCESS_ATTEMPTS");
			failedAttempts = (failedAttempts == -1111111111) ? 0
					: failedAttempts;

			storage.putInt("CONTAINER_FAILED_ACCESS_ATTEMPTS",
					++failedAttempts);
			int maxFailedAttempts = comp.getPolicyManager().getContainerPolicy().getFailedAttemptsLimit();
			if (maxFailedAttempts != 0
					&& failedAttempts % 3 == 0) {
				lastLockoutTime = SystemClock.elapsedRealtime();
			}

			// auth fail callback
			callback.onAuthFailed();
		}
	}
	
	/**
	 * Version 2 and above decrypt the stored validation string with the PIN and derive a key from
	 * the plaintext, returning null if decryption fails. Version 1 derives directly from the PIN
	 * with the unversioned device key. Version 0 and below use a plain SHA-256 of the PIN. The
	 * output must match the stored key string exactly, including the Base64 encoding.
	 */
	public static String computeValidationHash(String pin, String containerPassLfzValidationKey, int containerAuthKeyVersion)
	{
		final Context context = AppComponent.getInstance().getContext();

		if(containerAuthKeyVersion > 1) {
			String passwordDecrypted = decryptWithKey(containerPassLfzValidationKey, pin, containerAuthKeyVersion);
			if(passwordDecrypted == null)
				return null;

			return deriveKey(context, passwordDecrypted, containerAuthKeyVersion);
		}
		else if(containerAuthKeyVersion > 0)
		{
			byte[] passwordDerivedAuthKey = DeviceCipherHelper.deriveKeyBytes(
					pin, DeviceCipherHelper.getInstance().getDeviceKey(context),
					"PBKDF2WithHmacSHA1",
					256,
					4096);
			String decryptedPin = Base64.encodeToString(
					passwordDerivedAuthKey, Base64.DEFAULT);

			return decryptedPin;
		}
		else
		{
			return MaaSSHA256.hash(pin);
		}
	}

	public static boolean isContainerRegistered(){
		return !ControlUtils.isNullOrEmpty(AppComponent.getInstance().getPreferenceStore().getRegistrationInfo());
	}

	/**
	 * Flags are left to the caller; startAuthActivity adds the new-task flags.
	 */
	public static Intent createAuthIntent(Context context){
		if(!isContainerRegistered()){
			return new Intent(context, RegisterContainerAuthenticationActivity.class);
		} else{
			return new Intent(context, ContainerAuthenticationActivity.class);
		}
	}

	/**
	 * The target intent and the name of the ACTIVITY scope travel as extras on the auth intent.
	 */
	public static Intent createTargetActivityIntent(Context context, Intent targetIntent){
		Intent intent = createAuthIntent(context);
		intent.putExtra("targetIntent", targetIntent);
		intent.putExtra("targetLaunchMode",ExecutionScope.ACTIVITY.toString());
		return intent;
	}

	/**
	 * Packs the action, class name and extras into an otherwise empty intent, marked with the
	 * THREAD scope.
	 */
	public static Intent createThreadLaunchIntent(Context context, String action, String classToLaunch, Bundle extras) {

		Intent mainIntent  = createAuthIntent(context);
		Intent targetIntent = new Intent();
		targetIntent.putExtra("targetThreadAction", action);
		targetIntent.putExtra("targetThreadClass", classToLaunch);
		targetIntent.putExtra("targetThreadBundle", extras);

		mainIntent.putExtra("targetIntent", targetIntent);
		mainIntent.putExtra("targetLaunchMode",ExecutionScope.THREAD.toString());
		return mainIntent;
	}

	/**
	 * Uses the same device-key split as decryptWithKey: below version 3 the unversioned key,
	 * otherwise versioned key 2. Base64.DEFAULT includes line breaks, so stored keys must be
	 * produced by this same encoding to compare equal.
	 */
	private static String deriveKey(Context context, String passwordDecrypted, int containerAuthKeyVersion){
		byte[] passwordDerivedAuthKey;
		if(containerAuthKeyVersion < 3)
			passwordDerivedAuthKey = DeviceCipherHelper.deriveKeyBytes(
					passwordDecrypted, DeviceCipherHelper.getInstance().getDeviceKey(context),
					"PBKDF2WithHmacSHA1",
					256,
					4096);
		else
		{
			passwordDerivedAuthKey = DeviceCipherHelper.deriveKeyBytes(
					passwordDecrypted, DeviceCipherHelper.getInstance().getVersionedDeviceKey(context, 2),
					"PBKDF2WithHmacSHA1",
					256,
					4096);
		}

		return Base64.encodeToString(
				passwordDerivedAuthKey, Base64.DEFAULT);
	}

	/**
	 * Ignores other tickets and every status except FINISHED.
	 */
	@SubscribeForTicketEvents
	public void subscribeForTicketEvents(Ticket ticket, OperationStatus status) {
		if (adAuthTicket == ticket && status == OperationStatus.FINISHED) {
			onAdAuthResult(AppComponent.getInstance().getWebservices().getResultStore().getResult(adAuthTicket));
		}
	}

	/**
	 * Clears the in-progress state before dispatching. Error code 1002 counts as a rejection and
	 * any other code as an error. A missing result or resource is reported as error 0. An
	 * interrupted sleep is swallowed.
	 */
	private void onAdAuthResult(ResourceResult<MixedAuth> result) {
		try {
			Thread.sleep(500);
		}catch (Exception e){
		}

		onlineAuthInProgress = false;
		adAuthTicket = null;

		if(result!=null && result.getResource() !=null){
			MixedAuth resource = result.getResource();
			if (resource.isRequestSuccessful()) {
				FileLogger.logInfoMessages(TAG, "AD Auth Success");
				handleAdAuthSuccess(resource.getPassword());
			} else {
				FileLogger.logErrorMessages(TAG,"AD Auth Failed");
				FileLogger.logErrorMessages(TAG,"Error code: " + resource.getErrorCode()
						+ ", Explanation: "
						+ AbstractWebserviceResource.getStringForError(resource.getErrorCode()));
				int errorCode = resource.getErrorCode();
				if (errorCode != 1002) {
					handleAdAuthError(errorCode);
				} else {
					handleAdAuthRejected();
				}
			}
		} else {
			FileLogger.logInfoMessages(TAG,"Auth request finished but result or resource missing");
			handleAdAuthError(0);
		}
		
		backgroundAuth = false;
	}
}
