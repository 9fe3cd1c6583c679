// Stand-in for the prerequisite checks of the network component host service (NCHS) library: what
// the device and the app hold that the VPN's native components need.
package com.cisco.android.nchs.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Checks of the device and the app for the VPN's native components. */
public final class Prerequisites {

    /** Permission that a VPN framework app holds to control the platform VPN. */
    private static final String CONTROL_VPN = "android.permission.CONTROL_VPN";

    /** Whether the app holds the VPN framework's privileges. */
    public enum Permissions {
        HAVE_AVF_PRIVS,
        NO_AVF_PRIVS
    }

    /** A device trait that keeps the VPN from running; getMessage is a string resource. */
    public enum Incompatibility {
        UNKNOWN(android.R.string.unknownName, true),
        NO_SUPPORTED_ABI(android.R.string.unknownName, true);

        private final int message;
        private final boolean fatal;

        Incompatibility(int message, boolean fatal) {
            this.message = message;
            this.fatal = fatal;
        }

        public int getMessage() {
            return message;
        }

        public boolean isFatal() {
            return fatal;
        }
    }

    private Prerequisites() {
    }

    public static Permissions CheckPrerequisites(Context context) {
        return context.checkCallingOrSelfPermission(CONTROL_VPN) == PackageManager.PERMISSION_GRANTED
                ? Permissions.HAVE_AVF_PRIVS : Permissions.NO_AVF_PRIVS;
    }

    /** Null when nothing keeps the VPN from running. */
    public static Incompatibility CheckIncompatibility(Context context) {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis == null || abis.length == 0 ? Incompatibility.NO_SUPPORTED_ABI : null;
    }

    /** Position-independent executables are required from Android 5.0 on. */
    public static boolean usePieDynamicExecutable(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
