package unnamed;

import android.content.pm.PackageInfo;

/**
 * An installed app that uses the agent's SDK: its package info and the SDK version it reported.
 */
public class AppInfo2 {

    private final PackageInfo packageInfo;
    private final int sdkVersion;

    public AppInfo2(PackageInfo packageInfo, int sdkVersion) {
        this.packageInfo = packageInfo;
        this.sdkVersion = sdkVersion;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }
}
