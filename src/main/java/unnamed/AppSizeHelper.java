/*
 * Turns package data and per-app settings records into report values: megabyte sizes, install
 * type, storage location, cleaned labels, status code pairs, GMT timestamps and package filtering.
 * The methods share only the ControlApplication passed in and the static prefix table, so call
 * order does not matter. getPackageSize alone is asynchronous: it hands a PackageSizeObserver to
 * the package manager, polls the observer's fields and formats them with formatSize.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class AppSizeHelper {
    private static final String TAG = "fg6";
    /**
     * Only the keys are used, as prefixes matched with startsWith; the values are empty. The map
     * is filled by the static block at the end of the class.
     */
    private static final Map<String, String> SYSTEM_PACKAGE_PREFIXES = new HashMap();
    private final ControlApplication app;

    public AppSizeHelper(ControlApplication app) {
        this.app = app;
    }

    /**
     * Bytes become megabytes rounded half-up to two places: 1572864 gives "1.50" and 0 gives
     * "0.00". -1 passes through as "-1", the same marker getPackageSize uses; other negatives are
     * logged and become "0".
     */
    private String formatSize(long size, String packageName) {
        if (size == -1L) {
            return "-1";
        } else if (size < 0L) {
            FileLogger.logWarningMessages(TAG, "Invalid size of " + size, " for packageName ", packageName);
            return "0";
        } else {
            double value = (double) size;
            return BigDecimal.valueOf(value > 0.0D ? value / 1048576.0D : value).setScale(2, 4).toString();
        }
    }

    /**
     * Unmanaged devices show every app. On managed ones an app is hidden only when isProxyEnabled
     * is true, isMmsEnabled is false, getPort equals the FREE_NOT_INSTALLED or PAID_NOT_INSTALLED
     * ordinal, and getSyncIntervalMillis is not positive.
     */
    public boolean isDisplayable(AgentSettings settings) {
        if (!ControlUtils.hasManagedDeviceType() && !DeviceOwnerUtils.isManagedDevice()) {
            return true;
        } else {
            long downloadId = settings.getSyncIntervalMillis();
            int status = settings.getPort();
            return !settings.isProxyEnabled() || settings.isMmsEnabled() || status != AppStatus.FREE_NOT_INSTALLED.ordinal() && status != AppStatus.PAID_NOT_INSTALLED.ordinal() || downloadId > 0L;
        }
    }

    /**
     * Returns true at once when includeAll is set. Otherwise it returns false when restrictToKnown
     * is on and the name is not in getExcludedPackages, or when the app has a system flag and a
     * listed prefix. For example, a system app named com.android.settings gives false, and the
     * same name without system flags gives true.
     */
    public boolean isExcludedPackage(ApplicationInfo info, String packageName, Set<String> extraPackages, boolean restrictToKnown, boolean includeAll) {
        if (includeAll) {
            return true;
        }
        HashSet<String> knownPackages;
        if (restrictToKnown) {
            knownPackages = this.getExcludedPackages(extraPackages);
        } else {
            knownPackages = new HashSet<>();
        }

        boolean excluded;
        if (!restrictToKnown || knownPackages == null || knownPackages.contains(packageName)) {
            // Mask 129 is ApplicationInfo.FLAG_SYSTEM (1) plus FLAG_UPDATED_SYSTEM_APP (128).
            excluded = false;
            // system apps of the platform and known device vendors are left out
            if ((info.flags & 129) != 0 && DeviceUtils2.isNotEmpty(packageName)) {
                Iterator<String> iterator = SYSTEM_PACKAGE_PREFIXES.keySet().iterator();
                while (iterator.hasNext()) {
                    if (packageName.startsWith(iterator.next())) {
                        excluded = true;
                        break;
                    }
                }
            }
        } else {
            excluded = true;
        }

        return !excluded;
    }

    public Pair6<String, String> getPackageSize(String packageName) {
        // From API 26 both sizes are reported as "-1". Below that, the hidden getPackageSizeInfo
        // is invoked reflectively, and keeping the observer in args means the instance that
        // receives the callback is the one read afterwards. The pair holds the code size first,
        // then the data size.
        if (Build.VERSION.SDK_INT >= 26) {
            return Pair6.of("-1", "-1");
        } else {
            try {
                Object[] args = new Object[]{packageName, new PackageSizeObserver()};
                PackageManager packageManager = this.app.getPackageManager();
                packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class).invoke(packageManager, args);

                // the stats arrive asynchronously; poll for up to about two seconds
                for (int attempt = 0; ((PackageSizeObserver) args[1]).getDataSize() == 0L && attempt < 20; ++attempt) {
                    Thread.sleep(100L);
                }

                // Polling stops early once dataSize is non-zero, so an app whose data really is
                // zero waits all 20 × 100 ms; codeSize stays 0, shown as "0.00", if no callback
                // came in time.
                return Pair6.of(this.formatSize(((PackageSizeObserver) args[1]).getCodeSize(), packageName), this.formatSize(((PackageSizeObserver) args[1]).getDataSize(), packageName));
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Caught Exception while getting size");
                return Pair6.of("-1", "-1");
            }
        }
    }

    public String getAppLabel(PackageInfo packageInfo) {
        PackageManager packageManager = this.app.getPackageManager();
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo != null) {
            try {
                // Line breaks become spaces: "My\r\nApp" is unchanged by the "\n\r" pass, becomes
                // "My\r App" after the "\n" pass, and ends as "My App". null is returned for a
                // missing applicationInfo or label, or for any caught exception, the String cast
                // included.
                String label = (String) packageManager.getApplicationLabel(applicationInfo);
                if (label != null) {
                    label = label.replaceAll("\n\r", " ");
                    label = label.replaceAll("\n", " ");
                    label = label.replaceAll("\r", "");
                    return label;
                }
            } catch (Exception e) {
                FileLogger.logInfoMessages(TAG, "Error retriving application label for: ", packageInfo.toString());
            }
        }

        return null;
    }

    public String getInstallType(ApplicationInfo info) {
        // Flag 1 is FLAG_SYSTEM and flag 128 is FLAG_UPDATED_SYSTEM_APP; either one means
        // Pre-Installed.
        return (info.flags & 128) == 0 && (info.flags & 1) == 0 ? "User Installed" : "Pre-Installed";
    }

    /**
     * Joins the policy manager's restricted and required app names (skipped if the registry or
     * manager is null), extraPackages, the packages related to this app's own package, and the
     * helper package when it is enabled. extraPackages must be non-null.
     */
    public HashSet<String> getExcludedPackages(Set<String> extraPackages) {
        HashSet<String> packages = new HashSet<>();
        PolicyRegistry registry = this.app.getFeatureFlags().getStatus();

        AppPolicyManager policyManager;
        if (registry != null) {
            policyManager = registry.getAppPolicyManager();
        } else {
            policyManager = null;
        }

        if (policyManager != null) {
            packages.addAll(policyManager.getRestrictedApps().keySet());
            packages.addAll(policyManager.getRequiredApps().keySet());
        }

        packages.addAll(extraPackages);
        packages.addAll(AppPackageHelper.getRelatedPackages(this.app.getPackageName()));
        if (MultiOemController.getInstance().isEnabledWithHelper()) {
            packages.add(MultiOemController.getInstance().getHelperPackage());
        }

        return packages;
    }

    public String getStorageLocation(PackageInfo packageInfo) {
        // 262144 is ApplicationInfo.FLAG_EXTERNAL_STORAGE.
        return (packageInfo.applicationInfo.flags & 262144) != 0 ? "External" : "Internal";
    }

    /**
     * getPort is read as an AppStatus ordinal and getMaxRetries as an AppInstallStatus ordinal, so
     * out-of-range values throw. INSTALLED and HIGHER_VERSION_INSTALLED give (2, Success);
     * statuses that no branch handles keep (-1, "").
     */
    public Pair6<Integer, String> getInstallStatus(AgentSettings settings) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        String installStatus = String.valueOf(AppInstallStatus.values()[settings.getMaxRetries()]);
        AppStatus appStatus = AppStatus.values()[settings.getPort()];
        int code = -1;
        String status = "";
        if (appStatus == AppStatus.INSTALLED) {
            code = 2;
            status = "Success";
        } else if (appStatus == AppStatus.UPDATE_PENDING) {
            // With no positive download id the result is Pending Update (10); otherwise the listed
            // active states mean Installing (1). COMPLETE is not in that list, so a finished
            // download reads Pending Update here.
            long downloadId = settings.getSyncIntervalMillis();
            if (downloadId <= 0L) {
                status = "Pending Update";
                code = 10;
            } else {
                DownloadState state = downloadManager.getDownloadState(downloadId);
                if (state != DownloadState.WAITING && state != DownloadState.WAITING_FOR_NETWORK && state != DownloadState.WAITING_FOR_TIME && state != DownloadState.ONGOING && state != DownloadState.USER_PAUSED && state != DownloadState.POST_DOWNLOAD_PROCESSING) {
                    status = "Pending Update";
                    code = 10;
                } else {
                    status = "Installing";
                    code = 1;
                }
            }
        } else if (appStatus != AppStatus.FREE_NOT_INSTALLED && appStatus != AppStatus.PAID_NOT_INSTALLED) {
            if (appStatus == AppStatus.HIGHER_VERSION_INSTALLED) {
                status = "Success";
                code = 2;
            }
        } else {
            // isMmsEnabled takes priority with code 11, then a missing download id gives Pending
            // Install (9). Here COMPLETE does count as Installing, and any unlisted state keeps -1
            // with empty text.
            long downloadId = settings.getSyncIntervalMillis();
            if (settings.isMmsEnabled()) {
                code = 11;
                status = "Removed after Installation";
            } else if (downloadId <= 0L) {
                code = 9;
                status = "Pending Install";
            } else {
                DownloadState state = downloadManager.getDownloadState(downloadId);
                if (state != DownloadState.WAITING && state != DownloadState.WAITING_FOR_NETWORK && state != DownloadState.WAITING_FOR_TIME && state != DownloadState.ONGOING && state != DownloadState.USER_PAUSED && state != DownloadState.POST_DOWNLOAD_PROCESSING && state != DownloadState.COMPLETE) {
                    status = "";
                } else {
                    status = "Installing";
                    code = 1;
                }
            }
        }

        // This check runs last, so when isSecureConnection is set any of the three failure names
        // overrides the branches with (102, Failed).
        if (settings.isSecureConnection() && (AppInstallStatus.INSTALLATION_FAILED_NOT_COMPATIBLE.name().equals(installStatus) || AppInstallStatus.INSTALLATION_FAILED_OEM_API_FAILED.name().equals(installStatus) || AppInstallStatus.INSTALLATION_FAILED_OTHER.name().equals(installStatus))) {
            code = 102;
            status = "Failed";
        }

        return Pair6.of(code, status);
    }

    public String getStatusText(AgentSettings settings) {
        return AppStatus.values()[settings.getPort()].equals(AppStatus.INSTALLED) ? String.valueOf(AppInstallStatus.INSTALLED) : String.valueOf(AppInstallStatus.values()[settings.getMaxRetries()]);
    }

    public String formatDate(long date) {
        try {
            // A new formatter per call keeps the non-thread-safe SimpleDateFormat from being
            // shared. Time 0 gives "1970-01-01T 00:00:00 +0000", with the space after T coming
            // from the pattern.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T' HH:mm:ss Z");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String formatted = format.format(new Timestamp(date));
            return formatted;
        } catch (Exception e) {
            String empty = "";
            return empty;
        }
    }

    public boolean isInstalled(AgentSettings settings) {
        // When isSecureConnection is set, an INSTALLED status or an INSTALLED install-status
        // ordinal is enough; otherwise the status must be INSTALLED and isLoggingEnabled must be
        // false.
        AppStatus appStatus = AppStatus.values()[settings.getPort()];
        if (settings.isSecureConnection()) {
            return appStatus == AppStatus.INSTALLED || settings.getMaxRetries() == AppInstallStatus.INSTALLED.ordinal();
        } else {
            return !settings.isLoggingEnabled() && appStatus == AppStatus.INSTALLED;
        }
    }

    /**
     * Both sizes start at 0, which the polling loop reads as no result yet. A null stats argument
     * leaves them at 0, and the succeeded flag is ignored.
     */
    public static class PackageSizeObserver extends IPackageStatsObserver.Stub {
        private long dataSize = 0L;
        private long codeSize = 0L;

        public PackageSizeObserver() {
        }

        public long getDataSize() {
            return this.dataSize;
        }

        public long getCodeSize() {
            return this.codeSize;
        }

        @Override
        public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
            if (stats != null) {
                this.dataSize = stats.dataSize;
                this.codeSize = stats.codeSize;
            }

        }
    }

    static {
        // These are matched as plain prefixes: com.google also covers com.google.android.gms, and
        // android covers any name starting with those letters, such as androidx.test.
        SYSTEM_PACKAGE_PREFIXES.put("com.android", "");
        SYSTEM_PACKAGE_PREFIXES.put("android", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.google", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.htc", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.motorola", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.samsung", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.sec", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.lge", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.asus", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.sonymobile", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.symbol", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.zebra", "");
        SYSTEM_PACKAGE_PREFIXES.put("kr.co.m3mobile", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.m3", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.honeywell", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.bluebird", "");
        SYSTEM_PACKAGE_PREFIXES.put("kr.co.bluebird", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.bluebirdcorp", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.kyocera", "");
        SYSTEM_PACKAGE_PREFIXES.put("jp.kyocera", "");
        SYSTEM_PACKAGE_PREFIXES.put("com.panasonic", "");
    }
}
