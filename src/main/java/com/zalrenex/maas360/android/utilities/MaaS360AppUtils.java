/*
 * Derives companion-app package names from the control app's package, then asks PackageManager
 * whether those apps are installed, enabled, or at which version. It also offers helpers for
 * resolving intents, finding the calling package, deleting files recursively and relaunching the
 * home screen. Each get...PackageName method picks a suffix with the nested ControlAppType enum,
 * and the is...Installed and version methods pass that name to isAppAvailable or getVersionCode.
 * isAppAvailable needs both a PackageManager hit and a true answer from the native ab method,
 * whose library the static initializer loads when the class initializes.
 */
package com.zalrenex.maas360.android.utilities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;

public class MaaS360AppUtils {

    /**
     * Tag passed to Logger by launchComponent and by ControlAppType.getStandardFromSamsung.
     */
    private static final String logTag = MaaS360AppUtils.class.getSimpleName();
    private static volatile boolean enabled = true;

    static {
        // The library behind the native ab method is loaded during class initialization only while
        // the skipLoadingUtilsHelper system property is unset or empty; any non-empty value skips
        // the load.
        if (TextUtils.isEmpty(System.getProperty("skipLoadingUtilsHelper"))) {
            System.loadLibrary("utilsHelper");
        }
    }

    /**
     * Example: "com.zalrenex.maas360.android.control.mop.lg" gives
     * "com.zalrenex.maas360.android.pim.mop", and the IROBOT control package gives
     * "com.zalrenex.maas360.android.pim.irobot".
     */
    public static String getPimPackageName(String controlPackageName) {
        String packageNameSuffix;
        // isOpPackage matches the four _OP control packages case-insensitively, while the IROBOT
        // test below is an exact, case-sensitive match. A null, standard or unknown control
        // package falls through to the bare name with no suffix.
        if (ControlAppType.isOpPackage(controlPackageName)) {
            packageNameSuffix = ".mop";
        } else if (ControlAppType.IROBOT.getPackageName().equals(controlPackageName)) {
            packageNameSuffix = ".irobot";
        } else {
            packageNameSuffix = "";
        }
        return "com.zalrenex.maas360.android.pim" + packageNameSuffix;
    }

    /**
     * Same suffix rule as getPimPackageName; for example, the LG control package (not an op
     * package) gives the bare securechat name, and the LG_OP one gives it with ".mop".
     */
    public static String getSecureChatPackageName(String controlPackageName) {
        String packageNameSuffix;
        if (ControlAppType.isOpPackage(controlPackageName)) {
            packageNameSuffix = ".mop";
        } else if (ControlAppType.IROBOT.getPackageName().equals(controlPackageName)) {
            packageNameSuffix = ".irobot";
        } else {
            packageNameSuffix = "";
        }
        return "com.zalrenex.maas360.android.securechat" + packageNameSuffix;
    }

    /**
     * Same suffix rule as getPimPackageName; for example, the AMAZON_OP control package gives the
     * docs name ending in ".mop".
     */
    public static String getDocsPackageName(String controlPackageName) {
        String packageNameSuffix;
        if (ControlAppType.isOpPackage(controlPackageName)) {
            packageNameSuffix = ".mop";
        } else if (ControlAppType.IROBOT.getPackageName().equals(controlPackageName)) {
            packageNameSuffix = ".irobot";
        } else {
            packageNameSuffix = "";
        }
        return "com.zalrenex.maas360.android.docs" + packageNameSuffix;
    }

    /**
     * Only the op control packages get a suffix here: the IROBOT branch and the fallback both
     * yield "", so the IROBOT control package gives the bare securebrowser name.
     */
    public static String getSecureBrowserPackageName(String controlPackageName) {
        String packageNameSuffix;
        if (ControlAppType.isOpPackage(controlPackageName)) {
            packageNameSuffix = ".mop";
        } else if (ControlAppType.IROBOT.getPackageName().equals(controlPackageName)) {
            packageNameSuffix = "";
        } else {
            packageNameSuffix = "";
        }
        return "com.zalrenex.maas360.android.securebrowser" + packageNameSuffix;
    }

    /**
     * True only when the derived secure browser package exists and also passes the native check
     * inside isAppAvailable.
     */
    public static boolean isSecureBrowserInstalled(Context context, String controlPackageName) {
        return isAppAvailable(context, getSecureBrowserPackageName(controlPackageName));
    }

    /**
     * Same suffix rule as getPimPackageName, including ".irobot" for the IROBOT control package.
     */
    public static String getSecureEditorPackageName(String controlPackageName) {
        String packageNameSuffix;
        if (ControlAppType.isOpPackage(controlPackageName)) {
            packageNameSuffix = ".mop";
        } else if (ControlAppType.IROBOT.getPackageName().equals(controlPackageName)) {
            packageNameSuffix = ".irobot";
        } else {
            packageNameSuffix = "";
        }
        return "com.zalrenex.maas360.android.secureeditor" + packageNameSuffix;
    }

    public static boolean isSecureEditorInstalled(Context context, String controlPackageName) {
        return isAppAvailable(context, getSecureEditorPackageName(controlPackageName));
    }

    /**
     * Derives the PIM name with getPimPackageName, so an op control package checks the ".mop" PIM
     * package.
     */
    public static boolean isPimInstalled(Context context, String controlPackageName) {
        return isAppAvailable(context, getPimPackageName(controlPackageName));
    }

    public static boolean isDocsInstalled(Context context, String controlPackageName) {
        return isAppAvailable(context, getDocsPackageName(controlPackageName));
    }

    public static boolean isSecureChatInstalled(Context context, String controlPackageName) {
        return isAppAvailable(context, getSecureChatPackageName(controlPackageName));
    }

    /**
     * Yields -1 through getVersionCode when the derived PIM package is not installed.
     */
    public static int getPimVersionCode(Context context, String controlPackageName) {
        return getVersionCode(context, getPimPackageName(controlPackageName));
    }

    public static int getDocsVersionCode(Context context, String controlPackageName) {
        return getVersionCode(context, getDocsPackageName(controlPackageName));
    }

    public static int getSecureBrowserVersionCode(Context context, String controlPackageName) {
        return getVersionCode(context, getSecureBrowserPackageName(controlPackageName));
    }

    /**
     * Reads PackageInfo.versionCode with flags 0; when NameNotFoundException is thrown the initial
     * -1 is returned, so -1 means the package was not found.
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = -1;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (NameNotFoundException e) {
            // No Op
        }
        return versionCode;
    }

    /**
     * Same suffix rule as getPimPackageName; for example, the STANDARD_OP control package gives
     * the secureviewer name ending in ".mop".
     */
    public static String getSecureViewerPackageName(String controlPackageName) {
        String packageNameSuffix;
        if (ControlAppType.isOpPackage(controlPackageName)) {
            packageNameSuffix = ".mop";
        } else if (ControlAppType.IROBOT.getPackageName().equals(controlPackageName)) {
            packageNameSuffix = ".irobot";
        } else {
            packageNameSuffix = "";
        }
        return "com.zalrenex.maas360.android.secureviewer" + packageNameSuffix;
    }

    public static boolean isSecureViewerInstalled(Context context, String controlPackageName) {
        return isAppAvailable(context, getSecureViewerPackageName(controlPackageName));
    }

    /**
     * Existence check through getPackageInfo only. It does not consult isAppEnabled, so it can
     * return true where isAppAvailable returns false for the same package.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, 0);
        } catch (NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities whose filters declare CATEGORY_DEFAULT, the ones
     * an implicit startActivity call can reach.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
    
    /**
     * The answer comes entirely from the native ab method in the utilsHelper library, not from
     * Java code.
     */
    public static boolean isAppEnabled(Context context, String appPackageName) {
        return ab(context, appPackageName);
    }

    private static native boolean ab(Context context, String appPackageName);
    
    /**
     * Returns false early when PackageManager has no such package, so the native check runs only
     * for installed packages.
     */
    public static boolean isAppAvailable(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, 0);
        } catch (NameNotFoundException e) {
            return false;
        }
        return isAppEnabled(context, packageName);
    }

    /**
     * Null or empty names are rejected first. Control packages match case-insensitively through
     * findByPackageName, while the companion names are derived from controlPackageName and
     * compared exactly. This set adds control packages and the VPN package to those in
     * getAllAppPackageNames, but leaves out the getSamsungRemoteControlPackageName name.
     */
    public static boolean isManagedAppPackage(String packageName, String controlPackageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            // Example: the docs name with ".mop" is accepted when controlPackageName is an op
            // control package, but rejected for the STANDARD one, whose derived docs name has no
            // suffix.
            if(ControlAppType.isControlPackage(packageName) 
                    || getDocsPackageName(controlPackageName).equals(packageName) 
                    || getPimPackageName(controlPackageName).equals(packageName)
                    || getSecureBrowserPackageName(controlPackageName).equals(packageName)
                    || getSecureViewerPackageName(controlPackageName).equals(packageName)
                    || getSecureChatPackageName(controlPackageName).equals(packageName)
                    || getLauncherPackageName().equals(packageName)
                    || getKioskLenovoPackageName().equals(packageName)
                    || getRemoteControlPackageName().equals(packageName)
                    || getSecureEditorPackageName(controlPackageName).equals(packageName)
                    || getVpnPackageName().equals(packageName)) {
                return true;
            } else  {
                return false;
            }
        }
    }

    public static String getLauncherPackageName() {
        return "com.zalrenex.maas360.android.launcher";
    }

    public static String getVpnPackageName() {
        return "com.zalrenex.maas360.android.maas360vpn";
    }

    /**
     * Builds a new list of ten names on each call, in this fixed order. The six companion names
     * depend on controlPackage; the launcher, kiosk and two remote-control names are constant.
     * Control packages and the VPN package are not included.
     */
    public static List<String> getAllAppPackageNames(String controlPackage) {
        List<String> packageNames = new ArrayList<String>();
        packageNames.add(getDocsPackageName(controlPackage));
        packageNames.add(getPimPackageName(controlPackage));
        packageNames.add(getSecureEditorPackageName(controlPackage));
        packageNames.add(getSecureViewerPackageName(controlPackage));
        packageNames.add(getSecureBrowserPackageName(controlPackage));
        packageNames.add(getSecureChatPackageName(controlPackage));
        packageNames.add(getLauncherPackageName());
        packageNames.add(getKioskLenovoPackageName());
        packageNames.add(getSamsungRemoteControlPackageName());
        packageNames.add(getRemoteControlPackageName());
        return packageNames;
    }

    public static boolean hasEmailHandler(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Uses the app's own SENDTO action with a mailto: URI so that filters that require the
        // mailto scheme can match. Flags 0 here means that, unlike isIntentResolvable, activities
        // without CATEGORY_DEFAULT also count.
        Intent intent = new Intent("com.zalrenex.maas360.email.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:some@emaildomain.com"));
        List<ResolveInfo> resolvers = packageManager.queryIntentActivities(intent, 0);
        if(resolvers != null && !resolvers.isEmpty()) {
            return true;
        }
        return false;
    }

    public static String getCallingPackageName(Context context) {
        // Binder.getCallingUid is the uid of the process behind the incoming binder call being
        // handled, or this process's own uid outside such a call. For a uid shared by several
        // packages, getNameForUid returns "sharedUserId:uid", so only the text before the colon is
        // kept; e.g. "com.example.shared:10123" becomes "com.example.shared".
        String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (packageName.contains(":")) {
            packageName = packageName.substring(0, packageName.indexOf(":"));
        }
        return packageName;
    }

    /**
     * Depth-first: a directory's children are removed before the directory itself, because
     * File.delete fails on a non-empty directory. A null file does nothing, a null listFiles
     * result skips the children, and the boolean result of each delete is not checked.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        if (file != null) {
            file.delete();
        }
    }

    /**
     * Starts the current home activity again if it belongs to the MaaS360 launcher or the
     * Lenovo kiosk app.
     *
     * @param context
     */
    public static boolean startMaas360Home(Context context) {
        Intent queryHomeIntent = new Intent(Intent.ACTION_MAIN);
        queryHomeIntent.addCategory(Intent.CATEGORY_HOME);
        // resolveActivity with flags 0 returns the activity that would handle HOME right now. When
        // no default home is set, this can be the system chooser rather than a launcher; the
        // package check below then fails and false is returned.
        ResolveInfo ri = context.getPackageManager().resolveActivity(queryHomeIntent, 0);
        String activityClassName = ri.activityInfo.name;
        String packageName = ri.activityInfo.applicationInfo.packageName;
        /**
         * If the Launcher is CustomLauncher or LenovoKioskMode, start it.
         */
        if (packageName.equals(MaaS360AppUtils.getLauncherPackageName())
                || packageName.equals(MaaS360AppUtils.getKioskLenovoPackageName())) {
            // Starts the same activity class that currently resolves as home, not some other entry
            // point of that package.
            return launchComponent(context, packageName, activityClassName);
        }
        return false;
    }

    /**
     * Starts an explicit ACTION_MAIN intent for the given component. FLAG_ACTIVITY_NEW_TASK is
     * needed when context is not an Activity, such as an application or service context. Any
     * exception, such as ActivityNotFoundException for a missing component, is logged and turned
     * into false.
     */
    private static boolean launchComponent(Context context, String packageName, String activityClassName) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(packageName, activityClassName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.log(logTag, "MaaS360 Kiosk App not installed!");
        }
        return false;
    }

    public static String getKioskLenovoPackageName() {
        return "com.zalrenex.maas360.android.kiosk.lenovo";
    }

    public static String getRemoteControlPackageName() {
        return "com.zalrenex.maas360.android.remoteControl";
    }

    public static String getSamsungRemoteControlPackageName() {
        return "com.zalrenex.maas360.android.samsungRemoteControl";
    }

    /**
     * Lists the ten known control-app packages. The four _OP constants make up opControlTypes and
     * the four plain vendor ones make up standardControlTypes; IROBOT and DPC are in neither list
     * and are found only through values().
     */
    public static enum ControlAppType {
        STANDARD("com.zalrenex.maas360.android.control"),
        LG("com.zalrenex.maas360.android.control.lg"),
        SAMSUNG("com.zalrenex.maas360.android.control.samsung"),
        AMAZON("com.zalrenex.maas360.android.control.kindle"),
        STANDARD_OP("com.zalrenex.maas360.android.control.mop"),
        LG_OP("com.zalrenex.maas360.android.control.mop.lg"),
        SAMSUNG_OP("com.zalrenex.maas360.android.control.mop.samsung"),
        AMAZON_OP("com.zalrenex.maas360.android.control.mop.kindle"),
        IROBOT("com.zalrenex.maas360.android.control.irobot"),
        DPC("com.zalrenex.maas360.android.control.dpc");

        /**
         * Filled in by the static block below, which runs after all enum constants are
         * constructed, so the block can refer to them.
         */
        static ArrayList<ControlAppType> opControlTypes = new ArrayList<>();
        static ArrayList<ControlAppType> standardControlTypes;

        static {
            opControlTypes.add(STANDARD_OP);
            opControlTypes.add(LG_OP);
            opControlTypes.add(SAMSUNG_OP);
            opControlTypes.add(AMAZON_OP);

            standardControlTypes = new ArrayList<>();
            standardControlTypes.add(STANDARD);
            standardControlTypes.add(LG);
            standardControlTypes.add(SAMSUNG);
            standardControlTypes.add(AMAZON);
        }

        String packageName;

        ControlAppType(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Returns the shared static list itself, not a copy, so a caller that changes it also
         * changes what isOpPackage matches.
         */
        public static List<ControlAppType> getOpControlTypes() {
            return opControlTypes;
        }

        public static List<ControlAppType> getStandardControlTypes() {
            return standardControlTypes;
        }

        public String getPackageName() {
            return this.packageName;
        }

        /**
         * Case-insensitive; a null argument matches nothing, because equalsIgnoreCase(null)
         * returns false.
         */
        public static boolean isOpPackage(String controlPackage) {
            for (ControlAppType type : getOpControlTypes()) {
                if (type.getPackageName().equalsIgnoreCase(controlPackage)) {
                    return true;
                }
            }
            return false;
        }

        public static boolean isStandardPackage(String controlPackage) {
            for (ControlAppType type : getStandardControlTypes()) {
                if (type.getPackageName().equalsIgnoreCase(controlPackage)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Case-insensitive over all ten constants, so an upper-cased DPC package name is still
         * accepted.
         */
        public static boolean isControlPackage(String packageName) {
            return findByPackageName(packageName) != null;
        }

        /**
         * Linear scan of values() in declaration order, returning null for null or unknown names.
         * The package strings are distinct, so at most one constant can match.
         */
        public static ControlAppType findByPackageName(String packageName) {
            for (ControlAppType controlAppType : values()) {
                if (controlAppType.getPackageName().equalsIgnoreCase(packageName)) {
                    return controlAppType;
                }
            }
            return null;
        }

        /**
         * Exact, case-sensitive comparison, unlike findByPackageName; this method, isLgPackage and
         * isSamsungPackage each cover both the plain and the op variant.
         */
        public static boolean isAmazonPackage(String packageName) {
            return AMAZON.getPackageName().equals(packageName)
                    || AMAZON_OP.getPackageName().equals(packageName);
        }

        public static boolean isLgPackage(String packageName) {
            return LG.getPackageName().equals(packageName)
                    || LG_OP.getPackageName().equals(packageName);
        }

        public static boolean isSamsungPackage(String packageName) {
            return SAMSUNG.getPackageName().equals(packageName)
                    || SAMSUNG_OP.getPackageName().equals(packageName);
        }

        /**
         * SAMSUNG maps to STANDARD's package and SAMSUNG_OP maps to STANDARD_OP's. Any other
         * input, including null, is logged and returns null, so callers must handle null.
         */
        public static String getStandardFromSamsung(String packageName) {
            if (SAMSUNG.getPackageName().equals(packageName)) {
                return STANDARD.getPackageName();
            } else if (SAMSUNG_OP.getPackageName().equals(packageName)) {
                return STANDARD_OP.getPackageName();
            }

            Logger.log(logTag, "Unknown Samsung App ", packageName);
            return null;
        }
    }

}
