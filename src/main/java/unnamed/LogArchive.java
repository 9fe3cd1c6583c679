/*
 * Collects diagnostic material from this agent, from companion apps and from the system into one
 * zip archive. The public entry points createArchive and createPlainArchive open a ZipArchive and
 * hand it to populateArchive. populateArchive first writes device state into the agent logs, then
 * adds rolling log files (decrypting them line by line), logcat output, content-provider logs of
 * other installed apps, thread dumps, a generated device-info file and leftover files such as ANR
 * dumps and a recorded video. Paths hang off the static logsDirectory and getLogsOutputDir, and a
 * log level of 1000 stops file entries from being added. Crash reports are written separately
 * through saveCrashStackTrace into a rolling file that a later archive picks up.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.Dev;
import com.zalrenex.maas360.android.control.ControlApplication;
import com.samsung.android.knox.net.firewall.DomainFilterReport;
import com.samsung.android.knox.net.firewall.DomainFilterRule;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Helper class to collect, archive and decrypt various application and system logs.
 * <p>
 * Log archive singleton instance should be used (see {@link #getInstance()}).
 */
public class LogArchive {

	/**
	 * Tag for most FileLogger calls in this class; a few calls pass a file name or directory
	 * instead.
	 */
	private static final String TAG = "ok1";

	/**
	 * Log file names.
	 */
	public static final String agentLogsFileName = ControlApplication.getInstance().getAppName() + "_agent_logs.txt";
	/**
	 * Like the other file-name constants, this is built in a static initializer from
	 * ControlApplication.getInstance(), so the application instance must already exist when this
	 * class is first loaded, or class initialization fails.
	 */
	public static final String dataLogsFileName = ControlApplication.getInstance().getAppName() + "_data_logs.txt";
	public static final String agentXLogsFileName = ControlApplication.getInstance().getAppName() + "_agentX_logs.txt";
	public static final String upgradeLogsFileName = ControlApplication.getInstance().getAppName() + "_upgrade_logs.txt";
	public static final String systemLogsFileName = ControlApplication.getInstance().getAppName() + "_system_logs.txt";
	public static final String agentPolicyLogsFileName = ControlApplication.getInstance().getAppName()
			+ "_agent_policy_logs.txt";
	public static final String agentPolicyUpdateLogsFileName = ControlApplication.getInstance().getAppName()
			+ "_agent_policy_update_logs.txt";
	public static final String agentPayloadLogsFileName = ControlApplication.getInstance().getAppName()
			+ "_agent_payload_logs.txt";
	public static final String agentPortalWebserviceLogsFileName = ControlApplication.getInstance().getAppName()
			+ "_agent_portal_webservice_logs.txt";

	/**
	 * The only comma-separated log among the agent logs; it is archived as
	 * Control_agent_data_usage_logs.csv with decryption.
	 */
	public static final String agentDataUsageLogsFileName = ControlApplication.getInstance().getAppName()
			+ "_agent_data_usage_logs.csv";

	public static final String systemLogsEmailFileName = ControlApplication.getInstance().getAppName()
			+ "_system_logs_email.txt";
	/**
	 * Written by writeDeviceInfo into getLogsOutputDir rather than logsDirectory, and archived as
	 * Control_agent_device_info.txt.
	 */
	public static final String deviceInfoFileName = ControlApplication.getInstance().getAppName() + "_device_info.txt";
	/**
	 * Archived only when debug logging is on and the application reports a property for this path.
	 */
	private static final String enterpriseDbFileName = ControlApplication.getInstance().getAppName() + "_enterprise.db";
	/**
	 * Base name of the logs zip: getZipFileName falls back to it, and deleteOldLogs removes files
	 * whose names contain it.
	 */
	private static final String logsDirName = ControlApplication.getInstance().getAppName() + "_logs";
	 /**
	  * A sibling of the files directory. For a files directory /data/user/0/pkg/files this yields
	  * /data/user/0/pkg/logs/ with a trailing separator, so callers append bare file names.
	  * copyLogIfExists depends on the package name appearing in this path.
	  */
	 public static final String logsDirectory = ControlApplication.getInstance().getFilesDir()
			.getParentFile().getAbsolutePath()
			+ File.separator
			+ "logs"
			+ File.separator;

	/**
	 * Monitor for the second null check in getInstance; it is separate from the class monitor that
	 * saveCrashStackTrace holds.
	 */
	private static final Object lock = new Object();
	/**
	 * Created on the first getInstance call and never reset afterwards.
	 */
	private static LogArchive instance;

	/**
	 * Crash stack traces file name, written as a rolling log file.
	 */
	private static final String crashStackTracesFileName = ControlApplication.getInstance().getAppName()
			+ "_crash_stack_traces.txt";

	/**
	 * Private constructor; use {@link #getInstance()}.
	 */
	private LogArchive() {
	}

	/**
	 * Returns the singleton instance.
	 * 
	 * @return The LogArchive instance
	 */
	public static LogArchive getInstance() {

		// The unlocked check skips locking once the instance exists. The second check inside the
		// lock stops two threads that both saw null from each creating an instance.
		if (null == instance) {
			synchronized (lock) {
				if (null == instance) {
					instance = new LogArchive();
				}
			}
		}
		return instance;
	}

	/**
	 * Only a KPE state of 2 maps to KPE_STANDARD; every other state, including unknown ones, gives
	 * No.
	 */
	public static String getKpeStatusLabel() {
		if (2 == ControlApplication.getInstance().getKpeState()) {
			return "KPE_STANDARD";
		}
		return "No";
	}

	/**
	 * Built from ControlUtils.getAppName, while the field names use ControlApplication.getAppName;
	 * for example, an app name Agent gives Agent_logs_email.zip.
	 */
	public static String getEmailZipName() {
		return ControlUtils.getAppName() + "_logs_email.zip";
	}

	/**
	 * Looked up again on every call, so generated output (device info, logcat dump, domain filter
	 * report) can move between external and internal storage if writability changes between calls.
	 */
	public static String getLogsOutputDir() {
		ControlApplication controlApplication = ControlApplication.getInstance();
		String path = "";
		// A probe file decides between the external app files directory and the internal files
		// directory; both results end with a separator.
		if (canWriteExternalStorage(controlApplication)) {
			path = controlApplication.getExternalFilesDir(null) + File.separator;
		} else {
			path = ControlApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator;
		}
		return path;
	}

	/**
	 * Lives in logsDirectory, not the output directory; populateArchive adds it when present and
	 * leaves it in place.
	 */
	public static String getDaMigratedLogsPath() {
		return logsDirectory + "DA_Migrated_logs.zip";
	}

	private static boolean canWriteExternalStorage(ControlApplication controlApplication) {
		// Creates and then deletes a probe named test.txt. Only an IOException from createNewFile
		// counts as not writable. A false return, meaning the file already existed, still counts
		// as writable.
		File testFile = new File(controlApplication.getExternalFilesDir(null) + File.separator + "test.txt");
		try {
			testFile.createNewFile();
		}
		catch (IOException e) {
			FileLogger.logInfoMessages(TAG, "Cannot write to external storage");
			return false;
		}
		// The result of the delete is ignored, so the method answers true either way.
		testFile.delete();
		return true;
	}

	/**
	 * Copies a plain-text log from another app's private logs directory. It assumes that app's
	 * directory layout mirrors this one.
	 */
	private void copyLogIfExists(String packageName, String logFileName, String entryName, ZipArchive archive) {
		Context context = ControlApplication.getInstance();
		// the other app's logs directory mirrors this app's one
		String logFilePath = logsDirectory.replace(context.getPackageName(), packageName) + logFileName;
		File file = new File(logFilePath);
		if (file.exists()) {
			FileLogger.logInfoMessages(logFileName, " file path is ", file.getAbsolutePath(),
					" permission is can read " + file.canRead());
			// Passed false because these files are copied without decryption. Rolling siblings
			// with suffixes are picked up as well.
			addRollingLogFiles(archive, logFilePath, entryName, false);
		}
	}

	/**
	 * Detects the runtime in three stages and returns at the first stage that decides. ART is
	 * returned when the boot class path names libart.jar. Next the java.vm.version prefix is
	 * checked: 1. gives Dalvik and 2. gives ART. Last, the persisted VM library property is read
	 * through reflection.
	 */
	public static String getVmName() {
		try {
			String bootClassPath = System.getProperty("java.boot.class.path");
			if (!TextUtils.isEmpty(bootClassPath) && bootClassPath.contains("libart.jar")) {
				return "ART";
			}
			String vmVersion = System.getProperty("java.vm.version");
			if (!TextUtils.isEmpty(vmVersion)) {
				if (vmVersion.startsWith("1.")) {
					return "Dalvik";
				}
				if (vmVersion.startsWith("2.")) {
					return "ART";
				}
			}
			// android.os.SystemProperties is not part of the public SDK, so it is reached by
			// reflection; any failure here lands in the catch and yields Unknown.
			Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			Method getMethod = systemProperties.getMethod("get", String.class, String.class);
			if (getMethod == null) {
				FileLogger.logErrorMessages(TAG, "get method not found in ", systemProperties.getName());
				return "Unknown";
			}
			// The static get method is invoked with the Class object as receiver, which a static
			// invocation ignores. The empty default makes a missing property read as empty, which
			// triggers the second property name.
			String vmLib = (String) getMethod.invoke(systemProperties, "persist.sys.dalvik.vm.lib", "");
			if (TextUtils.isEmpty(vmLib)) {
				vmLib = (String) getMethod.invoke(systemProperties, "persist.sys.dalvik.vm.lib.1", "");
			}
			if (!TextUtils.isEmpty(vmLib)) {
				// Compared ignoring case: libdvm.so maps to Dalvik, libart.so and libartd.so map
				// to ART, and any other value is logged and reported as Unknown.
				if ("libdvm.so".equalsIgnoreCase(vmLib)) {
					return "Dalvik";
				}
				if ("libart.so".equalsIgnoreCase(vmLib)) {
					return "ART";
				}
				if ("libartd.so".equalsIgnoreCase(vmLib)) {
					return "ART";
				}
				FileLogger.logWarningMessages(TAG, "Unknown VM ", vmLib);
			}
			return "Unknown";
		}
		catch (Exception e) {
			FileLogger.logError(TAG, e);
			return "Unknown";
		}
	}

	/**
	 * Decrypts a log line; for lines with a " | " separator only the part after it is decrypted.
	 * A line that cannot be decrypted is returned as is.
	 */
	private String decryptLine(String line) {
		// For a line such as TIME | CIPHERTEXT, the text after the first space-pipe-space is
		// trimmed and decrypted, so the prefix before the separator stays readable.
		if (line.contains("|")) {
			// Adds three to skip the space, pipe and space of the separator.
			int start = line.indexOf(" | ") + 3;
			try {
				String encrypted = line.substring(start).trim();
				// replace swaps every occurrence of the encrypted text in the line, not just the
				// tail. On any decryption failure the original line is kept.
				line = line.replace(encrypted, AesStringCipher.decrypt(encrypted));
			}
			catch (Exception e) {
				// keep the line as is
			}
		} else {
			try {
				// A line with no pipe at all is treated as wholly encrypted.
				line = AesStringCipher.decrypt(line);
			}
			catch (Exception e) {
				// keep the line as is
			}
		}
		return line;
	}

	/**
	 * Writes a decrypted copy of the given log file next to it.
	 * 
	 * @param file the encrypted log file
	 * @return the decrypted copy, or null if it could not be written
	 */
	private File decryptLogFile(File file) {
		// Declared outside the try so the finally block can close both streams whether copying
		// succeeds or throws.
		BufferedReader reader = null;
		BufferedWriter writer = null;
		try {
			String absolutePath = file.getAbsolutePath();
			// The extension is taken from the last dot in the whole path and includes the dot.
			String extension = absolutePath.substring(absolutePath.lastIndexOf("."), absolutePath.length());
			// Example: /d/logs/a_logs.txt gives the extension .txt and the copy
			// /d/logs/a_logs_.txt. replace acts on every occurrence of the extension text in the
			// path.
			String decryptedPath = absolutePath.replace(extension, "_" + extension);
			// Files ending in .gzip are read through GZIPInputStream, and their copy is written
			// gzip-compressed too, so the copy keeps the original's format.
			boolean isGzip = absolutePath.endsWith(".gzip");
			InputStreamReader inputReader = new InputStreamReader(isGzip
					? new GZIPInputStream(new FileInputStream(file)) : new FileInputStream(file));
			File decryptedFile = new File(decryptedPath);
			OutputStreamWriter outputWriter = new OutputStreamWriter(isGzip
					? new GZIPOutputStream(new FileOutputStream(decryptedFile))
					: new FileOutputStream(decryptedFile));
			reader = new BufferedReader(inputReader);
			writer = new BufferedWriter(outputWriter);
			String line;
			// Lines are rewritten one at a time with a newline after each, so input without a
			// trailing newline gains one.
			while ((line = reader.readLine()) != null) {
				writer.write(decryptLine(line));
				writer.write("\n");
			}
			// The finally block still runs after this return. Closing the writer there flushes the
			// buffered and, for gzip, compressed data, so the copy is complete only once the
			// method has returned.
			return decryptedFile;
		}
		catch (FileNotFoundException e) {
			FileLogger.logErrorMessages("FileNotFoundException while decrypting file : ", file.getName());
		}
		catch (IOException e) {
			FileLogger.logErrorMessages("IOException while decrypting file : ", file.getName());
		}
		finally {
			try {
				if (writer != null) {
					writer.close();
				}
				if (reader != null) {
					reader.close();
				}
			}
			catch (Exception e) {
				// ignore close failures
			}
		}
		// Reached only when opening or copying failed; addLogFile then falls back to the original
		// file.
		return null;
	}

	/**
	 * A package missing from the map counts as build 0. Because 0 is below 555, each per-app
	 * helper then takes its file-copy branch.
	 */
	private int getSdkVersion(Map<String, Integer> sdkBuildVersionMap, String packageName) {
		return sdkBuildVersionMap.containsKey(packageName) ? sdkBuildVersionMap.get(packageName) : 0;
	}

	/**
	 * Checks enrollment modes in a fixed priority order and returns the first match: an active
	 * AMAPI container type, then device owner, organization-owned work profile, profile owner,
	 * active device admin, and otherwise Activated device. Every branch sets a non-empty text, so
	 * writeDeviceInfo always writes it.
	 */
	private String getEnrollmentDescription() {
		String description = "";
		AmapiEnrollmentType activeType = AppComponent.getInstance().getDeviceRegistry().getActiveContainerType();
		if (activeType != null) {
			switch (activeType) {
				case AMAPI_NATIVE_PROFILE:
					description = "AMAPI Profile Owner configured";
					break;
				case AMAPI_NATIVE_DEVICE:
					description = "AMAPI Device Owner configured";
					break;
				case AMAPI_ENHANCED_PO:
					description = "AMAPI Work Profile on Company Owned configured";
					break;
				default:
					// Other container types are shown by their enum name, for example AMAPI (X)
					// configured.
					description = "AMAPI (" + activeType + ") configured";
					break;
			}
		} else if (DeviceOwnerUtils.isDeviceOwner()) {
			if (DeviceUtils2.isNonGmsDevice(
					ControlApplication.getInstance().getSettingsManager().getDeviceProfile())) {
				description = "Device Owner - Non-GMS configured";
			} else {
				description = "Device Owner configured";
			}
		} else if (DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
			description = "Work Profile on Company Owned configured";
		} else if (DeviceOwnerUtils.isProfileOwner()) {
			description = "Profile Owner configured";
		} else if (DeviceUtils2.isDeviceAdminActive()) {
			// Within device admin, the managed-device check wins over the multi-OEM helper; the
			// helper branch puts the vendor name into the text.
			if (MdmDetector.isManaged()) {
				description = "Device Admin (Knox) configured";
			} else if (MultiOemController.getInstance().isEnabledWithHelper()) {
				description = "Device Admin (Multi-OEM - " + MultiOemController.getInstance().getVendorName() + " ) configured";
			} else {
				description = "Device Admin configured";
			}
		} else {
			description = "Activated device";
		}
		return description;
	}

	/**
	 * Builds a thread dump including all threads on a VM. If crashedThread is not null, it must be an uncaught
	 * exception and the thread dump in this case will mark this thread with a
	 * CRASHED word to distinguish it from other threads.
	 * 
	 * @param crashedThread crashed thread or null if no crash.
	 * @return a string containing all threads traces
	 */
	private static String buildThreadDump(Thread crashedThread) {
		// Builds one block per thread. Each block has a header with name, priority, id and state,
		// then group and alive/interrupted lines, then one at line per stack frame and a blank
		// line.
		try {
			StringBuffer threadDump = new StringBuffer();
			// A single snapshot of every live thread's stack; threads started later are not
			// included.
			final Map<Thread, StackTraceElement[]> stackTraces = Thread.getAllStackTraces();
			if (stackTraces != null) {
				for (Map.Entry<Thread, StackTraceElement[]> entry : stackTraces.entrySet()) {
					Thread key = entry.getKey();
					StackTraceElement[] value = entry.getValue();
					if (key != null) {
						threadDump.append("\"");
						threadDump.append(key.getName());
						threadDump.append("\"");
						threadDump.append(" prio=");
						threadDump.append(key.getPriority());
						threadDump.append(" tid=");
						threadDump.append(key.getId());
						threadDump.append(" ");
						threadDump.append(key.getState());
						// Identity comparison, so only the exact Thread object passed by
						// saveCrashStackTrace gets the CRASHED marker; passing null marks none.
						if (crashedThread != null && crashedThread == key) {
							threadDump.append(" CRASHED\n");
						} else {
							threadDump.append("\n");
						}
						threadDump.append(" | group=");
						threadDump.append(key.getThreadGroup());
						threadDump.append("\n");
						threadDump.append(" | alive=");
						threadDump.append(key.isAlive());
						threadDump.append(" interrupted=");
						threadDump.append(key.isInterrupted());
						threadDump.append("\n");
					}
					if (value != null) {
						for (StackTraceElement ste : value) {
							threadDump.append("at ");
							threadDump.append(ste.toString());
							threadDump.append("\n");
						}
					}
					// The blank separator is written even for entries whose thread or stack is
					// null.
					threadDump.append("\n");
				}
			}
			return threadDump.toString();
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		// Null comes back only after an exception; both callers check the result with isNotEmpty
		// before using it.
		return null;
	}

	/**
	 * Formats as versionName(versionCode), for example 1.2(34). A package that is not installed
	 * gives N/A; other failures are logged and also give N/A.
	 */
	private String getPackageVersion(String packageName) {
		String version = "N/A";
		ControlApplication controlApplication = ControlApplication.getInstance();
		try {
			AppChecker broadcastManager = controlApplication.getBroadcastManager();
			PackageInfo packageInfo = broadcastManager.getPackageInfo(packageName);
			version = packageInfo.versionName + "(" + packageInfo.versionCode + ")";
		}
		catch (PackageManager.NameNotFoundException e) {
			// not installed
		}
		catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		return version;
	}

	/**
	 * Called from logStaticDeviceData only when FeatureFlags.isEnabled is false. It logs the map
	 * size, then each template id with its name, casting keys and values of the raw map to String.
	 */
	private void logCertificateTemplates(ControlApplication controlApplication) {
		Map templateNames = controlApplication.getSettingsManager().getCertificateStore().getTemplateNames();
		FileLogger.logInfoMessages(TAG, "Size of CertName Map: " + templateNames.size());
		Iterator iterator = templateNames.keySet().iterator();
		while (iterator.hasNext()) {
			String templateId = (String) iterator.next();
			FileLogger.logInfoMessages(TAG, "TemplateId: ", templateId, " Name: ",
					(String) templateNames.get(templateId));
		}
	}

	/**
	 * Static and synchronized on the class, so reports from two crashing threads are written one
	 * after the other rather than interleaved in the rolling file.
	 */
	static synchronized void saveCrashStackTrace(Thread thread, Throwable throwable) {
		try {
			// A new RollingLogFile is opened for each report and closed after writing.
			RollingLogFile crashLog = new RollingLogFile(logsDirectory + crashStackTracesFileName);
			// A new SimpleDateFormat is made per call, since instances keep internal state while
			// formatting.
			DateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss.SSS");
			StringBuffer report = new StringBuffer();
			report.append("-------------------------------------------\n");
			report.append("CRASH AT: ");
			report.append(format.format(new Date()));
			report.append("\n");
			report.append("THREAD: ");
			report.append(thread.getName());
			report.append("\n\n");
			report.append("UNCAUGHT EXCEPTION: ");
			report.append(throwable.toString());
			report.append("\n");
			report.append(FileLogger.throwableToString(throwable));
			report.append("\n\n");
			report.append("STACK TRACES:\n\n");
			// Passing the crashing thread makes buildThreadDump mark it CRASHED among all threads.
			String stackTraces = buildThreadDump(thread);
			if (DeviceUtils2.isNotEmpty(stackTraces)) {
				report.append(stackTraces);
			}
			// The whole report is encrypted as one string before writing; populateArchive later
			// adds this file with decryption enabled.
			crashLog.write(AesStringCipher.encrypt(report.toString()));
			crashLog.close();
		}
		catch (Exception e) {
			// Exceptions are logged, not rethrown, so saving a crash never raises a second
			// exception on the crash path.
			FileLogger.logErrorWithDetails(TAG, e, "Failed to save crash stack trace");
		}
	}

	/**
	 * A companion app whose recorded SDK build is below 555 has its logs copied as files from its
	 * private logs directory. Newer builds are read through the app's log content provider. The
	 * same split recurs in the other per-app helpers.
	 */
	private void addSecureEditorLogs(ControlApplication controlApplication, ZipArchive archive,
			Map<String, Integer> sdkBuildVersionMap) {
		String secureEditorPackage = AppPackageHelper.getSecureEditorPackage(controlApplication.getPackageName());
		int secureEditorSdkBuild = getSdkVersion(sdkBuildVersionMap, secureEditorPackage);
		if (secureEditorSdkBuild < 555) {
			copyLogIfExists(AppPackageHelper.getSecureEditorPackage(secureEditorPackage), "MaaS360SDK.log",
					"SecureEditor_log.txt", archive);
		} else {
			addLogProviderLogs(controlApplication, archive, secureEditorPackage, "Editor_");
		}
	}

	private void addSecureViewerLogs(ControlApplication controlApplication, ZipArchive archive,
			Map<String, Integer> sdkBuildVersionMap) {
		String secureViewerPackage = AppPackageHelper.getSecureViewerPackage(controlApplication.getPackageName());
		int secureViewerSdkBuild = getSdkVersion(sdkBuildVersionMap, secureViewerPackage);
		if (secureViewerSdkBuild < 555) {
			copyLogIfExists(secureViewerPackage, "MaaS360SDK.log", "SecureViewer_log.txt", archive);
		} else {
			addLogProviderLogs(controlApplication, archive, secureViewerPackage, "Viewer_");
		}
	}

	private void addSecureChatLogs(ControlApplication controlApplication, ZipArchive archive,
			Map<String, Integer> sdkBuildVersionMap) {
		String chatapppkg = AppPackageHelper.getSecureChatPackage(controlApplication.getPackageName());
		// The stack-trace command is sent before the version check, so it is sent in both
		// branches, but its result is used only in the file-copy branch.
		boolean runningStackTraceSuccess = sendChatStackTraceCommand();
		int secureChatSdkBuild = getSdkVersion(sdkBuildVersionMap, chatapppkg);
		if (secureChatSdkBuild < 555) {
			copyLogIfExists(chatapppkg, "MaaS360SDK.log", "SecureChat_log.txt", archive);
			copyLogIfExists(chatapppkg, "MaaS360SDK_X.log", "SecureChat_logX.txt", archive);
			copyLogIfExists(chatapppkg, "MaaS360SDK_upgrade.log", "SecureChat_log_upgrade.txt", archive);
			copyLogIfExists(chatapppkg, "crash_stack_traces.txt", "SecureChat_crash_traces.txt", archive);
			copyLogIfExists(chatapppkg, "MaaS360SDK_data_logs.log", "SecureChat_data_logs.txt", archive);
			if (runningStackTraceSuccess) {
				// The running traces file is looked up under the package returned by passing
				// chatapppkg through getSecureChatPackage once more.
				String samplePackage = AppPackageHelper.getSecureChatPackage(chatapppkg);
				copyLogIfExists(samplePackage, "running_stack_traces.txt", "SecureChat_running_stack_traces.txt",
						archive);
			}
		} else {
			addLogProviderLogs(controlApplication, archive, chatapppkg, "Securechat_");
		}
	}

	/**
	 * Counts as success only when the synchronous reply map has result_code equal to success. A
	 * null map, any other code, or an exception gives false.
	 */
	private boolean sendChatStackTraceCommand() {
		boolean success = false;
		try {
			FileLogger.logInfoMessages(TAG, "Sending chat command to create running stack traces of that process");
			Map<String, String> result = SuiteAppMessenger.sendChatCommandSync(
					"collect_stack_traces", new Bundle());
			if (result != null && "success".equals(result.get("result_code"))) {
				success = true;
				FileLogger.logInfoMessages(TAG, "Finished chat command to create running stack traces");
			} else {
				FileLogger.logInfoMessages(TAG, "Error occurred during chat command to create running stack traces");
			}
		}
		catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e,
					"Failed chat command to create running stack traces of that process");
		}
		return success;
	}

	private void addDocsLogs(ControlApplication controlApplication, ZipArchive archive,
			Map<String, Integer> sdkBuildVersionMap) {
		String docspackage = AppPackageHelper.getDocsPackage(controlApplication.getPackageName());
		// As with chat, the command goes out before the version check, and its result only matters
		// for the file-copy branch.
		boolean isToCreateRunningStackTraces = sendDocsStackTraceCommand();
		int docsAppSdkBuild = getSdkVersion(sdkBuildVersionMap, docspackage);
		if (docsAppSdkBuild < 555) {
			copyLogIfExists(docspackage, "MaaS360SDK.log", "Docs_log.txt", archive);
			copyLogIfExists(docspackage, "MaaS360SDK_X.log", "Docs_logX.txt", archive);
			copyLogIfExists(docspackage, "MaaS360SDK_upgrade.log", "Docs_log_upgrade.txt", archive);
			copyLogIfExists(docspackage, "crash_stack_traces.txt", "Docs_crash_traces.txt", archive);
			copyLogIfExists(docspackage, "MaaS360SDK_data_logs.log", "Docs_data_logs.txt", archive);
			if (isToCreateRunningStackTraces) {
				String samplePackage = AppPackageHelper.getDocsPackage(docspackage);
				copyLogIfExists(samplePackage, "running_stack_traces.txt", "Docs_running_stack_traces.txt", archive);
			}
		} else {
			addLogProviderLogs(controlApplication, archive, docspackage, "Docs_");
		}
	}

	/**
	 * Same success rule as the chat command: a non-null reply whose result_code is success.
	 */
	private boolean sendDocsStackTraceCommand() {
		boolean success = false;
		try {
			FileLogger.logInfoMessages(TAG, "Sending docs command to create running stack traces of that process");
			Map<String, String> result = SuiteAppMessenger.sendDocsCommandSync(
					"collect_stack_traces", new Bundle());
			if (result != null && "success".equals(result.get("result_code"))) {
				success = true;
				FileLogger.logInfoMessages(TAG, "Finished docs command to create running stack traces");
			} else {
				FileLogger.logInfoMessages(TAG, "Error occurred during docs command to create running stack traces");
			}
		}
		catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e,
					"Failed docs command to create running stack traces of that process");
		}
		return success;
	}

	private void addSecureBrowserLogs(ControlApplication controlApplication, ZipArchive archive,
			Map<String, Integer> sdkBuildVersionMap) {
		String secureBrowserPackage = AppPackageHelper.getSecureBrowserPackage(controlApplication.getPackageName());
		int secureBrowserSdkBuild = getSdkVersion(sdkBuildVersionMap, secureBrowserPackage);
		// Older builds of the browser keep their own named log, upgrade log, URL debug CSV and SDK
		// log; each is copied only if present.
		if (secureBrowserSdkBuild < 555) {
			copyLogIfExists(secureBrowserPackage, "maas360SecureBrowser_log.txt", "SecureBrowser_log.txt", archive);
			copyLogIfExists(secureBrowserPackage, "maas360SecureBrowser_upgrade_logs.txt",
					"SecureBrowser_upgrade_logs.txt", archive);
			copyLogIfExists(secureBrowserPackage, "maas360SecureBrowser_url_debug_logs.csv",
					"SecureBrowser_url_debug_logs.csv", archive);
			copyLogIfExists(secureBrowserPackage, "MaaS360SDK.log", "SecureBrowserSDK.log", archive);
		} else {
			addLogProviderLogs(controlApplication, archive, secureBrowserPackage, "Securebrowser_");
		}
	}

	private void addPimLogs(ControlApplication controlApplication, ZipArchive archive,
			Map<String, Integer> sdkBuildVersionMap) {
		String pimPackage = AppPackageHelper.getPimPackage(controlApplication.getPackageName());
		// PIM uses RunningTracesCommand instead of SuiteAppMessenger, and its traces file is read
		// from pimPackage itself.
		boolean runningStackTraceSuccess = sendPimStackTraceCommand(controlApplication, pimPackage);
		int pimAppSdkBuild = getSdkVersion(sdkBuildVersionMap, pimPackage);
		if (pimAppSdkBuild < 555) {
			copyLogIfExists(pimPackage, "MaaS360SDK.log", "PIM_log.txt", archive);
			copyLogIfExists(pimPackage, "MaaS360SDK_X.log", "PIM_logX.txt", archive);
			copyLogIfExists(pimPackage, "MaaS360SDK_upgrade.log", "PIM_log_upgrade.txt", archive);
			copyLogIfExists(pimPackage, "crash_stack_traces.txt", "PIM_crash_traces.txt", archive);
			copyLogIfExists(pimPackage, "MaaS360SDK_data_logs.log", "PIM_data_logs.txt", archive);
			if (runningStackTraceSuccess) {
				copyLogIfExists(pimPackage, "running_stack_traces.txt", "PIM_running_stack_traces.txt", archive);
			}
		} else {
			addLogProviderLogs(controlApplication, archive, pimPackage, "Pim_");
		}
	}

	private boolean sendPimStackTraceCommand(ControlApplication controlApplication, String pimPackage) {
		boolean success = false;
		try {
			FileLogger.logInfoMessages(TAG, "Sending pim command to create running stack traces of that process");
			// The boolean from sendCommand is the result; an exception leaves it false.
			success = new RunningTracesCommand(controlApplication, pimPackage).sendCommand();
			if (success) {
				FileLogger.logInfoMessages(TAG, "Finished pim command to create running stack traces");
			} else {
				FileLogger.logInfoMessages(TAG, "Error occurred during pim command to create running stack traces");
			}
		}
		catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e,
					"Failed pim command to create running stack traces of that process");
		}
		return success;
	}

	/**
	 * The kiosk branch is chosen by the installed app's versionCode against 555000, not by the SDK
	 * registry.
	 */
	private void addKioskLogs(ControlApplication controlApplication, ZipArchive archive) {
		String kioskPackage = KioskPackageResolver.resolveKioskPackage(controlApplication.getPackageName());
		PackageInfo info;
		// Stays 0 when the package is not found, which selects the file-copy branch.
		int kioskVersion = 0;
		try {
			AppChecker broadcastManager = ControlApplication.getInstance().getBroadcastManager();
			info = broadcastManager.getPackageInfo(kioskPackage);
			kioskVersion = info.versionCode;
		}
		catch (PackageManager.NameNotFoundException e) {
			FileLogger.logInfoMessages(TAG, "Kiosk app version code not found while collecting logs");
		}
		if (kioskVersion < 555000) {
			// Both spellings of the launcher log name, one with a space and one with an
			// underscore, are tried.
			copyLogIfExists(kioskPackage, "Maas360 Launcher_logs.txt", "Kiosk Launcher_logs.txt", archive);
			copyLogIfExists(kioskPackage, "Maas360_Launcher_logs.txt", "Kiosk_Launcher_logs.txt", archive);
			copyLogIfExists(kioskPackage, "MaaS360SDK.log", "Kiosk_Launcher_SDK_logs.txt", archive);

		} else {
			addLogProviderLogs(controlApplication, archive, kioskPackage, "Kiosk_");
		}
	}

	/**
	 * Streams each entry of a zip file into the archive with a fixed prefix on its name. Reading
	 * from the ZipInputStream passes only the current entry's bytes, because that stream signals
	 * end of data at each entry boundary.
	 */
	private void addSamsungLogs(ZipArchive archive, File samsungLogFile) {
		try {
			FileInputStream fileInputStream = new FileInputStream(samsungLogFile.getAbsolutePath());
			ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
			ZipEntry entry = zipInputStream.getNextEntry();
			while (entry != null) {
				// A failure on one entry is logged and the loop moves on to the next entry.
				try {
					archive.addStream(zipInputStream,
							"Samsung_" + entry.getName());
				}
				catch (Exception e) {
					FileLogger.logInfoWithDetails(TAG, e,
							"Can not unzip and copy samsung log. Exception: ");
				}
				entry = zipInputStream.getNextEntry();
			}

			// The outer catch logs any failure opening or reading the zip.
			zipInputStream.closeEntry();
			zipInputStream.close();
		}
		catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e,
					"Exception while writing samsung logs to zip");
		}

	}

	/**
	 * Reads logs from device-protected storage, which the system makes available before the user
	 * first unlocks. All three logs are rolling files added with decryption.
	 */
	private void addDirectBootLogs(ZipArchive archive) {
		Context deviceProcessedContext = ControlApplication.getInstance().createDeviceProtectedStorageContext();
		// Nothing is added when the files directory has no parent.
		if (deviceProcessedContext.getFilesDir().getParentFile() != null) {
			String logDir = deviceProcessedContext.getFilesDir().getParentFile().getAbsolutePath() + LogPaths.LOGS_DIRECTORY;
			String directBootLogFileName = logDir + "directBoot_logs.txt";
			String directBootXLogFileName = logDir + "directBootX_logs.txt";
			String directBootUpgradeLogFileName = logDir + "directBoot_upgrade_logs.txt";

			addRollingLogFiles(archive, directBootLogFileName,
					"directBoot_logs.txt", true);
			addRollingLogFiles(archive, directBootXLogFileName,
					"directBootX_logs.txt", true);
			addRollingLogFiles(archive, directBootUpgradeLogFileName,
					"directBoot_upgrade_logs.txt", true);
		}
	}

	private void addSdkLogs(ControlApplication controlApplication, ZipArchive archive,
			List<ContentValues> sdkBuildVersionList) {
		// Walks the raw registry list rather than the map, so each record is visited, including
		// repeated records for one package.
		for (int i = 0; i < sdkBuildVersionList.size(); i++) {
			ContentValues values = sdkBuildVersionList.get(i);
			String clientPackageName = values.getAsString("clientPackageName");
			// Packages under the suite prefix are skipped, since their own helpers collect them;
			// the named test app is the one exception and is collected here.
			if (!clientPackageName.equals("com.zalrenex.maas360.android.testappsdk")) {
				if (clientPackageName.startsWith("com.zalrenex.maas360.android")) {
					// own suite apps are collected separately
					continue;
				}
			}
			// An uninstalled package is skipped before any package manager lookup.
			if (!AppPackageHelper.isPackageInstalled(controlApplication, clientPackageName)) {
				continue;
			}
			// The application label becomes the entry prefix. For example, a label Notes gives
			// Notes_SDKLog before each provider file name, or Notes_SDKLog.txt for the copied
			// file.
			int version = values.getAsInteger("sdkVersion");
			if (version >= 555) {
				try {
					ApplicationInfo appInfo = ControlApplication.getInstance().getPackageManager()
							.getApplicationInfo(clientPackageName, 0);
					addLogProviderLogs(controlApplication, archive, clientPackageName, controlApplication
							.getPackageManager().getApplicationLabel(appInfo) + "_SDKLog");

				}
				catch (PackageManager.NameNotFoundException e) {
					FileLogger.logErrorWithDetails(TAG, e, " Package Name not found for ", clientPackageName);
				}
			} else {
				try {
					ApplicationInfo appInfo = ControlApplication.getInstance().getPackageManager()
							.getApplicationInfo(clientPackageName, 0);
					copyLogIfExists(clientPackageName, "MaaS360SDK.log", controlApplication.getPackageManager()
							.getApplicationLabel(appInfo) + "_SDKLog.txt", archive);
				}
				catch (PackageManager.NameNotFoundException e) {
					FileLogger.logErrorWithDetails(TAG, e, " Package Name not found for ", clientPackageName);
				}
			}
		}
	}

	/**
	 * An encrypted archive uses the stored BILLING_ID setting as the zip password. The method
	 * returns false only when creating the archive throws; otherwise it returns what
	 * populateArchive returns.
	 */
	public boolean createArchive(String archivePath, String systemLogPath, String issueDescription,
			boolean encrypted, String fileName) {
		try {
			ControlApplication controlApplication = ControlApplication.getInstance();
			SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettingsStore();
			String password = settingsStore.getValue("BILLING_ID");
			ZipArchive archive = encrypted ? ZipArchive.createEncrypted(archivePath, password) : ZipArchive
					.create(archivePath);
			// fileName names an optional extra file in getLogsOutputDir that is added last.
			return populateArchive(archivePath, systemLogPath, issueDescription, archive, fileName);
		}
		catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		return false;
	}

	/**
	 * Creates a non-encrypted archive with provided path and populates it with appropriate logs.
	 * 
	 * @param archivePath path to an archive (zip file).
	 * @param systemLogPath path to a file with logcat traces.
	 * @param issueDescription current issue description.
	 * @return true if successful, or false if failed.
	 */
	public boolean createPlainArchive(String archivePath, String systemLogPath, String issueDescription) {
		// Same as createArchive with encryption off and no extra file.
		try {
			ZipArchive archive = ZipArchive.create(archivePath);
			return populateArchive(archivePath, systemLogPath, issueDescription, archive, null);
		}
		catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		return false;
	}

	/**
	 * Fills the archive in a fixed order. The agent's state is logged first and companion and
	 * system logs are gathered next. The agent's rolling logs come after that, so lines logged at
	 * the start land in files archived later. At log level 1000 the collection block is skipped.
	 * The issue description is still added, because it goes straight to addStream. The extra file
	 * is not, because addLogFile refuses at that level.
	 */
	private boolean populateArchive(String archivePath, String systemLogPath, String issueDescription,
			ZipArchive archive, String fileName) {
		ControlApplication controlApplication = ControlApplication.getInstance();

		// Define file paths
		String agentLogPath = logsDirectory + agentLogsFileName;
		String agentXLogPath = logsDirectory + agentXLogsFileName;
		String upgradeLogPath = logsDirectory + upgradeLogsFileName;
		String agentDataLogPath = logsDirectory + dataLogsFileName;
		String agentPolicyLogPath = logsDirectory + agentPolicyLogsFileName;
		String agentPolicyUpdateLog = logsDirectory + agentPolicyUpdateLogsFileName;
		String agentPayloadLogPath = logsDirectory + agentPayloadLogsFileName;
		String agentPortalWebserviceLogPath = logsDirectory + agentPortalWebserviceLogsFileName;
		String enterpriseDbPath = logsDirectory + enterpriseDbFileName;
		String crashStackTracesPath = logsDirectory + crashStackTracesFileName;
		String afwLogPath = logsDirectory + "Control_agent_afw_security_logs.txt";
		String afwNetworkLogPath = logsDirectory + "Control_agent_afw_network_logs.txt";
		String afwPreRebootLogPath = logsDirectory + "Control_agent_afw_pre_reboot_security_logs.txt";
		String afwTemperatureLogPath = logsDirectory + "Control_agent_afw_current_temperature_stats_logs.txt";
		String agentDataUsageFilePath = logsDirectory + agentDataUsageLogsFileName;

		try {
			File file = new File(archivePath);
			// Any file already at the archive path is deleted before collection starts.
			if (file.exists()) {
				file.delete();
			}

			// A log level of 1000 is the state the code reports as logging disabled.
			if (FileLogger.getLogLevel() == 1000) {
				FileLogger.logWarningMessages(logsDirectory, "Logging is disabled");
			} else {

				// The result is only logged, as DBR=true, when allowed.
				boolean isKpDeveloperActivated = Dev.isAllowed(controlApplication.getApplicationContext(), true);
				if (isKpDeveloperActivated) {
					FileLogger.logInfoMessages(TAG, "DBR=" + isKpDeveloperActivated);
				}
				// These six calls log device data, flagged packages, pending jobs, feature events,
				// OEM restrictions and restricted permissions through FileLogger.
				// configureLogFiles points FileLogger at the agent log files, which are added
				// below.
				logStaticDeviceData();
				logTalratiaFlaggedPackages();
				logScheduledJobs();
				logFeatureEvents();
				logOemRestrictions();
				logRestrictedPermissions();

				AppComponent.getInstance().getSyncManager().syncNow();

				// gather system log
				boolean isLogcatAvailable = captureSystemLogs(systemLogPath);

				// gather ANR file
				boolean isAnrFileAvailable = hasAgentDebugLogs("/data/anr/traces.txt");

				// Each registry record gives a package name and an SDK build. The map lets the
				// per-app helpers look up a build by package; a later record for the same package
				// overwrites an earlier one.
				List<ContentValues> sdkBuildVersionList = controlApplication.getSettingsManager().getSdkRegistry()
						.getAllSdkRecords();
				Map<String, Integer> sdkBuildVersionMap = new HashMap<String, Integer>();
				for (int i = 0; i < sdkBuildVersionList.size(); i++) {
					ContentValues values = sdkBuildVersionList.get(i);
					String clientPackageName = values.getAsString("clientPackageName");
					int version = values.getAsInteger("sdkVersion");
					sdkBuildVersionMap.put(clientPackageName, version);
				}

				addSecureEditorLogs(controlApplication, archive, sdkBuildVersionMap);

				addOemLogs(controlApplication, archive);

				addSecureViewerLogs(controlApplication, archive, sdkBuildVersionMap);

				addDocsLogs(controlApplication, archive, sdkBuildVersionMap);

				addPimLogs(controlApplication, archive, sdkBuildVersionMap);

				// SDK logs
				addSdkLogs(controlApplication, archive, sdkBuildVersionList);

				addSecureBrowserLogs(controlApplication, archive, sdkBuildVersionMap);

				addKioskLogs(controlApplication, archive);

				addVpnLogs(controlApplication, archive);

				addRemoteControlLogs(controlApplication, archive);

				addNetworkExtensionLogs(controlApplication, archive);

				// The enterprise database and the domain filter report are added only when debug
				// logging is on.
				if (FileLogger.isDebugEnabled()) {
					if (controlApplication.hasProperty(enterpriseDbPath)) {
						File dbFile = new File(enterpriseDbPath);
						if (dbFile.exists()) {
							addFileStream(archive, enterpriseDbPath, dbFile.getName());
						}
					}
					// add domain filter report
					addDomainFilterReport(controlApplication, archive);
				}
				addSecureChatLogs(controlApplication, archive, sdkBuildVersionMap);

				addAnalyticsSdkLogs(controlApplication, archive, sdkBuildVersionMap);

				addAfwSecurityLogs(controlApplication, archive, afwLogPath);

				addAfwPreRebootSecurityLogs(controlApplication, archive, afwPreRebootLogPath);

				// The agent logs are added with decryption, and each call also picks up the rolled
				// siblings of its base file.
				addRollingLogFiles(archive, agentLogPath, "Control_agent_logs.txt", true);
				addRollingLogFiles(archive, agentXLogPath, "Control_agentX_logs.txt", true);
				addRollingLogFiles(archive, upgradeLogPath, "Control_agent_upgrade_logs.txt", true);
				addRollingLogFiles(archive, agentDataLogPath, "Control_agent_data_logs.txt", true);
				addRollingLogFiles(archive, agentPolicyLogPath, "Control_agent_policy_logs.txt", true);
				addRollingLogFiles(archive, agentPolicyUpdateLog, "Control_agent_policy_update_logs.txt", true);
				addRollingLogFiles(archive, agentPayloadLogPath, "Control_agent_payload_logs.txt", true);
				addRollingLogFiles(archive, agentPortalWebserviceLogPath,
						"Control_agent_portal_webservice_logs.txt", true);
				addRollingLogFiles(archive, crashStackTracesPath, "Control_agent_crash_stack_traces.txt", true);
				// add AFW system log security logs
				addRollingLogFiles(archive, afwLogPath, "Control_agent_afw_security_logs.txt", true);
				addRollingLogFiles(archive, afwNetworkLogPath, "Control_agent_afw_network_logs.txt", true);
				addRollingLogFiles(archive, afwTemperatureLogPath, "Control_agent_afw_current_temperature_stats_logs.txt", true);
				addRollingLogFiles(archive, agentDataUsageFilePath, "Control_agent_data_usage_logs.csv", true);

				// Logcat output and the ANR traces file are added raw, and only when the earlier
				// checks found them.
				if (isLogcatAvailable) {
					addLogFile(archive, systemLogPath, "Control_agent_system_logs.txt", false);
				}

				if (isAnrFileAvailable) {
					addLogFile(archive, "/data/anr/traces.txt", "Anr_logs.txt", false);
				}

				addDirectBootLogs(archive);

				// A fresh dump of all running threads, with no thread marked crashed, is added
				// from memory rather than from a file.
				String stackTraces = buildThreadDump(null);
				if (DeviceUtils2.isNotEmpty(stackTraces)) {
					archive.addStream(new ByteArrayInputStream(stackTraces.getBytes()),
							"Control_agent_running_stack_traces.txt");
				}

				// add *.log files from the database folder
				File f = ControlApplication.getInstance().getDatabasePath("ControlAgent.db");
				// Every file ending in .log in the directory holding the agent database is added
				// raw under its own name.
				File db = f.getParentFile();
				String[] logFiles = db.list();
				for (String item : logFiles) {
					if (item.endsWith(".log")) {
						addLogFile(archive, db.getAbsolutePath() + File.separator + item, item, false);
					}
				}

				// generate device info
				writeDeviceInfo();
				// Written just before this line so the archived info reflects the moment of
				// collection; it is read from getLogsOutputDir, where writeDeviceInfo puts it.
				addLogFile(archive, getLogsOutputDir() + deviceInfoFileName, "Control_agent_device_info.txt", false);

				// The health log is included only on a locked-down device where the agent is
				// device owner, and only if the report is non-null.
				if (ControlUtils.isDeviceLocked() && DeviceOwnerUtils.isDeviceOwner()) {
					String report = controlApplication.getLoginManager().getHealthLog();
					if (report != null) {
						archive.addStream(new ByteArrayInputStream(report.getBytes()),
								"Control_agent_afw_device_health_logs.txt");
					}
				}

				// add issue.mp4
				File videoFile = new File(logsDirectory + "issue.mp4");
				// The video is deleted right after the add attempt, whether or not adding
				// succeeded, so it goes into at most one archive.
				if (videoFile.exists()) {
					addLogFile(archive, videoFile.getAbsolutePath(), "issue.mp4", false);
					deleteIssueVideo();
				}

				// Add All ANR files
				File[] listanrFiles = listAnrFiles();
				// Each ANR file from the output directory is deleted right after its add attempt.
				if (listanrFiles != null) {
					for (File anrFile : listanrFiles) {
						addLogFile(archive, anrFile.getPath(), anrFile.getName(), false);
						anrFile.delete();
					}
				}
				// The remote session app log file path is added. Its entry name is
				// the file name with "MaaS360" removed.
				String logFilePath = controlApplication.getAppLogFilePath();
				if (!TextUtils.isEmpty(logFilePath)) {
					File logFile = new File(logFilePath);
					addRollingLogFiles(archive, logFilePath,
							logFile.getName().replace("MaaS360", ""), true);
				}

				// The zip is unpacked entry by entry by addSamsungLogs rather than being added as
				// one file.
				File samsungLogFile = new File(new File(logsDirectory), "Samsung_Log_File.zip");
				if (samsungLogFile.exists()) {
					addSamsungLogs(archive, samsungLogFile);
				} else {
					FileLogger.logInfoMessages(TAG, "Samsung File does not exist");
				}

				// The path comes from TemController, and the file is added as a rolling log with
				// decryption.
				addRollingLogFiles(archive, TemController.LOG_FILE_PATH,
						"TEMLogs.txt", true);

				// The migrated logs zip is added unchanged and left in place.
				File Daloggfile = new File(getDaMigratedLogsPath());
				if (Daloggfile.exists()) {
					addLogFile(archive, getDaMigratedLogsPath(), "DA_Migrated_logs.zip", false);
				}
			}

			// write issue description if it is not empty
			if (!TextUtils.isEmpty(issueDescription)) {
				final byte[] bytes = issueDescription.getBytes();
				// Written directly with addStream, so it bypasses the log level check in
				// addLogFile.
				archive.addStream(new ByteArrayInputStream(bytes, 0, bytes.length), "Issue_details.txt");
			}

			// Goes through addLogFile, so it is skipped when the log level is 1000 or when the
			// file does not exist.
			if(!TextUtils.isEmpty(fileName)){
				addLogFile(archive,LogArchive.getLogsOutputDir()+fileName, fileName, false);
			}

			// True means collection ran to the end. Failures inside individual helpers are logged
			// there and do not change the result.
			return true;
		}
		catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		return false;
	}

	/**
	 * Adds the device security log only on device owner or organization-owned work profile setups
	 * whose work profile policy enables it. The login manager session is cleared just before the
	 * file is added.
	 */
	private void addAfwSecurityLogs(ControlApplication controlApplication, ZipArchive archive,
			String afwLogPath) {
		if (DeviceOwnerUtils.isDeviceOwner() || DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
			PolicyConfig2 config = controlApplication.getFeatureFlags().getStatus();
			if (config != null && config.getWorkPolicy() != null) {
				WorkProfilePolicy policy = config.getWorkProfilePolicy();
				if (policy != null) {
					if (policy.isEnableEnterpriseProcess()) {
						controlApplication.getLoginManager().clearSession();
						addRollingLogFiles(archive, afwLogPath,
								"Control_agent_afw_security_logs.txt", true);
					} else {
						FileLogger.logInfoMessages(TAG, "Security logging not allowed in policy");
					}
				}
			}
		}
	}

	/**
	 * Same gating as addAfwSecurityLogs, plus the login manager must report pre-reboot logging as
	 * enabled.
	 */
	private void addAfwPreRebootSecurityLogs(ControlApplication controlApplication, ZipArchive archive,
			String afwLogPath) {
		if (DeviceOwnerUtils.isDeviceOwner() || DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
			PolicyConfig2 config = controlApplication.getFeatureFlags().getStatus();
			if (config != null && config.getWorkPolicy() != null) {
				WorkProfilePolicy policy = config.getWorkProfilePolicy();
				if (policy != null) {
					if (policy.isEnableEnterpriseProcess()) {
						final EnrollmentController loginManager = controlApplication.getLoginManager();
						if (loginManager.isPreRebootEnabled()) {
							addRollingLogFiles(archive, afwLogPath,
									"Control_agent_afw_pre_reboot_security_logs.txt", true);
						}
					} else {
						FileLogger.logInfoMessages(TAG, "Security logging not allowed in policy");
					}
				}
			}
		}
	}

	/**
	 * A text report is written and archived only when the domain filter config is enabled, the
	 * device supports domain filtering, and a rules list is returned. Reports without rules are
	 * not enough.
	 */
	private void addDomainFilterReport(ControlApplication controlApplication, ZipArchive archive) {
		PolicyConfig config = controlApplication.getFeatureFlags().getStatus();
		if (config != null) {
			DomainFilterConfig domainFilterConfig = config.getDomainFilterConfig();
			if (domainFilterConfig != null && domainFilterConfig.isEnabled() && MdmDetector.isDomainFilterSupported()) {
				PolicyManager policyManager = controlApplication.getFeatureFlags();
				List reports = policyManager.getDomainFilterReports();
				List rules = policyManager.getDomainFilterRules();
				if (rules != null) {
					FileLogger.logInfoMessages(TAG, "Domain Filter rules collected");
					try {
						File reportFile = new File(getLogsOutputDir() + "Maas360_domain_filter_report.txt");
						// The report file is overwritten each time, not appended to.
						BufferedWriter writer = new BufferedWriter(new FileWriter(reportFile, false));
						if (reports != null) {
							FileLogger.logInfoMessages(TAG, "Domain Filter report collected");
							for (int i = 0; i < reports.size(); i++) {
								DomainFilterReport report = (DomainFilterReport) reports.get(i);
								// Report timestamps are in seconds and are scaled to milliseconds
								// for formatting; for example, 1500 becomes 1500000.
								long timestamp = report.getTimeStamp() * 1000L;
								// Each report line holds the formatted time, a tab, the package, a
								// tab and the domain.
								writer.write(FastDateFormat.getInstance("MM-dd-yyyy HH:mm:ss", Locale.US).formatMillis(timestamp));
								writer.write("\t" + report.getPackageName() + "\t");
								writer.write(report.getDomainUrl());
								writer.write("\n");
							}
						}
						// A dashed line separates the report lines from the per-package rules that
						// follow.
						writer.write("-----------------------------------------------------------------------------------\n");
						for (int i = 0; i < rules.size(); i++) {
							DomainFilterRule rule = (DomainFilterRule) rules.get(i);
							writer.write("Package Name : " + rule.getApplication().getPackageName() + "\n");
							writer.write("Blacklisted Domains : " + rule.getDenyDomains().toString() + "\n");
							writer.write("Whitelisted Domains : " + rule.getAllowDomains().toString() + "\n");
							writer.write("\n");
						}
						writer.close();
					}
					catch (IOException e) {
						FileLogger.logErrorMessages(TAG, "File not found Maas360_domain_filter_report.txt");
					}
					// Added even if writing failed. addLogFile then finds either an earlier report
					// or no file, and skips a missing file.
					addLogFile(archive, getLogsOutputDir() + "Maas360_domain_filter_report.txt",
							"Domain_filter_report.txt", false);
				}
			}
		}
	}

	/**
	 * Collects only packages absent from the SDK registry map, so an app listed in both stores
	 * goes through its SDK path instead. The package must also be installed.
	 */
	private void addAnalyticsSdkLogs(ControlApplication controlApplication, ZipArchive archive,
			Map<String, Integer> sdkBuildVersionMap) {
		AnalyticsStore store = controlApplication.getSettingsManager().getAnalyticsStore();
		List<AppAnalyticsSdkDetail> sdkDetailList = store.getSdkDetails();
		for (AppAnalyticsSdkDetail sdkDetail : sdkDetailList) {
			String packageName = sdkDetail.getPackageName();
			if (!sdkBuildVersionMap.containsKey(packageName)) {
				if (AppPackageHelper.isPackageInstalled(controlApplication, packageName)) {
					try {
						ApplicationInfo appInfo = ControlApplication.getInstance().getPackageManager()
								.getApplicationInfo(packageName, 0);
						addAnalyticsProviderLogs(controlApplication, archive, packageName,
								controlApplication.getPackageManager().getApplicationLabel(appInfo) + "_Analytics");

					}
					catch (PackageManager.NameNotFoundException e) {
						FileLogger.logErrorWithDetails(TAG, e, " Package Name not found for ", packageName);
					}
				}
			}
		}
	}

	/**
	 * Always tried; if the package or its provider is absent, the query yields no file list and
	 * nothing is added.
	 */
	private void addVpnLogs(ControlApplication controlApplication, ZipArchive archive) {
		String vpnPackage = AppPackageHelper.getVpnPackage();
		addLogProviderLogs(controlApplication, archive, vpnPackage, "Vpn_");
	}

	private void addNetworkExtensionLogs(ControlApplication controlApplication, ZipArchive archive) {
		String networkExtPackage = AppPackageHelper.getNetworkExtensionPackage();
		NetworkExtensionManager networkExtension = NetworkExtensionManager.getInstance();
		// Diagnostic traces are requested from the extension before its provider files are read.
		networkExtension.collectDiagnosticTraces();
		addLogProviderLogs(controlApplication, archive, networkExtPackage, "NetworkExtension_");
	}

	private void addRemoteControlLogs(ControlApplication controlApplication, ZipArchive archive) {
		String packageName = AppPackageHelper.getRemoteControlPackage();
		try {
			AppChecker broadcastManager = ControlApplication.getInstance().getBroadcastManager();
			PackageInfo packageInfo = broadcastManager.getPackageInfo(packageName);
			// Provider logs are read only when package info for the remote control package is
			// returned.
			if (packageInfo != null) {
				addLogProviderLogs(controlApplication, archive, AppPackageHelper.getRemoteControlPackage(),
						"RemoteControl_");
			} else {
				FileLogger.logInfoMessages(TAG, "remote control app is not installed on device");
			}
		}
		catch (PackageManager.NameNotFoundException e) {
			FileLogger.logInfoMessages(TAG, "remote control app version code not found while collecting logs");
		}
	}

	private void addOemLogs(ControlApplication controlApplication, ZipArchive archive) {
		MultiOemController oemController = MultiOemController.getInstance();
		// The helper's provider is read only when the helper version is sufficient. The vendor
		// name plus an underscore prefixes each entry.
		if (oemController != null) {
			if (oemController.isHelperVersionSufficient()) {
				String oemPackage = oemController.getHelperPackage();
				String oemUpgradeLogs = oemController.getVendorName() + "_";
				addLogProviderLogs(controlApplication, archive, oemPackage, oemUpgradeLogs);
			}

		}
	}

	/**
	 * Runs only on device owner or managed profile setups with an active OEM restriction source,
	 * and logs the restrictions set for that package at verbose level. Any failure is logged and
	 * ignored.
	 */
	private void logOemRestrictions() {
		try {
			if (DeviceOwnerUtils.isDeviceOwnerOrAfw()) {
				String pkg = OemRestrictionReader.getActiveSource();
				if (pkg != null) {
					ComponentName adminName = AEPolicyEnforcementHelper.getInstance().getComponentName();
					Bundle restrictions = AEPolicyEnforcementHelper.getInstance().getDevicePolicyWrapper()
							.getAppRestrictions(adminName, pkg);
					if (restrictions != null) {
						FileLogger.logVerbose("Logging OEM config Restrictions from - " + pkg);
						FileLogger.logVerbose(OemRestrictionReader.toRestrictionMap(restrictions).toString());
					}
				}
			}
		}
		catch (Exception ex) {
			FileLogger.logError(TAG, ex);
		}
	}

	/**
	 * Logs identifiers, app name, version and collected hardware data, then refreshes location. It
	 * then either sends a compliance report or logs certificate templates, depending on
	 * FeatureFlags.isEnabled.
	 */
	private void logStaticDeviceData() {
		ControlApplication controlApplication = ControlApplication.getInstance();
		SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettingsStore();
		FileLogger.logInfoMessages(TAG, "CorporateId:", settingsStore.getValue("CorporateId"));
		FileLogger.logInfoMessages(TAG, "BillingId:", settingsStore.getValue("BILLING_ID"));
		FileLogger.logInfoMessages(TAG, "CSN:", settingsStore.getValue("CSN"));
		// The upload app name is built by formatting one string resource with another.
		FileLogger.logInfoMessages(TAG,
				"App Name:"
				+ String.format(controlApplication.getString(R.string.appnameforupload),
						controlApplication.getString(R.string.appname_label_for_upload)));
		FileLogger.logInfoMessages(TAG, "AgentVersion:", DeviceUtils2.getAppVersion());
		try {
			DeviceInfoCollector infoCollector = new DeviceInfoCollector(new CryptoProvider(controlApplication),
					controlApplication);
			FileLogger.logInfoMessages(TAG, infoCollector.collectInfo());
		}
		catch (Exception e) {
			// Only the message of a hardware collection failure is logged, and the remaining steps
			// still run.
			FileLogger.logErrorMessages(TAG, "Failed to get static hardware data: " + e.getMessage());
		}
		controlApplication.getLocationService().refreshLocation();
		if (FeatureFlags.isEnabled()) {
			AccountInfo accountInfo = controlApplication.getVaultHelper().getAccountInfo();
			ComplianceReporter compReporter = new ComplianceReporter(controlApplication, accountInfo);
			compReporter.sendReport();
		} else {
			logCertificateTemplates(controlApplication);
		}
	}

	private void logFeatureEvents() {
		FeatureEventLog.logAll();
	}

	private void logRestrictedPermissions() {
		FileLogger.logInfoMessages(TAG, "Restricted Permissions: \n\n");
		FileLogger.logInfoMessages(TAG, new RestrictedPermissionsReport().getReport());
	}

	/**
	 * Logs each flagged package with the second value of its pair, which the map name presents as
	 * an MD5; entries with a null pair are skipped.
	 */
	public static void logTalratiaFlaggedPackages() {
		Map<String, StringPair> packageNameMd5Pair = ThreatRegistry.getInstance().getThreatEntries();
		Set<String> packageNames = packageNameMd5Pair.keySet();
		for (String packageName : packageNames) {
			StringPair threatValue = packageNameMd5Pair.get(packageName);
			if (threatValue != null)
				FileLogger.logInfoMessages(TAG, "Talratia Flagged PackageName: ", packageName,
						" MD5: ", threatValue.getSecond());
		}
	}

	/**
	 * Each pending job becomes its id, a dash, and a formatted duration. The duration is followed
	 * by P for a periodic job (interval) or L for any other job (minimum latency), one job per
	 * line.
	 */
	private void logScheduledJobs() {
		JobSchedulerHelper schedulerHelper = new JobSchedulerHelper();
		List<JobInfo> jobInfoList = schedulerHelper.getAllPendingJobs();
		StringBuilder builder = new StringBuilder();
		for (JobInfo jobInfo : jobInfoList) {
			builder.append(jobInfo.getId()).append(" - ");
			if (jobInfo.isPeriodic()) {
				builder.append(TimeFormatUtils.formatDuration(jobInfo.getIntervalMillis())).append(" P");
			} else {
				builder.append(TimeFormatUtils.formatDuration(jobInfo.getMinLatencyMillis())).append(" L");
			}
			builder.append("\n");
		}

		FileLogger.logInfoMessages(TAG, "Scheduled Jobs - " + builder.toString());
	}

	/**
	 * Order: file logging for logsDirectory is disabled first, output files are deleted next, and
	 * the device log buffer is cleared last.
	 */
	public void resetLogs() {
		FileLogger.disableLogging(logsDirectory);
		deleteOldLogs();
		clearSystemLogs();
	}

	/**
	 * logcat -c empties the device log buffer, and the method waits for it to exit before deleting
	 * the last logcat dump in the output directory. Every exception is swallowed, including
	 * interruption while waiting.
	 */
	public void clearSystemLogs() {
		try {
			Process process = new ProcessBuilder("logcat", "-c").start();
			process.waitFor();
			// Delete logs if exists
			File file = new File(getLogsOutputDir() + systemLogsFileName);
			if (file.exists()) {
				if (!file.delete()) {
					FileLogger.logWarningMessages(TAG, "Error deleting maas360 system logs");
				}
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Dumps the current log buffer once (-d) into the given file, with timestamps (-v time), for
	 * every tag at Debug level and above (*:D). Waiting for the process means the file is complete
	 * before its size is checked.
	 */
	private boolean captureSystemLogs(String logFileName) {
		boolean isLogcatAvailable = false;
		Process process = null;
		try {
			// Delete logs if exists
			File file = new File(logFileName);

			// An earlier dump is removed and an empty file created, so a non-empty file afterwards
			// can only come from this run.
			if (file.exists()) {
				file.delete();
			}
			// Create a new file.
			file.createNewFile();

			// run command
			process = new ProcessBuilder("logcat", "-v", "time", "-d", "-f", logFileName, "*:D").start();
			process.waitFor();
			// Only a non-empty file counts as available; an empty dump is left out of the archive.
			if (file.exists() && file.length() > 0) {
				isLogcatAvailable = true;
			} else {
				FileLogger.logDebugMessages(TAG, "No system logs");
			}
		}
		catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		finally {
			if (process != null) {
				// destroy runs even after a normal exit, and also ends the process if the wait was
				// interrupted.
				process.destroy();
			}
		}
		return isLogcatAvailable;
	}

	/**
	 * Only checks that the path exists; an unreadable file is reported later when addLogFile fails
	 * to open it.
	 */
	private boolean hasAgentDebugLogs(String anrFileName) {
		boolean isAnrFileAvailable = false;
		try {
			File file = new File(anrFileName);
			if (file.exists()) {
				isAnrFileAvailable = true;
			} else {
				FileLogger.logDebugMessages(TAG, "No agent debug logs");
			}
		}
		catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		return isAnrFileAvailable;
	}

	/**
	 * Does nothing at log level 1000. When decryption is requested, a decrypted temporary copy is
	 * streamed instead of the file and then deleted. If decryption returns null, the original
	 * bytes are added.
	 */
	private void addLogFile(ZipArchive archive, String logFileName, String entryName, boolean isToEncryp) {

		if (FileLogger.getLogLevel() == 1000) {
			FileLogger.logErrorMessages(TAG, "Diagnostic Log is not allowed as per policy");
			return;
		}

		try {
			InputStream inputStream = null;
			File tempDecryptedFile = null;
			File file = new File(logFileName);
			if (file.exists()) {
				if (isToEncryp && file.exists()) {
					tempDecryptedFile = decryptLogFile(file);
					if (tempDecryptedFile != null) {
						inputStream = new FileInputStream(tempDecryptedFile);
					}
				}
				if (inputStream == null) {
					inputStream = new FileInputStream(logFileName);
				}
				archive.addStream(inputStream, entryName);
				inputStream.close();
				if (tempDecryptedFile != null) {
					tempDecryptedFile.delete();
				}
			}
		}

		catch (FileNotFoundException e) {
			// A file that vanishes between the exists check and opening lands here and is only
			// logged as a warning.
			FileLogger.logWarningMessages(TAG, e.getMessage(), "FileNotFoundException writing " + entryName
					+ " to logs zip ");
		}
		catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while writing " + entryName + " to zip file");
		}
	}

	/**
	 * Adds a file raw, with no log level check and no decryption, unlike addLogFile.
	 */
	private void addFileStream(ZipArchive archive, String logFileName, String entryName) {
		try {
			InputStream inputStream = null;
			inputStream = new FileInputStream(logFileName);
			archive.addStream(inputStream, entryName);
		}
		catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while writing " + entryName + " to zip file");
		}
	}

	private void addLogProviderLogs(ControlApplication controlApplication, ZipArchive archive,
			String clientPackageName, String appLable) {

		Uri getLogFileUri = Uri.parse("content://" + clientPackageName + ".log.provider" + "/logfilenamelist");
		Cursor getLogFileNameCursor = null;
		String fileNames = null;
		try {
			getLogFileNameCursor = controlApplication.getContentResolver().query(getLogFileUri, null, null, null, null);
			if (getLogFileNameCursor != null && getLogFileNameCursor.getCount() > 0) {
				while (getLogFileNameCursor.moveToNext()) {
					fileNames = getLogFileNameCursor.getString(getLogFileNameCursor.getColumnIndex("fileNames"));
				}
			}
		}
		catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception occurred");
		}
		finally {
			if (getLogFileNameCursor != null)
				getLogFileNameCursor.close();
		}
		if (fileNames != null) {
			String files[] = fileNames.split(",");
			// Index 0 is skipped, so a list a,b,c yields entries for b and c only, and a one-item
			// list adds nothing.
			for (int j = 1; j < files.length; j++) {
				String filePathForUri = files[j];
				Uri logFileUri = Uri
						.parse("content://" + clientPackageName + ".log.provider" + "/" + filePathForUri);
				// The listed name serves both as the URI path and as the base of the archive entry
				// name.
				addProviderFile(logFileUri, filePathForUri, archive, appLable);
			}
		}
	}

	/**
	 * Same protocol as addLogProviderLogs, but against the .app.analytics.sdk.log.provider
	 * authority.
	 */
	private void addAnalyticsProviderLogs(ControlApplication controlApplication, ZipArchive archive,
			String clientPackageName, String appLable) {

		Uri getLogFileUri = Uri
				.parse("content://" + clientPackageName + ".app.analytics.sdk.log.provider" + "/logfilenamelist");
		Cursor getLogFileNameCursor = null;
		String fileNames = null;
		try {
			getLogFileNameCursor = controlApplication.getContentResolver().query(getLogFileUri, null, null, null, null);
			if (getLogFileNameCursor != null && getLogFileNameCursor.getCount() > 0) {
				while (getLogFileNameCursor.moveToNext()) {
					fileNames = getLogFileNameCursor.getString(getLogFileNameCursor.getColumnIndex("fileNames"));
				}
			}
		}
		catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception occurred");
		}
		finally {
			if (getLogFileNameCursor != null)
				getLogFileNameCursor.close();
		}
		if (fileNames != null) {
			String files[] = fileNames.split(",");
			for (int j = 1; j < files.length; j++) {
				String filePathForUri = files[j];
				Uri logFileUri = Uri.parse("content://" + clientPackageName + ".app.analytics.sdk.log.provider"
						+ "/" + filePathForUri);
				addProviderFile(logFileUri, filePathForUri, archive, appLable);
			}
		}
	}

	/**
	 * Opens a read-only descriptor from the provider and streams it into the archive. The entry
	 * name is the app label followed by the file name with a fixed word removed; for example,
	 * label Vpn_ and name a_log.txt give Vpn_a_log.txt.
	 */
	private void addProviderFile(Uri getEasLogFileUri, String entryName,
			ZipArchive archive, String appLabel) {
		ParcelFileDescriptor pfdInput = null;
		InputStream inputStream = null;
		try {
			pfdInput = ControlApplication.getInstance().getContentResolver()
					.openFileDescriptor(getEasLogFileUri, "r");
			// If openFileDescriptor returns null, this line throws; the catch logs it and nothing
			// is added.
			inputStream = new FileInputStream(pfdInput.getFileDescriptor());
			addStreamEntry(archive, inputStream, appLabel + entryName.replace("MaaS360", ""));
		}
		catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception occurred");
		}
		finally {
			try {
				// The descriptor and the stream are both closed here; a close failure is logged.
				if (pfdInput != null)
					pfdInput.close();
				if (inputStream != null)
					inputStream.close();
			}
			catch (IOException ignored) {
				FileLogger.logErrorMessages(TAG, "Exception while closing Stream.");
			}
		}
	}

	/**
	 * Public wrapper that honours the log level 1000 cutoff and logs failures instead of throwing.
	 */
	public void addStreamEntry(ZipArchive archive, InputStream inputStream,
			String appLable) {
		if (FileLogger.getLogLevel() == 1000) {
			FileLogger.logErrorMessages(TAG, "Diagnostic Log is not allowed as per policy");
			return;
		}
		try {
			archive.addStream(inputStream, appLable);
		}
		catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception while writing stream for " + appLable + " to zip file");
		}
	}

	/**
	 * Adds files with numerical suffixes and the rolling files suffix to the zip stream
	 * 
	 * @param archive The zip stream to add the file to
	 * @param logFileName the name of the file to add
	 * @param entryName the name of the file that it will have inside the zip file
	 * @param isEncrypt whether the files are encrypted and must be decrypted first
	 */

	private void addRollingLogFiles(ZipArchive archive, String logFileName, String entryName, boolean isEncrypt) {
		// Each listed path is renamed by replacing the base path with entryName. A sibling named
		// as the base path plus a suffix such as .1 is therefore archived as entryName followed by
		// .1.
		final List<String> listLogFiles = new RollingLogFile(logFileName).listLogFiles();
		for (int i = 0; i < listLogFiles.size(); i++) {
			String newFileName = listLogFiles.get(i);
			addLogFile(archive, newFileName, newFileName.replace(logFileName, entryName), isEncrypt);
		}
	}

	/**
	 * Writes device and agent details into the device info file.
	 */
	public void writeDeviceInfo() {
		// Overwrites the device info file in getLogsOutputDir with one fact per line in a fixed
		// order. Any exception ends writing early, and the partial file is closed.
		BufferedWriter out = null;
		DateFormat dateFormat;
		DateFormat timeFormat;
		String lastUploadTime;
		try {
			File logFile = new File(getLogsOutputDir() + deviceInfoFileName);
			out = new BufferedWriter(new FileWriter(logFile, false));

			ControlApplication controlApplication = ControlApplication.getInstance();
			SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettingsStore();

			// At log level 1000 a banner goes first, but all the details below are still written.
			if (FileLogger.getLogLevel() == 1000) {
				out.write("\n*******************************************");
				out.write("\nLog Collection Disabled.");
				out.write("\n*******************************************\n\n");
			}
			out.write("Is MDM Customer: " + ControlUtils.isMdmMode());
			out.write("\nIs Shared Device: " + ControlUtils.isSharedDevice());
			out.write("\nCurrent User: username=" + DeviceUtils2.getUsername() + ", domain=" +
					DeviceUtils2.getUserDomain());
			out.write("\nMaas Root Id: " + settingsStore.getValue("MaasRootId"));
			out.write("\nPackage name: " + controlApplication.getPackageName());
			out.write("\nBilling ID: " + settingsStore.getValue("BILLING_ID"));
			out.write("\nAgent Version: " + DeviceUtils2.getAppVersion());
			out.write("\nCSN: " + settingsStore.getValue("CSN"));
			out.write("\nDevice Name: " + settingsStore.getValue("DeviceName"));
			String enterpriseSdkVersion = controlApplication.getEnrollmentHelper().getSdkVersion();
			if (!TextUtils.isEmpty(enterpriseSdkVersion)) {
				out.write("\nEnterprise SDK: " + enterpriseSdkVersion);
			}

			String deviceToken = settingsStore.getValue("DeviceNotificationId");
			String nonRealTime = settingsStore.getValue("C2DMEnabled");
			String RTNStatus = "No";
			boolean isRTNEnabled = true;
			// Reads as no token, or C2DMEnabled set and equal to false ignoring case. Either case
			// turns real-time notification off and leaves the registration line at No.
			if (TextUtils.isEmpty(deviceToken) || (!TextUtils.isEmpty(nonRealTime)) &&
					(nonRealTime.equalsIgnoreCase("false"))) {
				isRTNEnabled = false;
			} else {
				RTNStatus = "Yes";
			}

			out.write("\nGCM registration: " + RTNStatus);

			ConnectivityManager connectivityManager = (ConnectivityManager) controlApplication
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Reported as enabled only when registration is on and background data is allowed.
			out.write("\nReal Time Notification: " +
					(isRTNEnabled && connectivityManager.getBackgroundDataSetting() ?
					"enabled" : "disabled"));
			out.write("\nBackground Data: " +
					(connectivityManager.getBackgroundDataSetting() ? "enabled" : "disabled"));
			String mdmPolicyName = settingsStore.getValue("PolicySetName");
			String mdmPolicyVersion = settingsStore.getValue("PolicyVersion");
			out.write("\nMDM Policy Name: " + mdmPolicyName);
			out.write("\nMDM Policy Version: " + mdmPolicyVersion);

			String personaPolicyName = settingsStore.getValue("policy.persona.name");
			String personaPolicyVersion = settingsStore.getValue("policy.persona.version");
			out.write("\nPersona Policy Name: " + personaPolicyName);
			out.write("\nPersona Policy Version: " + personaPolicyVersion);

			if (MtdFacade.isMtdEnabled()) {
				out.write("\nMTD Policy Name: " + MtdFacade.getLastReport());
				out.write("\nMTD Policy Version: " + MtdFacade.getSyncToken());
			}

			// In MDM mode the four AMAPI lines are written even without a policy config, with
			// empty values.
			if (ControlUtils.isMdmMode()) {
				String policyId = "";
				String policyName = "";
				String policyVersion = "";
				String publishTime = "";

				ConfigItem policyConfig = AppComponent.getInstance().getDeviceRegistry().getPolicyConfig();
				if (policyConfig != null) {
					policyName = policyConfig.getName();
					policyVersion = policyConfig.getVersion();
					publishTime = policyConfig.getPublishTime();
					policyId = policyConfig.getId();
				}
				out.write("\nAMAPI Policy Name: " + policyName);
				out.write("\nAMAPI Policy Version: " + policyVersion);
				out.write("\nAMAPI Policy Publish Time: " + publishTime);
				out.write("\nAMAPI Policy ID: " + policyId);
			}

			StatusFlags statusFlags = controlApplication.getSettings().getStatusFlags();
			// Written only when KPE is both required and enabled.
			if (controlApplication.isKpeRequired() && statusFlags.isKpeEnabled()) {
				out.write("\nKPE Activated: " + LogArchive.getKpeStatusLabel());
			}

			try {
				// A parse failure gives an empty time instead of ending the file.
				lastUploadTime = settingsStore.getValue("LAST_DATA_UPLOAD_TIME");
				if (!TextUtils.isEmpty(lastUploadTime)) {
					Timestamp timestamp = DeviceUtils2.parseTimestamp(lastUploadTime);
					Date date = new Date(timestamp.getTime());

					// Date and time use the user's system formats, joined with a space.
					dateFormat = android.text.format.DateFormat.getDateFormat(controlApplication);
					timeFormat = android.text.format.DateFormat.getTimeFormat(controlApplication);
					lastUploadTime = dateFormat.format(date) + " " + timeFormat.format(date);
				} else {
					lastUploadTime = "";
				}
			}
			catch (Exception e) {
				lastUploadTime = "";
			}
			out.write("\nlast data upload time: " + lastUploadTime);

			try {
				// A stored value equal to -1111111111L is shown as empty instead of being
				// formatted. The lastUploadTime variable is reused to hold this heartbeat time.
				long lastHeartBeatTime = settingsStore.getLong("LAST_HEART_BEAT_TIME");
				if (lastHeartBeatTime != -1111111111L) {
					Date date = new Date(lastHeartBeatTime);

					dateFormat = android.text.format.DateFormat.getDateFormat(controlApplication);
					timeFormat = android.text.format.DateFormat.getTimeFormat(controlApplication);
					lastUploadTime = dateFormat.format(date) + " " + timeFormat.format(date);
				} else {
					lastUploadTime = "";
				}
			}
			catch (Exception e) {
				lastUploadTime = "";
			}

			out.write("\nlast reported time: " + lastUploadTime);

			// With no registration time stored, the db upgrade time is used and saved as the
			// registration time, so later calls find it directly.
			String registrationTime = settingsStore.getValue("REGISTRATION_TIME");
			if (TextUtils.isEmpty(registrationTime)) {
				registrationTime = settingsStore.getValue("dbUpgradeTime");
				if (!TextUtils.isEmpty(registrationTime)) {
					settingsStore.setValue("REGISTRATION_TIME", registrationTime);
				}
			}
			if (registrationTime != null && !registrationTime.equals("")) {
				try {
					Timestamp timestamp = DeviceUtils2.parseTimestamp(registrationTime);
					Date date = new Date(timestamp.getTime());

					dateFormat = android.text.format.DateFormat.getDateFormat(controlApplication);
					timeFormat = android.text.format.DateFormat.getTimeFormat(controlApplication);
					registrationTime = dateFormat.format(date) + " " + timeFormat.format(date);
				}
				catch (Exception e) {
					registrationTime = "";
				}
			}
			else {
				registrationTime = "";
			}
			out.write("\nRegistration Time: " + registrationTime);
			AppChecker broadcastManager = controlApplication.getBroadcastManager();
			// A failure in getPackageInfo for the agent's own package throws into the outer catch
			// and ends the file early.
			out.write("\nFirstInstall Time: " + DeviceUtils2
					.formatEpochMillis(broadcastManager.getPackageInfo(controlApplication.getPackageName())
					.firstInstallTime));
			out.write("\nLastUpdate Time: " + DeviceUtils2
					.formatEpochMillis(broadcastManager.getPackageInfo(controlApplication.getPackageName())
					.lastUpdateTime));
			// Versions of four other packages, each N/A when not installed.
			out.write("\nWebViewVersion: " + getPackageVersion("com.google.android.webview"));
			out.write("\nChromeVersion: " + getPackageVersion("com.android.chrome"));
			out.write("\nPlayStoreVersion: " + getPackageVersion("com.android.vending"));
			out.write("\nPlayServicesVersion: " + getPackageVersion("com.google.android.gms"));

			out.write("\n\n");
			out.write("\nDevice: " + android.os.Build.DEVICE);
			out.write("\nOS Version: " + android.os.Build.VERSION.RELEASE);
			out.append("\nBuild Id: ").append(Build.ID);
			out.append("\nBuild Incremental: ").append(Build.VERSION.INCREMENTAL);
			out.append("\nBuild Security Patch: ").append(Build.VERSION.SECURITY_PATCH);
			int version = Build.VERSION.SDK_INT;
			out.write("\nAPI Level: " + version);
			// Written only when SDK_INT is 36 or more.
			if (version >= 36) {
				out.write("\nAPI Level Full: " + FullApiLevel.getFullLevel());
			}
			out.write("\nManufacturer: " + Build.MANUFACTURER);
			out.write("\nModel: " + android.os.Build.MODEL);
			out.write("\nBoard: " + android.os.Build.BOARD);
			out.write("\nBootloader: " + android.os.Build.BOOTLOADER);
			out.write("\nBrand: " + android.os.Build.BRAND);
			out.write("\nSupported CPU arch/ABIs: ");
			// The ABI string comes from CryptoProvider and is appended right after its label.
			String cpuAbis = (new CryptoProvider(controlApplication)).getSupportedAbis();
			out.append(cpuAbis);
			out.write("\nDisplay: " + Build.DISPLAY);
			out.write("\nFingerprint: " + Build.FINGERPRINT);
			out.write("\nHardware: " + Build.HARDWARE);
			out.write("\nHost: " + Build.HOST);
			out.write("\nProduct: " + Build.PRODUCT);
			out.write("\nTags: " + Build.TAGS);
			out.write("\nVM Runtime: " + getVmName());
			out.write("\nHardBackedKeystore: " + KeyStoreSupport.getInstance().isHardwareBacked("RSA"));
			out.write("\nisPlayServicesAvailable: " + ApiAvailability.getInstance().isAvailable(controlApplication));
			out.write("\nTimeZone: " + DeviceUtils2.getTimeZoneDescription());
			out.write("\nLocale: " + Locale.getDefault());
			out.write("\nIsDeveloperBuild: " + controlApplication.isCapable());
			EnrollmentCallbacks monitor = controlApplication.getDeviceMonitor();
			out.write("\nIs bulk build: " + monitor.isBulkBuild());
			String enrollmentDescription = getEnrollmentDescription();
			if (!TextUtils.isEmpty(enrollmentDescription)) {
				out.write("\n" + enrollmentDescription);
			}
			// Shown only on a locked-down device. Is G-Suite prints the negation of
			// hasEmmUserType; when hasEmmUserType is true, the emmUserType profile value is
			// written too.
			if (ControlUtils.isDeviceLocked()) {
				boolean isGSuite = DeviceUtils2.hasEmmUserType();
				out.write("\nIs G-Suite: " + !isGSuite);
				if (isGSuite) {
					String value = DeviceUtils2.getProfileValue("emmUserType");
					out.write("\nNon G-Suite EMM binding type: " + value);
				}
				out.write("\nWork Account Configured: "
						+ WorkAccountController.getInstance().isWorkAccountConfigured());
			}

			List<PackageInfo> installedAppList = controlApplication.getScreenManager()
					.getInstalledWorkplaceApps();
			PackageInfo kioskInfo = KioskUtils.getKioskAppInfo();
			// The kiosk app is added to the returned list object itself when both exist.
			if (kioskInfo != null &&
				installedAppList != null){
				installedAppList.add(kioskInfo);
			}
			// Each app is written as its label, versionName and versionCode in parentheses.
			if (installedAppList != null && !installedAppList.isEmpty()) {
				out.write("\n\nWorkplace apps:");
				for (PackageInfo packageInfo : installedAppList) {
					String appName = packageInfo.applicationInfo.loadLabel(
							controlApplication.getPackageManager()).toString();
					String appVersion = packageInfo.versionName + " (" + packageInfo.versionCode +
							")";
					out.write("\n" + appName + " " + appVersion);
				}
			}

			try {
				final String remoteControlPackage = "com.zalrenex.maas360.android.remoteControl";
				// A missing remote support package throws NameNotFoundException, which is caught
				// here so the rest of the file is still written.
				PackageInfo packageInfo = broadcastManager.getPackageInfo(remoteControlPackage);
				if (packageInfo != null) {
					out.write("\n\nRemote Support app: (" + packageInfo.versionCode + ")");
				}
			} catch (PackageManager.NameNotFoundException ignored) {

			}

			MultiOemController oemController = MultiOemController.getInstance();
			if (oemController != null && oemController.isEnabledWithHelper()) {
				out.write("\n\nOEM Helper App:");
				out.write("\n" + oemController.getVendorName() + " " + oemController.getHelperVersion());
			}

			// Ends with the diagnostics summary. Flushing and closing make the file complete
			// before populateArchive reads it.
			out.write("\n\nFeature flags:\n");
			String featureFlags = AppComponent.getInstance().getDiagnostics().getSummary();
			out.write(featureFlags);

			out.flush();
			out.close();
		}
		catch (Exception e) {
			// On failure the writer is closed quietly, and the partial file stays on disk.
			if (out != null) {
				try {
					out.close();
				}
				catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Deletes the recorded issue video.
	 */
	private void deleteIssueVideo() {
		// Called once the video has been passed to addLogFile.
		File videoFile = new File(logsDirectory + "issue.mp4");
		if (videoFile.exists()) {
			videoFile.delete();
		}
	}

	/**
	 * Uses the cached FileDeviceName. When that is empty, DeviceName is stripped of the characters
	 * * < > [ ] = + " \ / , . : ; and the result is cached. For example, DeviceName My.Phone:1
	 * with suffix logs gives MyPhone1_logs.zip.
	 */
	public String getZipFileName(String suffix) {
		String zipName = logsDirName;
		try {
			ControlApplication controlApplication = ControlApplication.getInstance();
			SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettingsStore();
			zipName = settingsStore.getValue("FileDeviceName");
			// Sanitizing happens only when nothing is cached, so later calls keep the stored name
			// even if DeviceName changes.
			if (DeviceUtils2.isNullOrEmpty(zipName)) {
				zipName = settingsStore.getValue("DeviceName");
				zipName = zipName.replaceAll("\\*|<|>|\\[|\\]|=|\\+|\"|\\\\|\\/|,|\\.|:|;", "");
				settingsStore.setValue("FileDeviceName", zipName);

			}
		}
		catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		// If reading the first setting throws, the logsDirName default is used as the name.
		return zipName + "_" + suffix + ".zip";
	}

	/**
	 * Removes old log files from the logs output directory.
	 */
	void deleteOldLogs() {
		// Deletes entries in the output directory whose names contain the logs zip base name or
		// one of several log file names. A null directory listing is skipped.
		try {
			File outDir = new File(getLogsOutputDir());
			File[] files = outDir.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.isFile() &&
							(file.getName().contains(logsDirName)
									|| file.getName().contains(systemLogsFileName)
									|| file.getName().contains(agentLogsFileName)
									|| file.getName().contains(agentPolicyLogsFileName)
									|| file.getName().contains(agentPayloadLogsFileName))
							|| file.getName().contains(agentPortalWebserviceLogsFileName)) {
						file.delete();
					}
				}
			}
		}
		catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
	}

	/**
	 * Points the file logger at eight agent log files in logsDirectory at the given level;
	 * populateArchive later archives these same paths.
	 */
	public void configureLogFiles(int logLevel) {
		FileLogger.configureFileLogging(logLevel,
				logsDirectory + agentLogsFileName,
				logsDirectory + agentXLogsFileName,
				logsDirectory + upgradeLogsFileName,
				logsDirectory + dataLogsFileName,
				logsDirectory + agentPolicyLogsFileName,
				logsDirectory + agentPayloadLogsFileName,
				logsDirectory + agentPortalWebserviceLogsFileName,
				logsDirectory + agentPolicyUpdateLogsFileName);
	}

	/**
	 * Matches any path in the output directory that contains a fixed ANR marker. Returns null when
	 * the directory is missing or listing fails, and populateArchive treats null as no files.
	 */
	private File[] listAnrFiles() {
		try {
			File file = new File(getLogsOutputDir());
			if (file.exists() && file.isDirectory()) {
				File[] files = file.listFiles(new FileFilter() {
					@Override
					public boolean accept(File pathname) {
						return pathname.getPath().contains("anr_maas360");
					}
				});
				return files;
			}
		}
		catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		return null;
	}

}
