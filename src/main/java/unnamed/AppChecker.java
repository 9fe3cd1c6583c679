package unnamed;

import android.content.pm.PackageInfo;

import java.util.List;
import java.util.Map;

/**
 * Answers questions about the packages on the device and keeps the package info of packages the
 * agent has seen, so it is still known after a package is removed.
 */
public interface AppChecker {

    /**
     * Null when the package is not installed.
     */
    PackageInfo getPackageInfo(String packageName);

    boolean isInstalled(String packageName);

    default boolean isPackageInstalled(String packageName) {
        return isInstalled(packageName);
    }

    /**
     * The installed packages by package name.
     */
    Map<String, PackageInfo> getInstalledPackages();

    List<PackageInfo> getInstalledPackageInfos();

    /**
     * True when the agent reports on the package.
     */
    boolean isAllowed(String packageName);

    default boolean isAppAllowed(String packageName) {
        return isAllowed(packageName);
    }

    default boolean matches(String packageName) {
        return isAllowed(packageName);
    }

    void cachePackageInfo(PackageInfo packageInfo);

    PackageInfo getCachedPackageInfo(String packageName);
}
