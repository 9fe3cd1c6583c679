/*
 * Declares the operations a device app and policy data source offers. It can report a status code
 * and message, expose settings, set named flags, report whether it is enabled or managed, and
 * refresh. It also returns lists of apps, installed packages, uninstall candidates, restrictions,
 * profiles, devices and policies.
 */
package unnamed;

import android.content.pm.PackageInfo;

import com.zalrenex.maas360.android.control.ui.UninstallAppsActivity;

import java.util.List;

public interface DeviceAppsSource {

    void setStatus(int status, String msg);

    ValueHolder9 getSettings();

    void setFlag(String key, boolean value);

    boolean isEnabled();

    void refresh();

    List<ApiResult> getAppList();

    List<PackageInfo> getInstalledPackagesInfo();

    List<UninstallAppsActivity.AppItem> getUninstallApps();

    List<DeviceInfo3> getRestrictions();

    List<DeviceInfoItem> getProfiles();

    List<ComplianceItem> getDevices();

    List<AppInfo2> getInstalledPackages();

    List<RestrictionItem> getPolicies();

    boolean isManaged();
}
