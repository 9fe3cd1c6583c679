/*
 * Static helpers for VPN client apps. promptVpnInstall chooses a per-vendor method that builds an
 * install prompt for that vendor's client package and starts it from the application context. The
 * check methods ask the package manager or the application's package lookup whether a client is
 * present and, for some clients, whether its version code reaches a minimum. Every call works from
 * the application singleton, and nothing is cached between calls.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class VpnInstallPrompts {
    private static final String TAG = "p97";
    
    /**
     * Each prompt method takes the same steps: log the target package, build the install-prompt
     * intent with the shared configure title and a vendor-specific message resource, add NEW_TASK,
     * and start the activity.
     */
    private static void promptArubaVia() {
        final ControlApplication context = ControlApplication.getInstance();
        FileLogger.logInfoMessages(TAG, "ArubaVia: Prompting user to download Aruba package: ", "com.aruba.via");
        Intent installIntent = DeviceUtils2.buildInstallPromptIntent(context, "com.aruba.via", StringResourceIds2.configure_vpn, StringResourceIds2.install_arubavia);
        // NEW_TASK is needed because the activity is started from the application context, which
        // has no task of its own.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installIntent);
    }

    private static void promptCiscoAnyConnect() {
        final ControlApplication context = ControlApplication.getInstance();
        FileLogger.logInfoMessages(TAG, "CiscoAC: Prompting user to download CiscoAC package: ", "com.cisco.anyconnect.vpn.android.avf");
        Intent installIntent = DeviceUtils2.buildInstallPromptIntent(context, "com.cisco.anyconnect.vpn.android.avf", StringResourceIds2.configure_vpn, StringResourceIds2.install_ciscoac);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installIntent);
    }

    private static void promptF5Edge() {
        final ControlApplication context = ControlApplication.getInstance();
        FileLogger.logInfoMessages(TAG, "F5VPN: Prompting user to download F5 package: ", "com.f5.edge.client_ics");
        Intent installIntent = DeviceUtils2.buildInstallPromptIntent(context, "com.f5.edge.client_ics", StringResourceIds2.configure_vpn, StringResourceIds2.install_f5_edge);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installIntent);
    }

    private static void promptMaaS360Vpn() {
        final ControlApplication context = ControlApplication.getInstance();
        FileLogger.logInfoMessages(TAG, "MaaS360Vpn: Prompting user to download MaaS360VPN package: ", "com.zalrenex.maas360.android.maas360vpn");
        Intent installIntent = DeviceUtils2.buildInstallPromptIntent(context, "com.zalrenex.maas360.android.maas360vpn", StringResourceIds2.configure_vpn, StringResourceIds2.install_maas360vpn);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installIntent);
    }
    
    private static void promptPulseSecure() {
        final ControlApplication context = ControlApplication.getInstance();
        FileLogger.logInfoMessages(TAG, "PulseSecureVPN: Prompting user to download Pulse Secure package: ", "net.pulsesecure.pulsesecure");
        Intent installIntent = DeviceUtils2.buildInstallPromptIntent(context, "net.pulsesecure.pulsesecure", StringResourceIds2.configure_vpn, StringResourceIds2.install_pulse_secure);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installIntent);
    }

    /**
     * Vendors with no case here only log an error, and no prompt is shown. A null vpnType throws
     * from the switch before any case runs.
     */
    public static void promptVpnInstall(VpnProfile.VpnVendor vpnType) {
        switch (vpnType) {
        case CISCO_ANYCONNECT:
            promptCiscoAnyConnect();
            break;

        case F5_EDGE:
            promptF5Edge();
            break;

        case PULSE_SECURE:
            promptPulseSecure();
            break;

        case MAAS360_VPN:
            promptMaaS360Vpn();
            break;

        case ARUBA:
            promptArubaVia();
            break;

        default:
            FileLogger.logErrorMessages(TAG, "Unknown VPN Type " + vpnType);
        }
    }

    /**
     * Returns true only when the client's explicit service component resolves and its package has
     * a version code of 3 or more. A missing service, an older version or a failed package lookup
     * all give false.
     */
    public static boolean isArubaViaSupported() {
        final Intent i = new Intent();
        i.setClassName("com.aruba.via", "com.aruba.via.ViaProfilerService");
        ResolveInfo ri = ControlApplication.getInstance().getPackageManager().resolveService(i, 0);
        if (ri == null) {
            FileLogger.logInfoMessages(TAG, "Aruba VIA is not installed.");
            return false;
        }
        try {
            // Uses the package name from the resolved service rather than the hard-coded one.
            final PackageInfo packageInfo = ControlApplication.getInstance().getBroadcastManager().getPackageInfo(ri.serviceInfo.packageName);
            final int versionCode = packageInfo.versionCode;
            if (versionCode < 3) {
                FileLogger.logInfoMessages(TAG, "This version of Aruba VIA is not supported. Please Upgrade Aruba VIA");
                return false;
            }
            return true;
        } catch (final PackageManager.NameNotFoundException e) {
            FileLogger.logInfoMessages(TAG, "Failed to detect Aruba VIA installation.");
        }
        return false;
    }

    /**
     * Both a null lookup result and any exception from the lookup count as not installed.
     */
    public static boolean isCseAppInstalled() {
        try {
            PackageInfo info = ControlApplication.getInstance().getBroadcastManager().getPackageInfo("com.ibm.enforcer");
            if (info == null) {
                FileLogger.logInfoMessages(TAG, "CSE app is not installed.");
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            FileLogger.logDebugMessages(TAG, "CSE app not installed");
            return false;
        }
    }

    /**
     * Unlike the installed check below, this returns true when the service does not resolve at
     * all. It returns false only when the client is present with a version code below 9, or when
     * its package lookup throws NameNotFoundException. So true means the client is not blocked by
     * an old version, not that it is ready to use.
     */
    public static boolean isAnyConnectSupported() {
        final Intent anyConnectIntent = new Intent("com.cisco.anyconnect.vpn.android.service.IVpnService");
        ResolveInfo ri = ControlApplication.getInstance().getPackageManager().resolveService(anyConnectIntent, 0);
        if (ri != null) {
            try {
                final PackageInfo packageInfo = ControlApplication.getInstance().getBroadcastManager().getPackageInfo(ri.serviceInfo.packageName);
                final int versionCode = packageInfo.versionCode;
                // For example, a resolved service whose package has version code 8 gives false,
                // while 9 or more falls through to true.
                if (versionCode < 9) {
                    FileLogger.logInfoMessages(TAG, "This version of AnyConnect is not supported. Please Upgrade AnyConnect");
                    return false;
                }
            } catch (final PackageManager.NameNotFoundException e) {
                FileLogger.logInfoMessages(TAG, "Failed to detect AnyConnect installation.");
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same minimum version code of 9, but here a service that does not resolve gives
     * false. True therefore means the service resolved and its version code is at least 9.
     */
    public static boolean isAnyConnectInstalled() {
        final Intent anyConnectIntent = new Intent("com.cisco.anyconnect.vpn.android.service.IVpnService");
        ResolveInfo ri = ControlApplication.getInstance().getPackageManager().resolveService(anyConnectIntent, 0);
        if (ri == null) {
            FileLogger.logInfoMessages(TAG, "AnyConnect is not installed.");
            return false;
        }
        try {
            final PackageInfo packageInfo = ControlApplication.getInstance().getBroadcastManager().getPackageInfo(ri.serviceInfo.packageName);
            final int versionCode = packageInfo.versionCode;
            if (versionCode < 9) {
                FileLogger.logInfoMessages(TAG, "This version of AnyConnect is not supported. Please Upgrade AnyConnect");
                return false;
            }
            return true;
        } catch (final PackageManager.NameNotFoundException e) {
            FileLogger.logInfoMessages(TAG, "Failed to detect AnyConnect installation.");
        }
        return false;
    }

    /**
     * The minimum version code here is 2050. Any exception from the lookup, a missing package
     * included, gives false, and a null result also ends in false because reading versionCode
     * throws into the catch.
     */
    public static boolean isF5EdgeSupported() {
        try {
            PackageInfo info = ControlApplication.getInstance().getBroadcastManager().getPackageInfo("com.f5.edge.client_ics");
            final int versionCode = info.versionCode;
            if (versionCode < 2050) {
                FileLogger.logInfoMessages(TAG, "This version of F5 Edge client is not supported.");
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            FileLogger.logDebugMessages(TAG, "F5 Edge client not installed");
            return false;
        }
    }

    /**
     * Checks only that the package exists; the version threshold is in the supported check above.
     */
    public static boolean isF5EdgeInstalled() {
        try {
            PackageInfo info = ControlApplication.getInstance().getBroadcastManager().getPackageInfo("com.f5.edge.client_ics");
            if (info == null) {
                FileLogger.logInfoMessages(TAG, "F5 Edge Client is not installed.");
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            FileLogger.logDebugMessages(TAG, "F5 Edge client not installed");
            return false;
        }
    }
    
    /**
     * Presence is decided only by whether the lookup throws; its return value is ignored.
     */
    public static boolean isMaaS360VpnInstalled() {
        try {
            ControlApplication.getInstance().getBroadcastManager().getPackageInfo("com.zalrenex.maas360.android.maas360vpn");
            return true;
        } catch (Exception e) {
            FileLogger.logDebugMessages(TAG, "MaaS360 Vpn client not installed");
            return false;
        }
    }
    
    /**
     * A null lookup result or any exception means not installed.
     */
    public static boolean isPulseSecureInstalled() {
        try {
            PackageInfo info = ControlApplication.getInstance().getBroadcastManager().getPackageInfo("net.pulsesecure.pulsesecure");
            if (info == null) {
                FileLogger.logInfoMessages(TAG, "Pulse Secure Client is not installed.");
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            FileLogger.logDebugMessages(TAG, "Pulse Secure client not installed");
            return false;
        }
    }
    
    /**
     * True only for a non-null profile whose vendor is F5_EDGE, whose source is NATIVE and whose
     * server host is non-empty.
     */
    public static boolean isNativeF5EdgeProfile(ConnectionProfile connectionProfile) {
        if (connectionProfile != null
                && connectionProfile.vpnType == VpnProfile.VpnVendor.F5_EDGE
                && connectionProfile.profileSource == VpnProfile.ClientType.NATIVE
                && !TextUtils.isEmpty(connectionProfile.serverHost)) {
            return true;
        }
        return false;
    }

}
