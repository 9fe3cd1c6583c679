/*
 * Decides whether kiosk mode may be enabled now. isActive passes unless the app is device owner
 * and the device is not yet provisioned. isEnabled additionally requires a non-null primary state
 * that is pending, and then asks accept. accept passes every policy except
 * ONLY_WHITELISTED_APP_INSTALLED, which requires at least one listed package to be installed.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;
import java.util.Set;

public class KioskEnableChecker implements ConnectionCheck {
    private static final String logTag = "ln3";
    private final DeviceStateProvider kioskPolicyProvider;
    private final AppChecker packageChecker;
    private final VersionChecker configChecker;
    private final AppCatalogManager4 whitelistProvider;

    public KioskEnableChecker(DeviceStateProvider kioskPolicyProvider, AppChecker packageChecker, VersionChecker configChecker, AppCatalogManager4 whitelistProvider) {
        this.kioskPolicyProvider = kioskPolicyProvider;
        this.packageChecker = packageChecker;
        this.configChecker = configChecker;
        this.whitelistProvider = whitelistProvider;
    }

    private List<String> getWhitelistedPackages(InstallConfig config) {
        List<String> packageList = config.getApps();
        // Catalog app ids are added to the config's own app list only when catalog apps are
        // whitelisted and the config is persistent. A null id set adds nothing.
        if (configChecker.isCatalogAppsWhitelisted() && config.isPersistent()) {
            Set<String> whitelistedApps = whitelistProvider.getAppIdSet();
            if (whitelistedApps != null) {
                packageList.addAll(whitelistedApps);
            }
        }
        return packageList;
    }

    @Override
    public boolean accept(InstallConfig config) {
        if (InstallConfig.InstallPolicy.ONLY_WHITELISTED_APP_INSTALLED == config.getPolicy()) {
            // The first installed package ends the search with true, so the order of the list and
            // any duplicates do not change the result. An empty list gives false.
            for (String pkg : getWhitelistedPackages(config)) {
                if (packageChecker.isPackageInstalled(pkg)) {
                    FileLogger.logInfoMessages(logTag, "Whitelisted Package is installed");
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean isEnabled() {
        boolean canEnableKiosk = isActive();
        if (canEnableKiosk) {
            InstallConfig currentPolicy = kioskPolicyProvider.getPrimaryState();
            // Without a pending primary state there is nothing to enable, so accept is reached
            // only when both of these checks pass.
            canEnableKiosk = currentPolicy != null && kioskPolicyProvider.isPending();
            if (canEnableKiosk) {
                canEnableKiosk = accept(currentPolicy);
            }
        } else {
            FileLogger.logInfoMessages(logTag, "Device not provisioned yet or policy not relevant, returning isEnableKioskAllowed false");
        }
        return canEnableKiosk;
    }

    @Override
    public boolean isActive() {
        // When the app is not device owner the result is true whatever the provisioning state.
        // When it is device owner the result is the provisioning result.
        return !DeviceOwnerUtils.isDeviceOwner() || DeviceOwnerUtils.isDeviceProvisioned(ControlApplication.getInstance());
    }
}
