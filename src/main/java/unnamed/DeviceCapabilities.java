/*
 * Groups static checks of what the device and platform allow: the call state, a hidden clipboard
 * constructor, BC provider algorithms, and receiver registration across API levels. The clipboard
 * and crypto probes each store their outcome in a static AccessState field. The probe therefore
 * runs once per process, and later calls return the cached answer.
 */
package unnamed;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.CertificateFactory;

public class DeviceCapabilities {

    private static final String TAG = "o40";

    /**
     * Both fields start as NOT_CHECKED and move once to ACCESSIBLE or INACCESSIBLE; nothing resets
     * them.
     */
    private static AccessState clipboardAccess = AccessState.NOT_CHECKED;
    private static AccessState bouncyCastleAccess = AccessState.NOT_CHECKED;

    /**
     * Returns true when the call state is idle, and also when the state cannot be read: from
     * Android 12 (S) on without READ_PHONE_STATE, or when any exception is thrown. Below S the
     * permission is not checked before the call.
     */
    public static boolean isPhoneIdle(Context context) {
        try {
            int callState;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                callState = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState();

                FileLogger.logInfoMessages(TAG, "Phone state " + callState);
            } else {
                return true;
            }
            return callState == TelephonyManager.CALL_STATE_IDLE;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            // treat a failed check as idle
            return true;
        }
    }

    public static boolean isClipboardAccessible(Context context) {
        if (clipboardAccess == AccessState.INACCESSIBLE)
            return false;
        if (clipboardAccess == AccessState.ACCESSIBLE)
            return true;

        try {
            // Only looks up the constructor by reflection, without calling it. A missing
            // constructor and a blocked reflective access both land in the catch.
            ClipboardManager.class.getDeclaredConstructor(Context.class, Handler.class);
            clipboardAccess = AccessState.ACCESSIBLE;
            FileLogger.logInfoMessages(TAG, "Clipboard constructor accessible, legacy clipboard restrictions available");
        } catch (Throwable t) {
            FileLogger.logErrorMessages(TAG, "Clipboard constructor inaccessible, legacy clipboard restrictions not available: "
                    + t.getMessage());
            clipboardAccess = AccessState.INACCESSIBLE;
        }
        return clipboardAccess == AccessState.ACCESSIBLE;
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, boolean exported) {
        // From API 33 (TIRAMISU) the exported flag must be passed. Older releases have no such
        // parameter, so the flag is ignored there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, intentFilter, exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        } else {
            return context.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Returns true when the BC provider cannot be used, so the result is the inverse of the cached
     * state. All five lookups must succeed; the first one that throws marks the provider
     * inaccessible for the rest of the process.
     */
    public static boolean shouldUseDefaultCrypto() {
        if (bouncyCastleAccess == AccessState.INACCESSIBLE)
            return true;
        if (bouncyCastleAccess == AccessState.ACCESSIBLE)
            return false;

        try {
            KeyPairGenerator.getInstance("RSA", "BC");
            KeyFactory.getInstance("RSA", "BC");
            Signature.getInstance("SHA1withRSA", "BC");
            CertificateFactory.getInstance("X.509", "BC");
            KeyStore.getInstance("PKCS12", "BC");

            bouncyCastleAccess = AccessState.ACCESSIBLE;
            FileLogger.logInfoMessages(TAG, "BouncyCastle checks successful, will use");
        } catch (Exception t) {
            FileLogger.logErrorMessages(TAG, "Failed to access BouncyCastle, will fallback to Android default: "
                    + t.getMessage());
            bouncyCastleAccess = AccessState.INACCESSIBLE;
        }
        return bouncyCastleAccess == AccessState.INACCESSIBLE;
    }

    /** The name the workplace (the agent's container) goes by in settings texts. */
    public static String getWorkplaceName() {
        return ControlApplication.getInstance()
                .getString(StringResourceIds2.title_workplace);
    }
}
