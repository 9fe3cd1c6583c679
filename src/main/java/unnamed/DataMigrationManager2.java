/*
 * Runs a staged data migration on a background AsyncTask and records progress in
 * DataMigrationPreferences under MIGRATION_PROGRESS_PERCENTAGE. The stages are: database upgrades
 * (0 to 20), moving enterprise apps and docs into per-item folders and encrypting the docs (20 to
 * 60), then refreshing container settings (60 to 100). Each stage runs only when the stored value
 * equals its starting value, so a rerun skips recorded stages. After stage 100, or on any escaping
 * exception, the progress key gives way to a complete status and a UI launch message. The
 * migrating flag, set and cleared by the task callbacks on the main thread, blocks a second start.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.provider.OldCorporateMediaProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class DataMigrationManager2 {

	private static final String TAG = "xb1";
	private MigrationTask migrationTask;
	private boolean migrating;

	/**
	 * Drops any previous task reference. A task that has not finished is first cancelled with
	 * interruption, and an error while cancelling still clears the reference.
	 */
	private void cancelPendingTask() {
		try {
			if (this.migrationTask != null) {
				if (this.migrationTask.getStatus() != AsyncTask.Status.FINISHED) {
					this.migrationTask.cancel(true);
					FileLogger.logDebugMessages(TAG, "Interuppted existing data migration task");
					this.migrationTask = null;
				} else {
					this.migrationTask = null;
				}
			}
		}
		catch (Exception exception) {
			FileLogger.logDebugMessages(TAG, "Error cancelling task ", exception.getMessage());
			this.migrationTask = null;
		}
	}

	/**
	 * Returns true whether or not a new task started; while one is running it only logs. Clearing
	 * the old task first keeps at most one task referenced.
	 */
	public boolean startMigration() {
		if(!migrating) {
			cancelPendingTask();
			migrationTask = new MigrationTask();
			migrationTask.execute();
			// execute returns at once, so the splash refresh runs while migration is still in
			// progress on the background thread.
			DataMigrationManager.refreshSplashActivity();
		} else {
			FileLogger.logInfoMessages(TAG,"Data migration already in progress");
		}
		return true;
	}

	/**
	 * All migration work happens in doInBackground, and its boolean result reaches onPostExecute
	 * on the main thread.
	 */
	class MigrationTask extends AsyncTask<Void, Integer, Boolean> {

		/**
		 * Builds both paths as directory plus "/" plus name and copies in 1024-byte chunks. read
		 * returns -1 at end of file, which ends the loop.
		 */
		private void copyFile(File src_dir, String src_file, File dest_dir, String dest_file) {

			try
			{
				String src_concat_file = src_dir + "/" + src_file;
				String dest_concat_file = dest_dir + "/" + dest_file;

				File destination = new File(dest_concat_file);
				File source = new File(src_concat_file);

				InputStream inputStream = new FileInputStream(source);
				OutputStream outputStream = new FileOutputStream(destination);
				byte[] buffer = new byte[1024];
				int length;
				//copy the file content
				while ((length = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, length);
				}
				inputStream.close();
				outputStream.close();

			}
			catch (FileNotFoundException e) {
				FileLogger.logErrorWithDetails(TAG, e, " in the specified directory.");
				System.exit(0);
			}
			catch (IOException e) {
				FileLogger.logError(TAG, e);
			}
		}

		/**
		 * Perform migration of the databases.
		 */
		private boolean migrateDatabases(DataMigrationPreferences migrationPreferences) {
			// Returns true only when this stage ran and the main database reported that an upgrade
			// was needed. In that case startup() has already been called here, which is why
			// doInBackground calls startup() itself only on a false result.
			boolean returnValue = false;
			ControlApplication controlApplication = ControlApplication.getInstance();
			int migrationProgressPercentage = migrationPreferences.getInt("MIGRATION_PROGRESS_PERCENTAGE");
			// Only a stored 0 runs this stage. Any other value skips both database upgrades and
			// leaves the result false.
			if (migrationProgressPercentage == 0) {

				ControlAgentDbHelper helper = ControlAgentDbHelper.getInstance(controlApplication);
				FileLogger.logInfoMessages(TAG,"Upgrade Database called");
				FileLogger.logUpgrade(TAG,"Upgrade Database called. This is the Sql cipher upgrade.");
				helper.refreshData();
				boolean isDbUpgradeRequired = helper.isUpgraded();
				helper.close();
				controlApplication.resetConfig();
				FileLogger.logInfoMessages(TAG,"encryptDatabase, isDbUpgradeRequired = " + isDbUpgradeRequired);
				FileLogger.logUpgrade(TAG,"encryptDatabase, isDbUpgradeRequired = " + isDbUpgradeRequired);
				if (isDbUpgradeRequired) {
					DataMigrator migrator = DataMigrator.getInstance();
					FileLogger.logInfoMessages(TAG,"utils.isSqlCipherMigrationRequired()" + migrator.isSqlCipherMigrationRequired());
					FileLogger.logUpgrade(TAG,"utils.isSqlCipherMigrationRequired() = " + isDbUpgradeRequired);
					// The cipher migration needs both the upgrade flag and the migrator's own
					// check. The schema migration below needs only the upgrade flag.
					if (migrator.isSqlCipherMigrationRequired()) {
						migrator.migrateDataFor356To400Migration();
					}
					controlApplication.startup();
					DataMigrationManager.getInstance().migrateDataForNewSchema3();
					returnValue = true;
				}
				/*
				 * Do the docstore upgrade.
				 */
				DocStoreHelper docStoreHelper = new DocStoreHelper(controlApplication,
						"MaaS_DocStore.db", null,
						3);
				FileLogger.logInfoMessages(TAG,"Upgrade Database called for docs DB");
				FileLogger.logUpgrade(TAG,"Upgrade Database called. This is the Sql cipher upgrade for docs.");
				// The doc store upgrade runs whenever this stage runs, whether or not the main
				// database needed an upgrade.
				docStoreHelper.upgradeDatabase();
				docStoreHelper.close();
				// Written only after both upgrades return, so stage 20 is recorded only when
				// neither upgrade threw.
				migrationPreferences.putInt("MIGRATION_PROGRESS_PERCENTAGE", 20);
			}
			return returnValue;
		}

		/**
		 * Runs only at 60, which the apps-and-docs stage records only after its whole body
		 * finishes without an exception. It refreshes container settings, posts a heartbeat
		 * message and records 100.
		 */
		private void completeMigration(DataMigrationPreferences migrationPreferences) {
			int migrationProgressPercentage = migrationPreferences.getInt("MIGRATION_PROGRESS_PERCENTAGE");
			if(migrationProgressPercentage == 60) {
				ContainerManager.addSettings();
				ContainerManager.updateSecurity();
				ContainerManager.isAppCatalogEnabled();
				ContainerManager.updateDocs();
				ContainerManager.updateDataUsage();
				ContainerManager.updateMessages();
				ThreadMessenger.post("DO_HEARTBEAT_INTENT", ServiceMessageHandler.class.getSimpleName());
				migrationPreferences.putInt("MIGRATION_PROGRESS_PERCENTAGE", 100);
			}
		}

		/**
		 * Elapsed time is computed separately for each log call, so the two logged figures can
		 * differ slightly.
		 */
		private void logElapsed(String msg, long startTime){
			FileLogger.logInfoMessages(TAG, "Timing: " + msg + " took " + (System.currentTimeMillis() - startTime) + "ms");
			FileLogger.logUpgrade(TAG, "Timing: " + msg + " took " + (System.currentTimeMillis() - startTime) + "ms");
		}

		/**
		 * Migrate the Android Enterprise apps and docs.
		 * They are moved to a subdirectory per item and the docs are encrypted.
		 */
		private void migrateAppsAndDocs(DataMigrationPreferences currentMigrationPreferences) {
			ControlApplication controlApplication = ControlApplication.getInstance();
			int migrationProgressPercentage = currentMigrationPreferences.getInt("MIGRATION_PROGRESS_PERCENTAGE");
			// Only a stored 20 runs this stage. Its single try block means an exception anywhere,
			// in apps or docs, skips writing 60 and so also skips the final stage.
			if (migrationProgressPercentage == 20) {
				try{
					controlApplication.resetConfig();

					// The shared apps directory is created with mode 775 when missing. copyFile
					// reads each app file from this directory by name.
					String sAppsDirToChange = controlApplication.getFilesDir() + "/" + "apps";
					File appDirToChange = new File(sAppsDirToChange);
					if (!appDirToChange.exists()) {
						appDirToChange.mkdirs();
						OldCorporateMediaProvider.setFilePermissions("775", appDirToChange.toString());
					}
					RuleStore appRuleStore = controlApplication.getSettingsManager().getRuleStore();
					// Do Android Enterprise Apps.
					List<StoreApp> existingAppsList = appRuleStore.getRulesFor("ANDROID_ENTERPRISE_APP");
					if(existingAppsList!=null && existingAppsList.size() > 0) {

						// An app is moved only when apps/<identifier>/ does not exist yet, so a
						// rerun skips apps whose folder was already made. For identifier "x" and
						// file "a.apk", the new localPath is <files>/apps/x/a.apk with mode 604.
						for (StoreApp appItem: existingAppsList) {
							String appdirPath = controlApplication.getFilesDir() + "/" + "apps";
							String appdirPathWithBundleId = appdirPath + "/" + appItem.identifier + "/";
							File newAppDirectoryFile = new File(appdirPathWithBundleId);

							if (!newAppDirectoryFile.exists()) {
								newAppDirectoryFile.mkdirs();
								OldCorporateMediaProvider.setFilePermissions("775", newAppDirectoryFile.toString());
								File appFileSrc = new File(appItem.localPath);
								if(appFileSrc.exists()) {
									String saveFileApk = appFileSrc.getName();
									try {
										copyFile(appDirToChange, saveFileApk, newAppDirectoryFile, saveFileApk);
										try {
											appItem.localPath = newAppDirectoryFile + "/" + saveFileApk;
											OldCorporateMediaProvider.setFilePermissions("604", appItem.localPath.toString());
											// The rule is saved with the new path before the old
											// file is deleted, so a failed delete still leaves the
											// stored path on the copy.
											appRuleStore.saveRule(appItem);
											appFileSrc.delete();
										} catch (Exception localException) {
											FileLogger.logErrorMessages(TAG, localException.getMessage());
										}
									} catch (Exception localException) {
										FileLogger.logErrorMessages(TAG, localException.getMessage());
									}
								}
							}
						}
					} else {
						FileLogger.logDebugMessages(TAG, "No Enterprise Apps found for Migration.");
					}
					/**
					 * OK now lets do the Docs
					 */
					List<StoreApp> existingDocList = appRuleStore.getRulesFor("DATA");
					if(existingDocList!=null && existingDocList.size() > 0) {
						// Docs are copied by file name from this shared docs directory into
						// docs/<identifier>/.
						String docdirPath = controlApplication.getFilesDir() + "/" + "docs";
						File docDirectoryFile = new File(docdirPath);

						for (StoreApp appItem: existingDocList) {
							String docdirPathWithBundleId = controlApplication.getFilesDir() + "/" + "docs/" + appItem.identifier + "/";
							File newDocDirectoryFile = new File(docdirPathWithBundleId);

							if (!newDocDirectoryFile.exists()) {
								newDocDirectoryFile.mkdirs();
								OldCorporateMediaProvider.setFilePermissions("775", newDocDirectoryFile.toString());

								File sourceDocFile = new File(appItem.localPath);

								String saveFileDoc = sourceDocFile.getName();
								// localPath is rewritten before the existence check, so both
								// branches below save and set permissions on the new path.
								appItem.localPath = newDocDirectoryFile + "/" + saveFileDoc;
								// POST_PROCESSING needs url and source both non-empty, source
								// equal to "local" ignoring case, and appType "DATA". Other DATA
								// items get WHILE_DOWNLOADING and everything else gets NONE.
								if(DeviceUtils2.isNotEmpty(appItem.url) &&
										DeviceUtils2.isNotEmpty(appItem.source)
										&& appItem.source.equalsIgnoreCase("local")
										&& appItem.appType.equals("DATA")) {
									appItem.processingMode = StoreApp.ProcessingMode.POST_PROCESSING;
								}
								else{
									if(appItem.appType.equals("DATA")){
										appItem.processingMode = StoreApp.ProcessingMode.WHILE_DOWNLOADING;
									} else {
										appItem.processingMode = StoreApp.ProcessingMode.NONE;
									}
									}
								if (sourceDocFile.exists()) {
									copyFile(docDirectoryFile, saveFileDoc, newDocDirectoryFile, saveFileDoc);

									// The rule is saved and the original deleted before
									// encryption, so an exception while encrypting leaves the
									// plain copy at the new path and skips the rest of the stage.
									appRuleStore.saveRule(appItem);
									sourceDocFile.delete();

									File destDocFile = new File(appItem.localPath);
									// An empty copy is left unencrypted. Otherwise the copy is
									// written through EncryptingFileOutputStream into a sibling
									// file that then replaces it; for .../x/report.pdf the
									// temporary file is .../x/report.pdf_dec.
									if (destDocFile.length()>0) {
										File encDocFile = new File(appItem.localPath + "_dec");

										OutputStream outputStream = new EncryptingFileOutputStream(encDocFile, true,
												appItem.encryptionKey.toString(), FileCategory.MAASDOC);

										InputStream inputStream = new FileInputStream(destDocFile);
										int nextChar;
										byte buff[] = new byte[1024];
										while( (nextChar = inputStream.read(buff)) > 0){
											outputStream.write(buff, 0, nextChar);
										}
										inputStream.close();
										outputStream.flush();
										outputStream.close();
										if (encDocFile.exists()) {
											destDocFile.delete();
											encDocFile.renameTo(destDocFile);
										}
									}

									OldCorporateMediaProvider.setFilePermissions("604", appItem.localPath.toString());
								} else if(!sourceDocFile.exists()){
									// With no source file, an empty placeholder is created at the
									// new path and downloadedSize is reset to 0 before the rule is
									// saved.
									FileLogger.logDebugMessages(TAG, "will create an empty file.");
									FileOutputStream saveFile = new FileOutputStream(appItem.localPath);
									saveFile.close();
									appItem.downloadedSize = 0;
									appRuleStore.saveRule(appItem);
									OldCorporateMediaProvider.setFilePermissions("604", appItem.localPath.toString());
								}
							}
						}
					} else {
						FileLogger.logDebugMessages(TAG, "No Enterprise Docs found for migration.");
					}
					// Reached only when both loops finish, which lets the final stage run.
					currentMigrationPreferences.putInt("MIGRATION_PROGRESS_PERCENTAGE", 60);
				}
				catch (Exception localException) {
					FileLogger.logErrorWithDetails(TAG, localException, "Exception while encrypting docs and apps ");
				}
			}
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			ControlApplication controlApplication = ControlApplication.getInstance();
			// Runs the three stages in order, then turns a stored 100 into the complete status.
			// Returns false only when an exception escapes; a stage that stops early without
			// throwing still gives true.
			boolean isEncryptionRequired = false;
			DataMigrationPreferences currentMigrationPreferences = null;

			try {
				currentMigrationPreferences = DataMigrationPreferences
						.getInstance(controlApplication);

				long startTime = System.currentTimeMillis();
				FileLogger.logInfoMessages(TAG,"starting the migration process");
				FileLogger.logInfoMessages(TAG,"Migration progress status"
						+ currentMigrationPreferences.getInt("MIGRATION_PROGRESS_PERCENTAGE"));

				FileLogger.logUpgrade(TAG,"starting the migration process");
				FileLogger.logUpgrade(TAG,"Migration progress status"
						+ currentMigrationPreferences.getInt("MIGRATION_PROGRESS_PERCENTAGE"));

				// A true result means migrateDatabases already called startup(), so the check
				// below keeps startup() to one call on this path.
				isEncryptionRequired = migrateDatabases(currentMigrationPreferences);

				FileLogger.logInfoMessages(TAG,"Migration 20% complete");
				FileLogger.logUpgrade(TAG,"Migration 20% complete");

				if (!isEncryptionRequired) {
					FileLogger.logUpgrade(TAG,"Initializing Container Context in Migration Task");
					controlApplication.startup();
				}

				FileLogger.logUpgrade(TAG,"Moving apps and docs and encrypting them");
				migrateAppsAndDocs(currentMigrationPreferences);

				// These run after the apps-and-docs stage whether or not that stage reached 60.
				controlApplication.initStartup();
				ContainerAuthManager.startSessionCheck();

				FileLogger.logInfoMessages(TAG,"Migration 60% complete");
				FileLogger.logUpgrade(TAG,"Migration 60% complete");

				FileLogger.logUpgrade(TAG,"Evaluating Launcher UI complete");

				completeMigration(currentMigrationPreferences);

				FileLogger.logUpgrade(TAG,"Migration 100% complete");
				FileLogger.logInfoMessages(TAG,"Migration 100% complete");

				// The key is removed only after a full run reaches 100. An incomplete run leaves
				// its last value, so the next run resumes at that stage; for example, a failure
				// while moving docs leaves 20 and the next run repeats only the apps-and-docs
				// stage onward.
				if (currentMigrationPreferences.getInt("MIGRATION_PROGRESS_PERCENTAGE") == 100) {
					currentMigrationPreferences.putString("MIGRATION_STATUS", "MIGRATION_STATUS_COMPLETE");
					currentMigrationPreferences.remove("MIGRATION_PROGRESS_PERCENTAGE");
					FileLogger.logUpgrade(TAG,"Delete MIGRATION_PROGRESS_PERCENTAGE as 100% migration completed");
					ThreadMessenger.post("LAUNCH_UI", ControlMessageHandler2.class.getSimpleName());
				}

				logElapsed("Data Migration ", startTime);
			} catch (Exception e) {
				// An escaping exception ends the migration the same way a full run does: status
				// complete, progress key removed, UI launch posted. The task then returns false.
				FileLogger.logErrorWithDetails(TAG, e, "Exception during migration");
				FileLogger.logUpgradeWithThrowable(TAG, "Exception during migration", e);
				// The preferences are still null if getInstance itself threw, and in that case
				// only the UI message is posted.
				if (currentMigrationPreferences != null) {
					currentMigrationPreferences.putString("MIGRATION_STATUS", "MIGRATION_STATUS_COMPLETE");
					currentMigrationPreferences.remove("MIGRATION_PROGRESS_PERCENTAGE");
					FileLogger.logUpgrade(TAG,"Delete MIGRATION_PROGRESS_PERCENTAGE due " +
							"to an exception");
				}
				ThreadMessenger.post("LAUNCH_UI",
						ControlMessageHandler2.class.getSimpleName());
				return  false;
			}
			return  true;
		}

		@Override
		protected void onPostExecute(Boolean migrationResult) {
			super.onPostExecute(migrationResult);
			try{
				// Only logs on a false or null result. In either case the flag is cleared below,
				// so startMigration can start a new task.
				if(migrationResult == null || migrationResult == false) {
					FileLogger.logDebugMessages(TAG, "exiting Async data migration task");
				}
			} catch (Exception localExeption) {
				FileLogger.logError(TAG, localExeption);
			}

			DataMigrationManager2.this.migrating = false;
		}

		@Override
		protected void onPreExecute() {
			// onPreExecute runs inside execute() on the main thread, before any background work,
			// so startMigration sees the flag right after launching.
			DataMigrationManager2.this.migrating = true;

			super.onPreExecute();
		}
	}

	/**
	 * Opens the doc store only to convert it. onCreate and onUpgrade do nothing, so the helper
	 * creates no tables and applies no schema changes.
	 */
	public class DocStoreHelper extends SqlCipherOpenHelper {

		private Context context;

		public DocStoreHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

		// Upgrade non sqlcipher database to sqlcipher
		public synchronized void upgradeDatabase() {
			// Passes the string DeviceCipherHelper returns for this helper's context to
			// upgradeToSqlCipher. The method is synchronized on the helper instance.
			upgradeToSqlCipher(DeviceCipherHelper.getInstance().getUidString(context));
		}
	}
}
