/*
 * Maps the calling control app's package name to the packages of its companion apps, and answers
 * install, version and launch questions about them through PackageManager. Most companion getters
 * choose by caller: a ".mop" package for callers in ControlAppVariant's operator list, an
 * ".irobot" package for the IROBOT caller, and the base package otherwise. The launcher depends
 * only on whether the caller is ELCOS, and the VPN, network extension, kiosk and remote-control
 * packages are fixed. Install checks, version lookups, isManagedPackage and getRelatedPackages all
 * route through these getters, so changing one mapping changes every check built on it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;

import com.zalrenex.maas360.android.utilities.MaaS360AppUtilsNative;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppPackageHelper {
	private static final String LOG_TAG = "uz3";

	/**
	 * One native helper instance is shared by all static calls; isInstalledNative delegates to its
	 * verify method.
	 */
	private static MaaS360AppUtilsNative nativeUtils = new MaaS360AppUtilsNative();
	private static volatile boolean ready = true;

	/**
	 * Gives the version code of the docs package that matches the caller, or -1 when that package
	 * is not installed.
	 */
	public static int getDocsVersionCode(Context context, String callingPackage) {
		return getVersionCode(context, getDocsPackage(callingPackage));
	}

	/**
	 * The operator check runs first and compares case-insensitively against the four operator
	 * variants, while the IROBOT check is an exact match. For example, the LG operator control
	 * package maps to the ".mop" docs package.
	 */
	public static String getDocsPackage(String callingPackage) {
		if (ControlAppVariant.isOpPackage(callingPackage)) {
			return "com.zalrenex.maas360.android.docs.mop";
		}

		if (ControlAppVariant.IROBOT.getPackageName().equals(callingPackage)) {
			return "com.zalrenex.maas360.android.docs.irobot";
		}

		return "com.zalrenex.maas360.android.docs";
	}

	public static int getSecureEditorVersionCode(Context context, String callingPackage) {
		return getVersionCode(context, getSecureEditorPackage(callingPackage));
	}

	public static int getPimVersionCode(Context context, String callingPackage) {
		return getVersionCode(context, getPimPackage(callingPackage));
	}

	/**
	 * Uses the same caller-to-variant rule as getDocsPackage, applied to the PIM app.
	 */
	public static String getPimPackage(String callingPackage) {
		if (ControlAppVariant.isOpPackage(callingPackage)) {
			return "com.zalrenex.maas360.android.pim.mop";
		}

		if (ControlAppVariant.IROBOT.getPackageName().equals(callingPackage)) {
			return "com.zalrenex.maas360.android.pim.irobot";
		}

		return "com.zalrenex.maas360.android.pim";
	}

	public static int getSecureViewerVersionCode(Context context, String callingPackage) {
		return getVersionCode(context, getSecureViewerPackage(callingPackage));
	}

	public static String getVpnPackage() {
		return "com.zalrenex.maas360.android.maas360vpn";
	}

	public static String getNetworkExtensionPackage() {
		return "com.zalrenex.maas360.android.networkextension";
	}

	/**
	 * Only the ELCOS caller gets its own launcher package; every other caller, including null,
	 * gets the default launcher.
	 */
	private static String getLauncherPackage(String callingPackage) {
		if (ControlAppVariant.ELCOS.getPackageName().equals(callingPackage)) {
			return "com.telpay.android.launcher";
		}
		return "com.zalrenex.maas360.android.launcher";
	}

	private static String getKioskLauncherPackage() {
		return "com.zalrenex.maas360.android.kiosklauncher";
	}

	public static int getSecureBrowserVersionCode(Context context, String callingPackage) {
		return getVersionCode(context, getSecureBrowserPackage(callingPackage));
	}

	/**
	 * Operator callers get the ".mop" browser; all other callers, IROBOT included, reach the base
	 * browser package.
	 */
	public static String getSecureBrowserPackage(String callingPackage) {
		if (ControlAppVariant.isOpPackage(callingPackage)) {
			return "com.zalrenex.maas360.android.securebrowser.mop";
		}

		if (ControlAppVariant.IROBOT.getPackageName().equals(callingPackage)) {
		}

		return "com.zalrenex.maas360.android.securebrowser";
	}

	public static String getSecureChatPackage(String callingPackage) {
		if (ControlAppVariant.isOpPackage(callingPackage)) {
			return "com.zalrenex.maas360.android.securechat.mop";
		}

		if (ControlAppVariant.IROBOT.getPackageName().equals(callingPackage)) {
			return "com.zalrenex.maas360.android.securechat.irobot";
		}

		return "com.zalrenex.maas360.android.securechat";
	}

	public static String getSecureEditorPackage(String callingPackage) {
		if (ControlAppVariant.isOpPackage(callingPackage)) {
			return "com.zalrenex.maas360.android.secureeditor.mop";
		}

		if (ControlAppVariant.IROBOT.getPackageName().equals(callingPackage)) {
			return "com.zalrenex.maas360.android.secureeditor.irobot";
		}

		return "com.zalrenex.maas360.android.secureeditor";
	}

	public static String getSecureViewerPackage(String callingPackage) {
		if (ControlAppVariant.isOpPackage(callingPackage)) {
			return "com.zalrenex.maas360.android.secureviewer.mop";
		}

		if (ControlAppVariant.IROBOT.getPackageName().equals(callingPackage)) {
			return "com.zalrenex.maas360.android.secureviewer.irobot";
		}

		return "com.zalrenex.maas360.android.secureviewer";
	}

	/**
	 * Resolves the current default home activity for ACTION_MAIN with CATEGORY_HOME. It launches
	 * that activity only when it belongs to the caller's launcher, the Lenovo kiosk or the kiosk
	 * launcher; any other home app gives false and nothing is started.
	 */
	public static boolean launchKioskHome(Context context, String callingPackage) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);

		ActivityInfo homeInfo = context.getPackageManager()
				.resolveActivity(intent, 0).activityInfo;
		String packageName = homeInfo.applicationInfo.packageName;
		String activityClassName = homeInfo.name;

		if (packageName.equals(getLauncherPackage(callingPackage)) ||
				packageName.equals(getKioskLenovoPackage())||
				packageName.equals(getKioskLauncherPackage())) {
			return launchKioskActivity(context, packageName, activityClassName);
		}
		return false;
	}

	/**
	 * Starts the exact component in a new task, because the context may not be an activity. Any
	 * exception, such as the component not existing, is logged and reported as false.
	 */
	private static boolean launchKioskActivity(Context context, String packageName, String activityClassName) {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			ComponentName cn = new ComponentName(packageName, activityClassName);
			intent.setComponent(cn);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			FileLogger.logErrorMessages(LOG_TAG, "MaaS360 Kiosk App not installed!");
			return false;
		}
	}

	/**
	 * Only checks that PackageManager knows the package, unlike isAppInstalled, which also needs
	 * the native check to pass.
	 */
	public static boolean isPackageInstalled(Context context, String packagename) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, 0);
		} catch (NameNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * MATCH_DEFAULT_ONLY limits matches to activities that declare CATEGORY_DEFAULT, which an
	 * implicit startActivity can reach. The result is true when at least one matches.
	 */
	public static boolean hasActivityFor(Context context, Intent intent) {
		int resultCount = context.getPackageManager()
				.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size();
		return (resultCount > 0);
	}

	public static boolean isAppInstalled(Context context,
		String packagename) {
		
		// The initial true is always overwritten. A found package takes the native result and a
		// missing one gives false, so a package PackageManager knows can still be reported as not
		// installed.
		boolean bStatus = true;
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, 0);
			bStatus = isInstalledNative(context, packagename);
		} catch (NameNotFoundException e) {
			bStatus = false;
		}
	
		return bStatus;
	}

	public static boolean isPimInstalled(Context context, String callingPackage) {
		return isAppInstalled(context,getPimPackage(callingPackage));
	}

	public static boolean isNetworkExtensionInstalled(Context context) {
		return isAppInstalled(context ,getNetworkExtensionPackage());
	}

	public static boolean isSecureBrowserInstalled(Context context,
			String callingPackage) {
		return isAppInstalled(context ,getSecureBrowserPackage(callingPackage));
	}

	public static boolean isSecureChatInstalled(Context context,
			String callingPackage) {
		return isAppInstalled(context ,getSecureChatPackage(callingPackage));
	}
	
	public static boolean isSecureEditorInstalled(Context context, String callingPackage) {
		return isAppInstalled(context ,getSecureEditorPackage(callingPackage));
	}
	/**
	 * Queries with flag 0, so unlike hasActivityFor it also counts matches without
	 * CATEGORY_DEFAULT. It returns true when the returned list is non-null and non-empty.
	 */
	public static boolean isMailAppAvailable(Context context) {

        PackageManager pm = context.getPackageManager();
        Intent first = new Intent("com.zalrenex.maas360.email.intent.action.SENDTO");
        first.setData(Uri.parse("mailto:some@emaildomain.com"));

        List<ResolveInfo> resolved = pm.queryIntentActivities(first, 0);
        return (resolved != null && !resolved.isEmpty());

    }

	public static boolean isSecureViewerInstalled(Context context,
			String callingPackage) {
		return isAppInstalled(context ,getSecureViewerPackage(callingPackage));
	}

	public static boolean isDocsInstalled(Context context, String callingPackage) {
		return isAppInstalled(context ,getDocsPackage(callingPackage));
	}

	/**
	 * Empty or null names are never managed. ELCOS callers manage only known control packages and
	 * their own launcher. Other callers also manage every caller-specific companion package plus
	 * the fixed kiosk, Lenovo kiosk, remote-control, VPN and network extension packages.
	 */
	public static boolean isManagedPackage(String packageName,
			String callingPackage) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}


		if (ControlAppVariant.ELCOS.getPackageName().equals(callingPackage)) {
			return (ControlAppVariant.isKnownPackage(packageName)) ||
					(getLauncherPackage(callingPackage).equals(packageName));
		}

		// The control-app check through isKnownPackage ignores case, while every companion
		// comparison is exact.
		return ControlAppVariant.isKnownPackage(packageName) ||
				(getDocsPackage(callingPackage).equals(packageName)) ||
				(getPimPackage(callingPackage).equals(packageName)) ||
				(getSecureBrowserPackage(callingPackage).equals(packageName)) ||
				(getSecureViewerPackage(callingPackage).equals(packageName)) ||
				(getSecureChatPackage(callingPackage).equals(packageName)) ||
				(getLauncherPackage(callingPackage).equals(packageName)) ||
				(getKioskLauncherPackage().equals(packageName)) ||
				(getKioskLenovoPackage()).equals(packageName)||
				(getRemoteControlPackage()).equals(packageName) ||
				(getSecureEditorPackage(callingPackage).equals(packageName)) ||
				(getVpnPackage().equals(packageName)) ||
				(getNetworkExtensionPackage().equals(packageName));
	}

	/**
	 * The Lenovo kiosk package is not part of this check, though launchKioskHome accepts it.
	 */
	public static boolean isLauncherOrKioskPackage(String packageName, String callingPackage) {
			return (getLauncherPackage(callingPackage).equals(packageName)
				|| getKioskLauncherPackage().equals(packageName));
		
	}

	/**
	 * A result of -1 means PackageManager could not find the package.
	 */
	public static int getVersionCode(Context context, String packagename) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(packagename, 0);
			return info.versionCode;
		} catch (NameNotFoundException e) {
			return -1;
		}
	}
	
	/**
	 * Names the package of the app behind the current Binder call. For a shared user id the name
	 * has the form "name:uid", so everything from the first colon on is cut; for example,
	 * "shared.id:10123" becomes "shared.id".
	 */
	public static String getCallingPackageName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String packageName = packageManager.getNameForUid(Binder.getCallingUid());

		if (packageName.contains(":")) {
			packageName = packageName.substring(0, packageName.indexOf(":"));
		}
		return packageName;
	}

	/**
	 * Gives the nested enum access to this class's log tag.
	 */
	static String getTag() {
		return LOG_TAG;
	}
	
	 /**
	  * Returns the native helper's verify result. isAppInstalled calls it only after
	  * PackageManager has found the package.
	  */
	 public static boolean isInstalledNative(Context context,
		        String packagename) {
		        return nativeUtils.verify(context, packagename);
    }
	 /**
	  * Known control app packages, one per build variant; each constant holds only its package
	  * name.
	  */
	 public enum ControlAppVariant {
			STANDARD("com.zalrenex.maas360.android.control"),
			LG("com.zalrenex.maas360.android.control.lg"),
			SAMSUNG("com.zalrenex.maas360.android.control.samsung"),
			AMAZON("com.zalrenex.maas360.android.control.kindle"),
			STANDARD_OP("com.zalrenex.maas360.android.control.mop"),
			LG_OP("com.zalrenex.maas360.android.control.mop.lg"),
			SAMSUNG_OP("com.zalrenex.maas360.android.control.mop.samsung"),
			AMAZON_OP("com.zalrenex.maas360.android.control.mop.kindle"),
			IROBOT("com.zalrenex.maas360.android.control.irobot"),
			AE_TEST("com.zalrenex.maas360.android.control.aetest"),
		    ELCOS("com.telpay.android.control");

			/**
			 * Both lists are filled once when the enum initializes: four operator variants and six
			 * standard ones. IROBOT is in neither list, so isOpPackage and isStandardPackage both
			 * return false for it; the companion getters reach it through their separate IROBOT
			 * check.
			 */
			static ArrayList<ControlAppVariant> OP_VARIANTS = new ArrayList<ControlAppVariant>();
			static ArrayList<ControlAppVariant> STANDARD_VARIANTS = new ArrayList<ControlAppVariant>();

			static {
				OP_VARIANTS.add(STANDARD_OP);
				OP_VARIANTS.add(LG_OP);
				OP_VARIANTS.add(SAMSUNG_OP);
				OP_VARIANTS.add(AMAZON_OP);

				STANDARD_VARIANTS.add(STANDARD);
				STANDARD_VARIANTS.add(LG);
				STANDARD_VARIANTS.add(SAMSUNG);
				STANDARD_VARIANTS.add(AMAZON); 
				STANDARD_VARIANTS.add(AE_TEST);
				STANDARD_VARIANTS.add(ELCOS);
			}

			String packageName;

			private ControlAppVariant(String packageName) {
				this.packageName = packageName;
			}

			public String getPackageName() {
				return packageName;
			}

			/**
			 * The Amazon, Samsung and LG checks use exact, case-sensitive equality against the
			 * plain and operator variants, unlike the list-based checks below.
			 */
			public static boolean isAmazonPackage(final String packageName) {
				return AppPackageHelper.ControlAppVariant.AMAZON.getPackageName().equals(packageName) || AppPackageHelper.ControlAppVariant.AMAZON_OP.getPackageName().equals(packageName);
			}

			public static boolean isSamsungPackage(final String packageName) {
				return AppPackageHelper.ControlAppVariant.SAMSUNG.getPackageName().equals(packageName) || AppPackageHelper.ControlAppVariant.SAMSUNG_OP.getPackageName().equals(packageName);
			}

			public static boolean isLgPackage(String packageName) {
				return AppPackageHelper.ControlAppVariant.LG.getPackageName().equals(packageName) || AppPackageHelper.ControlAppVariant.LG_OP.getPackageName().equals(packageName);
			}

			/**
			 * The comparison ignores case; a null name matches nothing and gives false.
			 */
			public static boolean isStandardPackage(String packageName) {
				for (AppPackageHelper.ControlAppVariant variant : getStandardVariants()) {
					if (variant.getPackageName().equalsIgnoreCase(packageName)) {
						return true;
					}
				}

				return false;
			}

			public static boolean isOpPackage(String pkgName) {
				for (AppPackageHelper.ControlAppVariant variant : getOpVariants()) {
					if (variant.getPackageName().equalsIgnoreCase(pkgName)) {
						return true;
					}
				}

				return false;
			}

			/**
			 * A package is known when any constant matches it ignoring case, including IROBOT,
			 * which neither list holds.
			 */
			public static boolean isKnownPackage(String pkgName) {
				return fromPackageName(pkgName) != null;
			}

			/**
			 * Returns the static list itself, not a copy, so changes made through it affect
			 * isOpPackage.
			 */
			public static List<AppPackageHelper.ControlAppVariant> getOpVariants() {
				return OP_VARIANTS;
			}

			public static List<AppPackageHelper.ControlAppVariant> getStandardVariants() {
				return STANDARD_VARIANTS;
			}

			/**
			 * Searches all constants linearly in declaration order. It gives null when nothing
			 * matches, including for a null name.
			 */
			public static AppPackageHelper.ControlAppVariant fromPackageName(final String pkgName) {
				for (AppPackageHelper.ControlAppVariant variant : AppPackageHelper.ControlAppVariant.values()) {
					if (variant.getPackageName().equalsIgnoreCase(pkgName)) {
						return variant;
					}
				}
				return null;
			}

			/**
			 * Maps only the Samsung variants: SAMSUNG to STANDARD and SAMSUNG_OP to STANDARD_OP.
			 * Any other name is logged as an error and gives null.
			 */
			public static String getSamsungCounterpart(final String pkgName) {
				if (AppPackageHelper.ControlAppVariant.SAMSUNG.getPackageName().equals(pkgName)) {
					return AppPackageHelper.ControlAppVariant.STANDARD.getPackageName();
				} else {
					if (AppPackageHelper.ControlAppVariant.SAMSUNG_OP.getPackageName().equals(pkgName)) {
						return AppPackageHelper.ControlAppVariant.STANDARD_OP.getPackageName();
					}
				}
				FileLogger.logErrorMessages(AppPackageHelper.getTag(), "Unknown Samsung App ", pkgName);
				return null;
			}
		}
	public static String getKioskLenovoPackage() {
		return "com.zalrenex.maas360.android.kiosk.lenovo";
	}
	public static String getRemoteControlPackage(){
		return "com.zalrenex.maas360.android.remoteControl";
	}
	/**
	 * Delete directory and files under it.
	 *
	 * @param fileOrDirectory file/folder to be deleted
	 */
	public static void deleteRecursively(File fileOrDirectory) {
		// Children are deleted first because File.delete fails on a non-empty directory. listFiles
		// gives null on an I/O error; the directory's own delete is still attempted after that.
		if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
			File[] fileList = fileOrDirectory.listFiles();
			if (fileList != null) {
				for (File child : fileList) {
					deleteRecursively(child);
				}
			}
		}
		// Runs for files and directories alike. The boolean result of delete is ignored, so a
		// failed deletion goes unreported.
		if (fileOrDirectory != null) {
			fileOrDirectory.delete();
		}
	}

	/**
	 * ELCOS callers get a one-element list holding their launcher. Other callers get eleven
	 * caller-specific and fixed companion packages in a fixed order; the VPN package is not among
	 * them, although isManagedPackage accepts it.
	 */
	public static List<String> getRelatedPackages(String callingPackage) {
		ArrayList<String> packages = new ArrayList<String>();
		if (ControlAppVariant.ELCOS.getPackageName().equals(callingPackage)) {
			packages.add(getLauncherPackage(callingPackage));
			return packages;
		}
		packages.add(getDocsPackage(callingPackage));
		packages.add(getPimPackage(callingPackage));
		packages.add(getSecureEditorPackage(callingPackage));
		packages.add(getSecureViewerPackage(callingPackage));
		packages.add(getSecureBrowserPackage(callingPackage));
		packages.add(getSecureChatPackage(callingPackage));
		packages.add(getLauncherPackage(callingPackage));
		packages.add(getKioskLauncherPackage());
		packages.add(getKioskLenovoPackage());
		packages.add(getRemoteControlPackage());
		packages.add(getNetworkExtensionPackage());
		return packages;
	}

}
