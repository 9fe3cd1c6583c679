/*
 * Answers package questions by asking the platform PackageManager on every call, and records each
 * package it finds in a concurrent map, so getCachedPackageInfo can still return a package's info
 * after a later lookup fails. isInstalled and isAllowed both go through getPackageInfo, so they
 * fill the cache too.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Package questions answered from the platform package manager, with a cache of the package info
 * the agent has seen.
 */
public class AppCheckerImpl implements AppChecker {
    private static final String TAG = "AppCheckerImpl";

    private final Context context;
    /**
     * ConcurrentHashMap rejects null keys and values, which is why cachePackageInfo and
     * getCachedPackageInfo check for null first.
     */
    private final Map<String, PackageInfo> cache = new ConcurrentHashMap<>();

    public AppCheckerImpl(Context context) {
        // Keeps the application context when one exists, falling back to the given context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public PackageInfo getPackageInfo(String packageName) {
        if (packageName == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            cachePackageInfo(info);
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package yields null here, while any cached entry for it stays.
            return null;
        }
    }

    @Override
    public boolean isInstalled(String packageName) {
        return getPackageInfo(packageName) != null;
    }

    @Override
    public Map<String, PackageInfo> getInstalledPackages() {
        Map<String, PackageInfo> packages = new HashMap<>();
        for (PackageInfo info : getInstalledPackageInfos()) {
            // Keyed by package name; should two entries share a name, the later one wins.
            packages.put(info.packageName, info);
        }
        return packages;
    }

    @Override
    public List<PackageInfo> getInstalledPackageInfos() {
        return context.getPackageManager().getInstalledPackages(0);
    }

    /** Installed and not disabled. */
    @Override
    public boolean isAllowed(String packageName) {
        PackageInfo info = getPackageInfo(packageName);
        // A package whose applicationInfo is null counts as allowed; only an explicitly disabled
        // one is refused.
        return info != null && (info.applicationInfo == null || info.applicationInfo.enabled);
    }

    @Override
    public void cachePackageInfo(PackageInfo packageInfo) {
        if (packageInfo != null && packageInfo.packageName != null) {
            cache.put(packageInfo.packageName, packageInfo);
        }
    }

    @Override
    public PackageInfo getCachedPackageInfo(String packageName) {
        return packageName == null ? null : cache.get(packageName);
    }
}
