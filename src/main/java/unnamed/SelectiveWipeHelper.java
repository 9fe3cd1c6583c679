/*
 * Static helpers that read the stored selective-wipe reason and decide what follows from it, plus
 * routines that delete leftover docs and email data. Each query reads the SELECTIVE_WIPE_REASON
 * setting afresh and maps it to a SelectiveWipeReasons constant with valueOf, treating an empty
 * value as no reason. isWipeReasonAllowed and isWipeReasonChangeValid apply different precedence
 * rules to a new reason against an existing one. getWipeReasonMessage turns the stored reason into
 * user text. The two wipeLegacy methods return early once their upgrade-complete flag is set;
 * otherwise they delete fixed database, directory and preference files.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class SelectiveWipeHelper.
 */
public class SelectiveWipeHelper
{

	/**
	 * SUBJECT Text.
	 */
	private static final String SUBJECT_TEXT = StringUtils.fromCharCodes(new Integer[] { 100, 101, 118, 105, 99, 101, 32, 105,
			115, 32, 114, 111, 111, 116, 101, 100, 46 });
	/**
	 * LOG_TAG.
	 */
	private static final String LOG_TAG = "g66";

	/**
	 * WIPE_REASON_MESSAGE.
	 */
	private static final String WIPE_REASON_MESSAGE = "Selective wipe performed because the " + SUBJECT_TEXT;

	/**
	 * Selection arguments for clearing the email container badge.
	 */
	private static final String[] EMAIL_CONTAINER_KEYS = new String[] { "container_email" };

	/**
	 * Checks if is wipe required.
	 *
	 * @return true, if is wipe required
	 */
	public static boolean isDataWipeRequired()
	{
		// An empty or missing value means no wipe. A non-empty value must match a constant name
		// exactly, because valueOf throws IllegalArgumentException otherwise.
		String strSelectiveWipeReason = ControlApplication.getInstance().getSettingsManager().getSettingsStore()
				.getValue("SELECTIVE_WIPE_REASON");
		SelectiveWipeReasons wipeReason = null;

		if (StringUtils2.isNotEmpty(strSelectiveWipeReason))
		{
			wipeReason = SelectiveWipeReasons.valueOf(strSelectiveWipeReason);
		}

		// True for WRONG_PIN, TIMEBOMB, ADMIN_ACTION and MDM_OOC_ROOTED. PERSONA_OOC counts only
		// when wipe-on-OOC is enabled in the persona settings. MDM_OOC is not included, unlike in
		// isDeviceWipeRequired.
		return wipeReason != null && (wipeReason == SelectiveWipeReasons.WRONG_PIN || wipeReason == SelectiveWipeReasons.TIMEBOMB
				|| (wipeReason == SelectiveWipeReasons.ADMIN_ACTION) || (wipeReason == SelectiveWipeReasons.MDM_OOC_ROOTED)
				|| (ControlApplication.getInstance().getSettings().getPersonaSettings().isWipeOnOocEnabled()
						&& wipeReason == SelectiveWipeReasons.PERSONA_OOC));
	}

	/**
	 * Checks if is device wipe required.
	 *
	 * @return true, if is device wipe required
	 */
	public static boolean isDeviceWipeRequired()
	{
		String strSelectiveWipeReason = ControlApplication.getInstance().getSettingsManager().getSettingsStore()
				.getValue("SELECTIVE_WIPE_REASON");

		SelectiveWipeReasons wipeReason = null;
		if (StringUtils2.isNotEmpty(strSelectiveWipeReason))
		{
			wipeReason = SelectiveWipeReasons.valueOf(strSelectiveWipeReason);
		}

		// Same set as isDataWipeRequired plus MDM_OOC. The persona setting is read only when no
		// earlier reason matched.
		return wipeReason != null && (wipeReason == SelectiveWipeReasons.WRONG_PIN || wipeReason == SelectiveWipeReasons.TIMEBOMB
				|| wipeReason == SelectiveWipeReasons.MDM_OOC || wipeReason == SelectiveWipeReasons.ADMIN_ACTION
				|| (wipeReason == SelectiveWipeReasons.MDM_OOC_ROOTED)
				|| (ControlApplication.getInstance().getSettings().getPersonaSettings().isWipeOnOocEnabled()
						&& wipeReason == SelectiveWipeReasons.PERSONA_OOC));
	}

	/**
	 * Wipe reason for normal selective wipe command.
	 *
	 * @param wipeReason
	 *            the wipe reason
	 * @param existingWipeReason
	 *            the existing wipe reason
	 *
	 * @return true, if successful
	 */
	public static boolean isWipeReasonAllowed(SelectiveWipeReasons wipeReason, String existingWipeReason)
	{
		// An empty existing reason gives false. A new ADMIN_ACTION gives true. An existing
		// ADMIN_ACTION, TIMEBOMB or WRONG_PIN gives false. Otherwise the result is true only when
		// the new reason equals the existing one: existing MDM_OOC with new MDM_OOC is true, and
		// with new PERSONA_OOC is false.
		boolean isWipeAllowed = false;

		if (TextUtils.isEmpty(existingWipeReason))
		{
			Logger2.debug(LOG_TAG, "Existing selective wipe reason is empty");
			return false;
		}

		SelectiveWipeReasons existingSelectiveWipeReason = SelectiveWipeReasons.valueOf(existingWipeReason);
		if (wipeReason == SelectiveWipeReasons.ADMIN_ACTION)
		{
			isWipeAllowed = true;
		}
		else if ((existingSelectiveWipeReason != SelectiveWipeReasons.ADMIN_ACTION)
				&& (existingSelectiveWipeReason != SelectiveWipeReasons.TIMEBOMB))
		{
			if (existingSelectiveWipeReason == SelectiveWipeReasons.WRONG_PIN)
			{
				isWipeAllowed = false;
			}
			else if (existingSelectiveWipeReason == wipeReason)
			{
				isWipeAllowed = true;
			}
			else
			{
				isWipeAllowed = false;
			}
		}

		if (!TextUtils.isEmpty(existingWipeReason))
		{
			Logger2.debug(LOG_TAG,
					"Selective wipe reason - " + existingWipeReason + " Revoke reason - " + wipeReason.toString()
							+ " evaluated allowed as - " + isWipeAllowed);
		}

		return isWipeAllowed;
	}

	/**
	 * Delete secure database.
	 */
	public static void deleteSecureDatabase()
	{
		Logger2.info(LOG_TAG, "Deleting Secure Database.");
		ControlApplication.getInstance().getVaultHelper().deleteDatabase(true);
	}

	/**
	 * Gets the selective wipe reason.
	 *
	 * @return the selective wipe reason
	 */
	public static SelectiveWipeReasons getSelectiveWipeReason()
	{
		// Returns null when no reason is stored, so callers must handle null.
		SelectiveWipeReasons wipeReason = null;
		String strSelectiveWipeReason = ControlApplication.getInstance().getSettingsManager().getSettingsStore()
				.getValue("SELECTIVE_WIPE_REASON");

		if (StringUtils2.isNotEmpty(strSelectiveWipeReason))
		{
			wipeReason = SelectiveWipeReasons.valueOf(strSelectiveWipeReason);
		}

		return wipeReason;
	}

	/**
	 * Gets the message describing the current selective wipe reason.
	 *
	 * @return the wipe reason message, or an empty string
	 */
	public static String getWipeReasonMessage()
	{
		// Starts empty, so no reason, SHARED_DEVICE_SIGNED_OUT, a reason with no branch below, and
		// PERSONA_OOC with neither setting matching all return an empty string.
		String wipeReasonMsg = "";
		ControlApplication controlApp = ControlApplication.getInstance();
		SettingsStore settingsDao = controlApp.getSettingsManager().getSettingsStore();

		String selectiveWipeReason = settingsDao.getValue("SELECTIVE_WIPE_REASON");
		SelectiveWipeReasons wipeReason = null;

		if (StringUtils2.isNotEmpty(selectiveWipeReason))
		{
			wipeReason = SelectiveWipeReasons.valueOf(selectiveWipeReason);
		}

		if (wipeReason == SelectiveWipeReasons.PERSONA_OOC)
		{
			// PERSONA_OOC has two sub-causes in separate settings. A PERSONA_OOC_REASON matching
			// case-insensitively gives the same message as MDM_OOC_ROOTED. Otherwise the
			// device-type setting is checked.
			String type = settingsDao.getValue(SettingsStore.PERSONA_OOC_REASON);
			if (type.equalsIgnoreCase(PersonaPolicy2.OOC_REASON_VALUE))
			{
				wipeReasonMsg = WIPE_REASON_MESSAGE;
			}
			else
			{
				type = settingsDao.getValue("compliance.Persona.Device.Type.Not.Supported");
				if (type.equalsIgnoreCase("DEVICE_TYPE_NOT_SUPPORTED"))
				{
					wipeReasonMsg = "Selective wipe applied because the Device type is not supported.";
				}
			}
		}
		else if (wipeReason == SelectiveWipeReasons.TIMEBOMB)
		{
			// The day count stays 0 when the app component, its account config or its device
			// policy is absent, so the formatted message then says 0 days. %1$s takes the app_name
			// string resource.
			int timeBombDays = 0;
			if (AppComponent.getInstance() != null)
			{
				if (AppComponent.getInstance().getAccountConfig() != null)
				{
					AccountConfig accountConfig = AppComponent.getInstance().getAccountConfig();

					if (accountConfig.getDevicePolicy() != null)
					{
						timeBombDays = accountConfig.getDevicePolicy().getTimeBombDays();
					}
				}
			}
			wipeReasonMsg = String.format("Selective wipe performed because %1$s was not used for %2$d days.",
					controlApp.getString(R.string.app_name), timeBombDays);
		}
		else if (wipeReason == SelectiveWipeReasons.WRONG_PIN)
		{
			wipeReasonMsg = "Selective wipe applied because of exceeding the number of invalid password attempts.";
		}
		else if (wipeReason == SelectiveWipeReasons.MDM_OOC)
		{
			wipeReasonMsg = "Selective wipe applied because the device is out-of-compliance per Corporate policies.";
		}
		else if (wipeReason == SelectiveWipeReasons.SHARED_DEVICE_SIGNED_OUT)
		{
			wipeReasonMsg = "";
		}
		else if (wipeReason == SelectiveWipeReasons.MDM_OOC_ROOTED)
		{

			wipeReasonMsg = WIPE_REASON_MESSAGE;
		}

		return (wipeReasonMsg);
	}

	/**
	 * Checks if is selective wipe reason changed.
	 *
	 * @param wipeReason
	 *            the wipe reason
	 * @param existingWipeReason
	 *            the existing wipe reason
	 *
	 * @return true, if successful
	 */
	public static boolean isWipeReasonChangeValid(SelectiveWipeReasons wipeReason, String existingWipeReason)
	{
		// Starts as true, so when no existing reason is stored the change is always permitted.
		boolean isWipeAllowed = true;

		Logger2.debug(LOG_TAG, "Selective wipe for reason : " + wipeReason);

		SelectiveWipeReasons existingSelectiveWipeReason = null;

		if (StringUtils2.isNotEmpty(existingWipeReason))
		{
			existingSelectiveWipeReason = SelectiveWipeReasons.valueOf(existingWipeReason);
		}

		// Besides the protected cases noted below, the change is refused when the new reason is
		// ADMIN_ACTION or equals the existing one. So a new ADMIN_ACTION is refused here, although
		// isWipeReasonAllowed accepts it. When the existing reason is MDM_OOC and the change
		// passes, the policy enforcement UI intent is also sent: MDM_OOC to PERSONA_OOC returns
		// true and sends it.
		if (existingSelectiveWipeReason != null)
		{
			// PIN, Timebomb and admin action wipes are not overwritten, nor is a persona OOC wipe by an MDM OOC one
			if ((wipeReason == SelectiveWipeReasons.ADMIN_ACTION)
					|| (existingSelectiveWipeReason == SelectiveWipeReasons.ADMIN_ACTION)
					|| (existingSelectiveWipeReason == SelectiveWipeReasons.WRONG_PIN)
					|| (existingSelectiveWipeReason == SelectiveWipeReasons.TIMEBOMB)
					|| ((existingSelectiveWipeReason == SelectiveWipeReasons.PERSONA_OOC)
							&& ((wipeReason == SelectiveWipeReasons.MDM_OOC || wipeReason == SelectiveWipeReasons.MDM_OOC_ROOTED)))
					|| (existingSelectiveWipeReason == wipeReason))
			{
				/* Check if the same or SW with admin action reason */
				isWipeAllowed = false;
			}
			else if (existingSelectiveWipeReason == SelectiveWipeReasons.MDM_OOC)
			{
				// SW MDM OOC: show the policy enforcement UI
				ControlApplication.getInstance().getTaskRunner().sendIntentAction("SHOW_POLICY_ENFORCEMENT_UI_INTENT");
			}
		}
		// Evaluated from selective wipe reason change
		Logger2.debug(LOG_TAG,
				"Evaluating changed from selective wipe reason change from - " + existingWipeReason + " to new reason - "
						+ wipeReason + " as " + isWipeAllowed);

		return isWipeAllowed;
	}

	/**
	 * Wipe legacy docs data.
	 */
	public static void wipeLegacyDocsData()
	{
		ControlApplication controlApp = ControlApplication.getInstance();
		SettingsStore settingsDao = controlApp.getSettingsManager().getSettingsStore();
		// The flag defaults to false, so data is wiped unless it was explicitly stored as true.
		boolean upgraded = settingsDao.getBoolean("DOCS_510_UPGRADE_COMPLETE", false);
		if (upgraded)
		{
			Logger2.debug(LOG_TAG, "Docs 510 upgrade complete. No need to wipe data");
			return;
		}
		Logger2.info(LOG_TAG, "Wiping Legacy Docs Data on Selective Wipe");

		// Delete legacy docs databases
		controlApp.getDatabasePath("MaaS_DocStore.db").delete();
		// Each database goes with its -shm and -wal companion files. File.delete only returns
		// false for a missing file and the result is ignored, so a repeated run raises no error.
		controlApp.getDatabasePath("MaaS_DocStore.db-shm").delete();
		controlApp.getDatabasePath("MaaS_DocStore.db-wal").delete();
		controlApp.getDatabasePath("_uploads.db").delete();
		controlApp.getDatabasePath("_docsync.db").delete();
		controlApp.getDatabasePath("downloads_backup.db").delete();
		Logger2.info(LOG_TAG, "Docs Databases has been cleared");
		// Delete All the files
		List<String> docsDirList = new ArrayList<>();
		docsDirList.add("docs");
		docsDirList.add("windows_file_share");
		docsDirList.add("sharepoint");
		docsDirList.add("box");
		docsDirList.add("user_sync");
		docsDirList.add("local_docs");
		docsDirList.add("download_manager/maas_distributed_docs");
		docsDirList.add("emailAttachments");
		for (String docsDir : docsDirList)
		{
			try
			{
				// Paths are relative to the app's files directory, including the nested
				// download_manager entry.
				File fileToDelete = new File(controlApp.getFilesDir(), docsDir);
				// An IOException is logged and the loop continues, so one failing directory does
				// not stop the others.
				IoCompat.deleteFile(fileToDelete);
				Logger2.info(LOG_TAG, new String[] { "Docs directory: ", docsDir, " has been cleared" });
			}
			catch (IOException e)
			{
				Logger2.logException(LOG_TAG, e);
			}
		}
	}

	/**
	 * Wipe legacy pim data.
	 */
	public static void wipeLegacyPimData()
	{
		ControlApplication controlApp = ControlApplication.getInstance();
		SettingsStore settingsDao = controlApp.getSettingsManager().getSettingsStore();

		// Same early-return gate as wipeLegacyDocsData, with its own flag.
		boolean upgraded = settingsDao.getBoolean("PIM_510_UPGRADE_COMPLETE", false);
		if (upgraded)
		{
			Logger2.debug(LOG_TAG, "PIM 510 upgrade complete. No need to wipe data");
			return;
		}
		// Delete legacy email databases
		controlApp.getDatabasePath("EmailProvider.db").delete();
		controlApp.getDatabasePath("EmailProvider.db-shm").delete();
		controlApp.getDatabasePath("EmailProvider.db-wal").delete();
		controlApp.getDatabasePath("EmailProviderBody.db").delete();
		controlApp.getDatabasePath("EmailProviderBody.db-shm").delete();
		controlApp.getDatabasePath("EmailProviderBody.db-wal").delete();
		controlApp.getDatabasePath("calendar.db").delete();
		controlApp.getDatabasePath("calendar.db-shm").delete();
		controlApp.getDatabasePath("calendar.db-wal").delete();
		controlApp.getDatabasePath("contacts2.db").delete();
		controlApp.getDatabasePath("contacts2.db-shm").delete();
		controlApp.getDatabasePath("contacts2.db-wal").delete();
		controlApp.getDatabasePath("profile.db").delete();
		controlApp.getDatabasePath("profile.db-shm").delete();
		controlApp.getDatabasePath("profile.db-wal").delete();
		// Delete legacy email backup database
		controlApp.getDatabasePath("EmailProviderBackup.db").delete();
		controlApp.getDatabasePath("EmailProviderBackup.db-shm").delete();
		controlApp.getDatabasePath("EmailProviderBackup.db-wal").delete();

		// Attachment folders are searched for in the parent of the database path, beside the
		// databases, by the .db_att name suffix.
		File attachmentDirectory = controlApp.getDatabasePath("EmailProvider.db").getParentFile();
		FilenameFilter attachmentFilter = new FilenameFilter()
		{
			@Override
			public boolean accept(File dir, String filename)
			{
				return filename.endsWith(".db_att");
			}
		};
		File[] attachmentDirs = attachmentDirectory.listFiles(attachmentFilter);
		for (File file : attachmentDirs)
		{
			try
			{
				Logger2.debug(LOG_TAG, "Deleting attachment directory:" + file);
				IoCompat.deleteFile(file);
			}
			catch (IOException e)
			{
				Logger2.logException(LOG_TAG, e);
			}
		}
		// getFileStreamPath resolves these names inside the app's files directory.
		controlApp.getFileStreamPath("deviceName").delete();
		controlApp.getFileStreamPath("secureMailUserCertOverrides.config").delete();
		controlApp.getFileStreamPath("secureMailUserHostnameOverrides.config").delete();

		// The preference XML files are deleted directly from the app data directory rather than
		// through SharedPreferences.
		File dataDirectory = new File(ControlApplication.getInstance().getApplicationInfo().dataDir);
		File sharedPrefDirectory = new File(dataDirectory, "shared_prefs");
		File mainEmailPrefs = new File(sharedPrefDirectory, "AndroidMail.Main.xml");
		File calendarPrefs = new File(sharedPrefDirectory, "com.zalrenex.maas360.calendar_preferences.xml");
		// Deleting the existing shared preferences.
		mainEmailPrefs.delete();
		calendarPrefs.delete();

		// Zipped attachments (.db_att.zip) are looked for in the files directory, not beside the
		// databases. Each delete result is only logged.
		FilenameFilter attachmentFileFilter = new FilenameFilter()
		{
			@Override
			public boolean accept(File dir, String filename)
			{
				return filename.endsWith(".db_att.zip");
			}
		};
		// Get all zipped attachment files
		File[] deletedFiles = ControlApplication.getInstance().getFilesDir().listFiles(attachmentFileFilter);
		for (File file : deletedFiles)
		{
			boolean deleted = file.delete();
			Logger2.debug(LOG_TAG, "Deleting attachment file:" + file, " deleted: " + deleted);
		}
		Logger2.debug(LOG_TAG, "updating settings Dao with secure email config status. Setting it to -1");

		AccountManager2 accountManager = controlApp.getSettingsManager().getAccountManager();
		AccountConfig.SecureEmailConfig secureEmailData = controlApp.getSettings().getSecureEmailConfig();
		SettingsStore dao = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
		String email = dao.getValue("policy.email.upn");
		String username = secureEmailData.getUsername();
		if ((!TextUtils.isEmpty(username)) && (username.contains("%upn%")))
		{
			username = username.replaceAll("%upn%", email);
		}
		// After the file deletions, account data is cleared first, then the delete flag is stored,
		// then the EMAIL storage category is cleared, and finally the launcher badge is updated.
		accountManager.clear();
		Logger2.debug(LOG_TAG, "setting the secure email delete flag as : 2");
		dao.putInt("config.secure_email.deleteflag", 2);
		controlApp.getSettingsManager().getStorageManager().clearCategory(FileCategory.EMAIL);
		// Blanks _badgeText on the launcher row whose _key equals the single selection argument in
		// EMAIL_CONTAINER_KEYS.
		ContentValues valuesToUpdate = new ContentValues();
		valuesToUpdate.put("_badgeText", "");
		controlApp.getContentResolver().update(LauncherContract.LauncherUi.contentUri, valuesToUpdate, "_key=?",
				EMAIL_CONTAINER_KEYS);
		return;
	}
}
