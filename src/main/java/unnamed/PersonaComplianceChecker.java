/*
 * Decides whether the device meets the persona policy by running several independent checks and
 * storing COMPLIANT or NON_COMPLIANT in the settings store. runComplianceCheck throttles itself
 * with the stored elapsed-realtime of its last run. When it does run, it gathers PATH probing,
 * mount options, a process-listing and marker-file check, native Dr results, a randomly chosen
 * second check, debugger state, an optional Talratia detector and stored HK flags. Any hit makes
 * the device non-compliant. The static helpers read policy and customer settings for Wi-Fi,
 * blacklisted-app and Talratia restrictions, independently of the throttled run.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import com.Dr;
import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.Set;

/**
 * Determines if the current device is compliant with the persona policy
 *
 */
public class PersonaComplianceChecker {

    private static final String logTag = "np0";
    /**
     * These constants are built once at class load by CharCodeUtils from character codes and are
     * grouped into the arrays below.
     */
    private static final String knownAppPackage1 = CharCodeUtils.fromCodes(new Integer[]{0x63, 0x6f, 0x6d, 0x2e, 0x6e, 0x6f, 0x73, 0x68, 0x75, 0x66, 0x6f, 0x75, 0x2e, 0x61, 0x6e, 0x64, 0x72, 0x6f, 0x69, 0x64, 0x2e, 0x73, 0x75});
    private static final String knownAppPackage2 = CharCodeUtils.fromCodes(new Integer[]{0x65, 0x75, 0x2e, 0x63, 0x68, 0x61, 0x69, 0x6e, 0x66, 0x69, 0x72, 0x65, 0x2e, 0x73, 0x75, 0x70, 0x65, 0x72, 0x73, 0x75});
    private static final String knownAppPackage3 = CharCodeUtils.fromCodes(new Integer[]{0x63, 0x6f, 0x6d, 0x2e, 0x6b, 0x6f, 0x75, 0x73, 0x68, 0x69, 0x6b, 0x64, 0x75, 0x74, 0x74, 0x61, 0x2e, 0x73, 0x75, 0x70, 0x65, 0x72, 0x75, 0x73, 0x65, 0x72});
    private static final String knownAppPackage4 = CharCodeUtils.fromCodes(new Integer[]{0x63, 0x6f, 0x6d, 0x2e, 0x62, 0x69, 0x74, 0x63, 0x75, 0x62, 0x61, 0x74, 0x65, 0x2e, 0x73, 0x75, 0x70, 0x65, 0x72, 0x75, 0x73, 0x65, 0x72});
    private static final String knownAppPackage5 = CharCodeUtils.fromCodes(new Integer[]{0x63, 0x6f, 0x6d, 0x2e, 0x74, 0x68, 0x69, 0x72, 0x64, 0x70, 0x61, 0x72, 0x74, 0x79, 0x2e, 0x73, 0x75, 0x70, 0x65, 0x72, 0x75, 0x73, 0x65, 0x72});
    private static final String knownAppPackage6 = CharCodeUtils.fromCodes(new Integer[]{0x63, 0x6f, 0x6d, 0x2e, 0x7a, 0x61, 0x63, 0x68, 0x73, 0x70, 0x6f, 0x6e, 0x67, 0x2e, 0x74, 0x65, 0x6d, 0x70, 0x72, 0x6f, 0x6f, 0x74, 0x72, 0x65, 0x6d, 0x6f, 0x76, 0x65, 0x6a, 0x62});
    private static final String knownAppPackage7 = CharCodeUtils.fromCodes(new Integer[]{0x63, 0x6f, 0x6d, 0x2e, 0x72, 0x61, 0x6d, 0x64, 0x72, 0x6f, 0x69, 0x64, 0x2e, 0x61, 0x70, 0x70, 0x71, 0x75, 0x61, 0x72, 0x61, 0x6e, 0x74, 0x69, 0x6e, 0x65});
    private static final String knownAppPackage8 = CharCodeUtils.fromCodes(new Integer[]{0x73, 0x75, 0x70, 0x65, 0x72, 0x75, 0x73, 0x65, 0x72});
    private static final String knownAppPackage9 = CharCodeUtils.fromCodes(new Integer[]{0x73, 0x75, 0x70, 0x65, 0x72, 0x73, 0x75});
    private static final String knownAppPackage10 = CharCodeUtils.fromCodes(new Integer[]{0x64, 0x65, 0x2e, 0x72, 0x6f, 0x62, 0x76, 0x2e, 0x61, 0x6e, 0x64, 0x72, 0x6f, 0x69, 0x64, 0x2e, 0x78, 0x70, 0x6f, 0x73, 0x65, 0x64, 0x2e, 0x69, 0x6e, 0x73, 0x74, 0x61, 0x6c, 0x6c, 0x65, 0x72});
    /**
     * hasCheckFileInPath appends binarySuffix to each PATH entry and expects the resulting path to
     * end with expectedPathSuffix.
     */
    private static final String binarySuffix = CharCodeUtils.fromCodes(new Integer[]{0x2f, 0x73, 0x75});
    private static final String expectedPathSuffix = CharCodeUtils.fromCodes(new Integer[]{0x73, 0x75});
    private static final String mountPath1 = CharCodeUtils.fromCodes(new Integer[]{0x2f, 0x73, 0x79, 0x73, 0x74, 0x65, 0x6d});
    private static final String mountPath2 = CharCodeUtils.fromCodes(new Integer[]{0x2f, 0x73, 0x79, 0x73, 0x74, 0x65, 0x6d, 0x2f, 0x62, 0x69, 0x6e});
    private static final String mountPath3 = CharCodeUtils.fromCodes(new Integer[]{0x2f, 0x73, 0x79, 0x73, 0x74, 0x65, 0x6d, 0x2f, 0x73, 0x62, 0x69, 0x6e});
    private static final String mountPath4 = CharCodeUtils.fromCodes(new Integer[]{0x2f, 0x73, 0x79, 0x73, 0x74, 0x65, 0x6d, 0x2f, 0x78, 0x62, 0x69, 0x6e});
    private static final String mountPath5 = CharCodeUtils.fromCodes(new Integer[]{0x2f, 0x76, 0x65, 0x6e, 0x64, 0x6f, 0x72, 0x2f, 0x62, 0x69, 0x6e});
    private static final String mountPath6 = CharCodeUtils.fromCodes(new Integer[]{0x73, 0x62, 0x69, 0x6e});
    private static final String mountPath7 = CharCodeUtils.fromCodes(new Integer[]{0x2f, 0x65, 0x74, 0x63});
    /**
     * readMountLines executes mountCommand; hasReadWriteMount looks for readWriteOption among each
     * matching mount's comma-separated options.
     */
    private static final String mountCommand = CharCodeUtils.fromCodes(new Integer[]{0x6d, 0x6f, 0x75, 0x6e, 0x74});
    private static final String readWriteOption = CharCodeUtils.fromCodes(new Integer[]{0x72, 0x77});
    /**
     * detectMgkMarker searches the ls output lines for lsMatchToken, then looks for markerFileName
     * inside markerDirectory.
     */
    private static final String lsMatchToken = CharCodeUtils.fromCodes(new Integer[]{0x6d, 0x61, 0x67, 0x69, 0x73, 0x6b});
    private static final String markerDirectory = CharCodeUtils.fromCodes(new Integer[]{0x2f, 0x64, 0x61, 0x74, 0x61, 0x2f, 0x6d, 0x61, 0x67, 0x69, 0x73, 0x6b});
    private static final String markerFileName = CharCodeUtils.fromCodes(new Integer[]{0x69, 0x6e, 0x69, 0x74, 0x2e, 0x6d, 0x61, 0x67, 0x69, 0x73, 0x6b, 0x2e, 0x72, 0x63});

    /**
     * Names that hasBlockedApp compares with system app labels and package names, merged with any
     * configured bundle ids.
     */
    private static final String[] knownAppPackages = new String[]{knownAppPackage1, knownAppPackage2, knownAppPackage3, knownAppPackage4, knownAppPackage5,
            knownAppPackage6, knownAppPackage7, knownAppPackage8, knownAppPackage9, knownAppPackage10};

    /**
     * Compared, ignoring case, with the second whitespace column of each mount line.
     */
    private final String[] mountPaths = new String[]{mountPath1, mountPath2, mountPath3, mountPath4, mountPath5, mountPath6, mountPath7};

    /**
     * Taken once from the singleton at construction and used for the package manager, settings and
     * broadcast manager.
     */
    private ControlApplication controlApplication;

    public PersonaComplianceChecker() {
        controlApplication = ControlApplication.getInstance();
    }

    /**
     * Checks the process listing and the marker file for MGK.
     *
     * @return
     *         true if MGK is found, false otherwise
     */
    private boolean detectMgkMarker() {
        try {
            // Runs cat on this process's /proc entry, feeds that output to the stdin of a separate
            // ls -l and scans the ls output. An IOException is logged and falls through to the
            // marker-file check.
            int pid = android.os.Process.myPid();
            String procVal = new String("/proc/" + pid);
            InputStream mpis = Runtime.getRuntime().exec(new String[]{"cat", procVal}).getInputStream();

            // now launch ls -l

            Process p2 = Runtime.getRuntime().exec(new String[]{"ls", "-l"});

            // cat output is ls input
            OutputStream stdin = p2.getOutputStream();

            // pipe the two processes together

            IoCompat.copyStream(mpis, stdin);

            // Closing stdin ends the second process's input before its output is read.
            stdin.close();

            // read data from ls
            List<String> lines = IoCompat.readLines(p2.getInputStream());
            // The first line containing the token returns true at once, so the marker file is
            // checked only when no line matches or the commands fail.
            for (int lineNo = 0; lineNo < lines.size(); ++lineNo) {
                if (lines.get(lineNo).contains(lsMatchToken)) {
                    FileLogger.logErrorMessages(logTag, "MaaS360 DR MGK check5 returned true");
                    return true;
                }
            }
        } catch (IOException e) {
            FileLogger.logErrorMessages(logTag, e.getMessage());
        }

        String markerDir = markerDirectory;
        String markerFile = markerFileName;

        File mgkDir = new File(markerDir);
        // The marker file counts only when the directory exists and the file inside it exists.
        if (mgkDir.isDirectory()) {
            if ((new File(markerDir, markerFile)).exists()) {
                FileLogger.logErrorMessages(logTag, "MaaS360 DR MGK found. returned true");
                return true;
            }
        }

        return false;
    }

    public static void clearRunTime() {
        // Removing the last-run time lets the next runComplianceCheck call run instead of being
        // skipped by the four-hour throttle.
        ControlApplication.getInstance().getSettingsManager().getSettingsStore().remove("compliance.Persona.run.time");
    }

    /**
     * Checks each location of the PATH environment variable for the check file
     *
     * @return
     *         true if the check file is present or its path was manipulated, false if not
     */
    private boolean hasCheckFileInPath() {
        // Without a PATH variable, getenv returns null and split throws; runComplianceCheck's
        // catch then logs the exception and no state or run time is stored.
        String[] pathLocations = System.getenv("PATH").split(":");

        for (int index = 0; index < pathLocations.length; index++) {
            FileLogger.logDebugMessages(logTag, "Path :", pathLocations[index], "Index :" + index);

            // The first entry whose suffixed file exists returns true, and later entries are not
            // examined.
            File checkFile = new File(pathLocations[index] + binarySuffix);

            if (checkFile.exists()) {
                FileLogger.logInfoMessages(logTag, "First check file FOUND under :", pathLocations[index]);
                return true;
            } else {
                // new File normalizes the joined string, so getPath can differ from the
                // concatenation. A missing file whose normalized path no longer ends with
                // expectedPathSuffix also counts as a hit.
                if (!checkFile.getPath().endsWith(expectedPathSuffix)) {
                    FileLogger.logInfoMessages(logTag, "File Path manipulation done.");
                    FileLogger.logInfoMessages(logTag, "Expected: ", pathLocations[index], " Actual: ", checkFile.getPath());
                    return true;
                }
            }

            FileLogger.logDebugMessages(logTag, "First check file not found under :", pathLocations[index]);
        }
        return false;
    }

    /**
     * Checks the system apps in the list against the known packages and the
     * given comma-separated bundle ids, by label and by package name.
     *
     * @return true if one of them is found
     */
    private boolean hasBlockedApp(List<PackageInfo> packages, String bundleIds) {
        String packageName;
        String appLabel;

        HookDetector.updateStackTraceFlag("CICol:iSuAvl", Thread.currentThread().getStackTrace());

        // A set merges the built-in names with the comma-split bundle ids, so duplicates collapse.
        // split does not trim, so "a, b" adds "a" and " b".
        Set<String> knownAppPackagesSet = new HashSet<String>();
        Collections.addAll(knownAppPackagesSet, knownAppPackages);

        if (DeviceUtils2.isNotEmpty(bundleIds)) {
            Collections.addAll(knownAppPackagesSet, bundleIds.split(","));
        }

        PackageManager pkgManager = controlApplication.getPackageManager();

        for (PackageInfo packageInfo : packages) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // An app without a label is skipped, and so is any non-system app, so user-installed
            // apps never match here.
            appLabel = (String) pkgManager.getApplicationLabel(appInfo);

            if (appLabel == null) {
                continue;
            }

            //
            // only system apps are checked
            //
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }

            for (String checkPkg : knownAppPackagesSet) {
                packageName = checkPkg;

                // The lower-cased label only has to contain the name, but the package must equal
                // it ignoring case. A label "My Tool" matches the name "tool"; because set entries
                // are not lower-cased, "Tool" could only match by package name.
                if (appLabel.toLowerCase().contains(packageName) ||
                        appInfo.packageName.equalsIgnoreCase(packageName)) {
                    FileLogger.logInfoMessages(logTag, "Application ", packageName, " has been found on device");
                    return true;
                }
            }
        }

        return false;
    }

    private String[] readMountLines() {
        InputStream mountResult = null;
        try {
            // If exec fails, the stream stays null and the method returns null, which
            // hasReadWriteMount treats as no read-write mount.
            mountResult = Runtime.getRuntime().exec(mountCommand).getInputStream();
        } catch (IOException e) {
            FileLogger.logErrorMessages(logTag, "IO Exception while mounting reader " + e.getMessage());
        }
        if (mountResult == null) {
            return null;
        }

        String output = "";
        try {
            // The \A delimiter makes the whole stream a single token. Empty output throws
            // NoSuchElementException and leaves "", which splits into one empty line that the
            // caller logs as malformed.
            output = new Scanner(mountResult).useDelimiter("\\A").next();
        } catch (NoSuchElementException nse) {
            FileLogger.logErrorWithDetails(logTag, nse, "NSE Exception ");
        }
        String[] lineArr = output.split("\n");
        return lineArr;
    }

    /**
     * Encodes the flag as a number string: true gives (1+4)<<2 = 20 and false gives (0+4)<<2 = 16.
     * runComplianceCheck passes these strings to the native Dr calls.
     */
    private static String toFlagString(boolean flag) {
        int i = flag ? 1 : 0;
        i += 4;
        i = i << 2;
        return String.valueOf(i);
    }


    /**
     * @return true if MTD is enabled, the Wi-Fi action is BLOCK and the current
     *         Wi-Fi SSID matches the configured one; false otherwise.
     */
    public static boolean isBlockedByPolicy() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        CustomerPropertyProvider customerPropertyProvider = controlApplication.getSettings().getCustomerProperties();
        if (customerPropertyProvider.isMtdEnabled()) {
            if (("BLOCK".equals(controlApplication.getSettings().getPolicyConfig().getWifiAction()))) {
                ComplianceState complianceState = PolicyAccessor.getWifiComplianceState();
                String ssid = DeviceUtils2.getWifiSsid();
                // mismatch is true when the current SSID is empty or differs from the stored one.
                // A match returns true only if the compliance state is enabled and its stored SSID
                // is non-empty.
                boolean mismatch = TextUtils.isEmpty(ssid) || !ssid.equals(complianceState.getSsid()) ? true : false;
                if (complianceState.isEnabled() && !mismatch && !TextUtils.isEmpty(complianceState.getSsid()))
                    return true;
            }
        }
        return false;
    }

    public static boolean isTalratiaPolicyEnforced(ControlApplication controlApplication) {
        String policy = controlApplication.getSettings().getPolicyConfig().getTalratiaPolicy();
        boolean available = false;
        // Only these two policy values lead to the availability check; any other value, including
        // null, gives false.
        if ("PERSONA_TALRATIA_POLICY".equals(policy) || "MTD_TALRATIA_POLICY".equals(policy)) {
            available = isTalratiaRestricting(controlApplication);
        }
        return available;
    }

    /**
     *
     *
     * @return true if MTD is enabled, the app action is BLOCK and one of the
     *         blacklisted apps is installed.
     *         false otherwise.
     */
    public static boolean hasBlacklistedApp() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        CustomerPropertyProvider customerPropertyProvider = controlApplication.getSettings().getCustomerProperties();
        // The MTD flag comes from the customer properties, but the app action comes from
        // AppComponent's account config, not from the ControlApplication settings.
        AccountConfig.PolicyConfig accountConfig = AppComponent.getInstance().getAccountConfig().getPolicyConfig();
        if (customerPropertyProvider.isMtdEnabled()) {
            if (("BLOCK".equals(accountConfig.getAppAction()))) {
                Map<String, ?> pkgMap = PolicyAccessor.getBlacklistProvider().getBlacklistedApps();
                // The blacklist keys are copied into a list, and the first one that is installed
                // returns true.
                ArrayList<String> pkgs = new ArrayList<String>(pkgMap.keySet());
                for (String pkgName : pkgs) {
                    if (controlApplication.getBroadcastManager().isPackageInstalled(pkgName))
                        return true;
                }
            }
        }
        return false;
    }

    public static boolean isTalratiaRestricting(ControlApplication controlApplication) {
        AccountConfig.PolicyConfig deviceConfig = controlApplication.getSettings().getPolicyConfig();
        boolean available = false;
        // Any policy other than NONE_TALRATIA_POLICY counts, provided Talratia is enabled; the
        // result is restricting whenever availability is anything but ALLOWED.
        if (!"NONE_TALRATIA_POLICY".equals(deviceConfig.getTalratiaPolicy()) && deviceConfig.isTalratiaEnabled()) {
            available = AvailabilityChecker.checkAvailability(controlApplication.getApplicationContext()) != AvailabilityChecker.Availability.ALLOWED;
        }
        return available;
    }

    public boolean hasReadWriteMount() {
        boolean result = false;

        String[] lines = readMountLines();
        if (lines == null) {
            return false;
        }

        for (String line : lines) {
            // Splitting on single spaces means repeated spaces create empty parts and shift the
            // columns. For "dev /p fs rw,noatime", parts[1] is "/p" and parts[3] is "rw,noatime".
            String[] parts = line.split(" ");

            if (parts.length < 4) {
                FileLogger.logErrorMessages("Error formatting mount line: " + line);
            } else {
                String device = parts[1];

                String options = parts[3];

                for (String mountPath : mountPaths) {
                    if (device.equalsIgnoreCase(mountPath)) {
                        String[] splitoptions = options.split(",");
                        for (String rwtoken : splitoptions) {
                            if (rwtoken.equalsIgnoreCase(readWriteOption)) {
                                FileLogger.logErrorMessages(mountPath + " path is checked true for RW! " + line);
                                result = true;
                                // The break leaves only the option loop. Scanning continues over
                                // the remaining paths and lines, and once result is true it stays
                                // true.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }


    public void runCheck() {
        // Uses every installed package reported by the broadcast manager and disables the
        // debug-test flag.
        runComplianceCheck(controlApplication.getBroadcastManager().getInstalledPackages(), false);
    }


    public void runComplianceCheck(List<PackageInfo> packages, boolean dbgTestForCompliance) {
        try {
            SettingsStore settingsStore = controlApplication.getSettingsManager().getSettingsStore();
            long runTime = settingsStore.getLong("compliance.Persona.run.time");
            CustomerPropertyProvider customerPropertyProvider;

            /* Skip the run if the last one completed less than 4 hours ago,
	        unless the clock has been reset to before the last recorded run.
	        */
            if ((SystemClock.elapsedRealtime() >= runTime) && (SystemClock.elapsedRealtime() - runTime) <= (4 * 60 * 60 * 1000) && runTime > 0) {
                FileLogger.logInfoMessages(logTag, "Not executing the script");
            } else {
                //Call for detecting jar presence
                HookDetector.updateJarPresenceFlag("CICol:chDevRo");

                customerPropertyProvider = controlApplication.getSettings().getCustomerProperties();
                // edOut is "20" when strict detection is enabled and "16" otherwise (see
                // toFlagString).
                String edOut = toFlagString(AppComponent.getInstance().getAccountConfig().getPolicyConfig().isStrictDetectionEnabled());
                //Run first check
                boolean firstCheckPath = hasCheckFileInPath();
                boolean firstCheckRWMount = hasReadWriteMount();
                boolean firstCheckMGK = detectMgkMarker();
                // Starting at true means a native result that cannot be parsed counts as a hit.
                boolean firstCheckDR = true;
                boolean firstCheckBrainWave2 = false;
                String cOutput = Dr.d(controlApplication, packages, (String) edOut, toFlagString(dbgTestForCompliance));
                boolean secondCheckDR = false;

                try {

                    // The result counts as a hit only when value >> 2 equals 4, that is, for
                    // values 16 to 19. For example, "16" becomes 4, then 1, so it is true; "20"
                    // becomes 5, then 2, so it is false.
                    int fCR = Integer.parseInt(cOutput);
                    fCR = fCR >> 2;
                    fCR = fCR - 3;
                    firstCheckDR = fCR == 1;
                    FileLogger.logInfoMessages(logTag, "Maas360DR Native first check: " + firstCheckDR);
                } catch (NumberFormatException nfe) {
                    FileLogger.logErrorWithDetails(logTag, nfe, "NFE for DR Native first check for Result ", cOutput);
                }


                SecureRandom generator = new SecureRandom();
                // Each run picks exactly one second check at random. The check that is not picked
                // keeps its false default: secondCheckDR on the native branch,
                // firstCheckBrainWave2 on the Java branch.
                boolean secondCheckDRRandom = generator.nextBoolean();

                String bundleIds = settingsStore.getValue("bundleIds");
                // ids stays an empty array when no bundle ids are stored, so the native call
                // always receives a non-null array.
                String[] ids = new String[0];
                if (DeviceUtils2.isNotEmpty(bundleIds)) {
                    ids = bundleIds.split(",");
                }

                //Run second check, based on value of random boolean
                if (secondCheckDRRandom) {
                    secondCheckDR = hasBlockedApp(packages, bundleIds);
                    FileLogger.logInfoMessages(logTag, "MaaS360DR Java Second check " + secondCheckDR);
                } else {
                    String secondCheckBrainWave2Arr = Dr.e(controlApplication, packages, edOut, toFlagString(dbgTestForCompliance), ids);
                    try {
                        // Here the shift is 3, so only values 32 to 39 give 1. For example, "32"
                        // becomes 4, then 1, so it is true; "40" becomes 5, then 2, so it is
                        // false.
                        int dRBCheckResult = Integer.parseInt(secondCheckBrainWave2Arr);
                        dRBCheckResult = dRBCheckResult >> 3;
                        dRBCheckResult = dRBCheckResult - 3;
                        firstCheckBrainWave2 = dRBCheckResult == 1;
                        FileLogger.logInfoMessages(logTag, "MaaS360 DR both Native Check Result " + firstCheckBrainWave2);
                    } catch (NumberFormatException nfe) {
                        FileLogger.logErrorWithDetails(logTag, nfe, "NFE for both Native check Result: ", secondCheckBrainWave2Arr);
                        // Unlike the Java branch, a parse failure here is treated as a hit.
                        firstCheckBrainWave2 = true;
                    }
                }


                //Run debug check
                boolean debugTest = !controlApplication.isDeviceAdminActive() && Debug.isDebuggerConnected();
                if (debugTest) {
                    debugTest = true;
                    FileLogger.logInfoMessages(logTag, "Debug Test for Compliance Result: " + debugTest);
                }

                boolean talratiaFullCheckResult = false;

                // Conditional talratia check
                if (customerPropertyProvider.isTalratiaCheckEnabled()) {
                    talratiaFullCheckResult = PolicyAccessor.getTalratiaDetector().isDeviceCompromised();
                    FileLogger.logInfoMessages(logTag, "MaaS360 Talratia check1 returned " + talratiaFullCheckResult);
                }

                String hk_output;
                // RO_HK_PRESENT is read first, and RO_HK_JAR_PRESENT only when the first is empty;
                // any non-empty value counts as a hit.
                hk_output = settingsStore.getValue("RO_HK_PRESENT");
                boolean fcHash = StringUtils.isNotEmpty(hk_output);
                if (!fcHash) {
                    hk_output = settingsStore.getValue("RO_HK_JAR_PRESENT");
                    fcHash = StringUtils.isNotEmpty(hk_output);
                }
                if(fcHash){
                    FileLogger.logInfoMessages(logTag, "MaaS360 HK result obtained for method ", hk_output);
                }

                //If any check failed, mark the device as non compliant; otherwise as compliant
                if (talratiaFullCheckResult || firstCheckPath
                        || secondCheckDR || firstCheckDR || firstCheckBrainWave2 || debugTest || fcHash || firstCheckRWMount || firstCheckMGK) {
                    settingsStore.putValue(SettingsStore.PERSONA_COMPLIANCE_STATE, PersonaPolicy2.NON_COMPLIANT);
                    // The first non-compliance time is written only while getLong returns the
                    // -1111111111L value, so later non-compliant runs keep the original time; a
                    // compliant run removes it.
                    if(settingsStore.getLong("compliance.Persona.time") == -1111111111L){
                        settingsStore.putLong("compliance.Persona.time", System.currentTimeMillis());
                    }
                } else {
                    settingsStore.putValue(SettingsStore.PERSONA_COMPLIANCE_STATE, PersonaPolicy2.COMPLIANT);
                    settingsStore.remove("compliance.Persona.time");
                }
                // The run time is stamped after either outcome, which starts a new four-hour
                // window.
                settingsStore.putLong("compliance.Persona.run.time", SystemClock.elapsedRealtime());

                // updateSecurity is called only after the new state has been stored.
                ContainerManager.updateSecurity();
            }
        } catch (Exception e) {
            // An exception thrown before the run time is stored leaves the previous timestamp in
            // place, so the next call is not throttled by this run.
            FileLogger.logError(logTag, e);
        }
    }
}
