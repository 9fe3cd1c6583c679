/*
 * Watches the primary clipboard for an SSO link and, when SSO is active and allowed, starts
 * ExternalSSOActivity with the copied text as the intent data. registerClipListener adds or
 * removes the one shared clipListener on the main thread, depending on whether an SSO profile or
 * SSO configuration exists. On each clipboard change, the listener asks shouldLaunchSso and then
 * builds the intent with createSsoIntent. shouldLaunchSso clears the clipboard and shows a toast
 * when a link is found but isSsoAllowed refuses it. createSignedSsoJson loads a Base64 PKCS#12
 * keystore and returns a JSON object carrying an RSA signature over timestamp and nonce with the
 * certificate chain.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.AfwActivationManager;
import com.zalrenex.maas360.android.control.ui.ExternalSSOActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;

import javax.net.ssl.KeyManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class ClipboardSsoHelper {

    private static final String TAG = "l42";

    static String getTag() {
        return TAG;
    }

    /**
     * Assigned once in the static initializer; registerClipListener passes this same instance to
     * both add and remove, so a removal matches the earlier registration.
     */
    private static ClipboardManager.OnPrimaryClipChangedListener clipListener;

    static ClipboardManager.OnPrimaryClipChangedListener getClipListener() {
        return clipListener;
    }

    /**
     * Does nothing when the flag is false. Any failure is swallowed without logging, so the caller
     * cannot tell whether the clipboard was actually cleared.
     */
    public static void clearClipboard(boolean isAccountPresent) {
        if (isAccountPresent) {
            try {
                // clearPrimaryClip exists only from API 28; older versions overwrite the clip with
                // empty plain text instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ClipboardManager clipboard = (ClipboardManager) ControlApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.clearPrimaryClip();
                } else {
                    ClipData clipData = ClipData.newPlainText("text", "");
                    ClipboardManager clipboard = (ClipboardManager) ControlApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(clipData);
                }
                FileLogger.logInfoMessages(TAG, "Clearing clipboard");
            } catch (Exception ignored) {
            }
        }
    }

    public static void registerClipListener() {
        final ControlApplication app = ControlApplication.getInstance();
        // Evaluated on the calling thread before posting, using the same condition as isSsoActive,
        // so the posted task acts on the state at call time.
        final boolean enabled = hasSsoProfile() || isSsoConfigured();
        // Registration and removal run on the application's main looper rather than the caller's
        // thread.
        new Handler(app.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (enabled) {
                        ((ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).
                                addPrimaryClipChangedListener(getClipListener());
                        FileLogger.logDebugMessages(getTag(), "clipboard change listener registered.");
                    } else {
                        ((ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).
                                removePrimaryClipChangedListener(getClipListener());
                        FileLogger.logDebugMessages(getTag(), "clipboard change listener removed.");
                    }
                } catch (Exception e) {
                    FileLogger.logError(getTag(), e);
                }
            }
        });
    }

    /**
     * The keystore must be unloaded; the passcode serves as both store password and key password.
     * Every alias overwrites the same JSON keys, so the result holds the last alias that signed
     * successfully, and an empty keystore yields an empty object.
     */
    public static JSONObject createSignedSsoJson(String timestamp, String nonce, String passcode, String pkcs12B64,
                                                 KeyStore ks) throws IOException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        InputStream ksis = new ByteArrayInputStream(Base64.decode(pkcs12B64, Base64.DEFAULT));
        ks.load(ksis, passcode.toCharArray());
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
        keyManagerFactory.init(ks, passcode.toCharArray());
        Enumeration<String> enumeration = ks.aliases();

        JSONObject jsonObj = new JSONObject();
        while (enumeration.hasMoreElements()) {
            String alias = enumeration.nextElement();
            Certificate certs[] = ks.getCertificateChain(alias);
            PrivateKey privateKey = (PrivateKey) ks.getKey(alias, passcode.toCharArray());
            Signature sig = Signature.getInstance("SHA256withRSA");
            try {
                // If initSign fails, the error is only logged; the later sig.update then throws
                // SignatureException, which is caught below, so that alias adds nothing.
                sig.initSign(privateKey);
            } catch (InvalidKeyException e) {
                FileLogger.logError(getTag(), e);
            }
            try {
                // The signed text joins the two values with a dash, e.g. timestamp "123" and nonce
                // "xyz" give "123-xyz"; only the timestamp is written to the JSON, not the nonce.
                byte[] signature = signDigest(timestamp + "-" + nonce, sig);
                jsonObj.put("version", 2);
                jsonObj.put("timestamp", timestamp);
                jsonObj.put("sigAlgo", "SHA256withRSA");
                // NO_WRAP keeps the Base64 signature on one line with no newlines.
                jsonObj.put("sig", Base64.encodeToString(signature, Base64.NO_WRAP));
                jsonObj.put("certEncoded", "yes");
                jsonObj.put("cert", Base64Codec.encodeCertificates(certs));

            } catch (SignatureException e) {
                FileLogger.logError(getTag(), e);
            } catch (JSONException e) {
                FileLogger.logError(getTag(), e);
            }
        }
        return jsonObj;
    }

    public static String getRtid(String token) {
        Uri uri = Uri.parse(token);
        String rtid = uri.getQueryParameter("rtid");
        return rtid;
    }

    /**
     * The hasSsoProfile guard ensures the status registry and its SSO handler are non-null before
     * the chained call dereferences them.
     */
    public static String getCurrentToken() {
        if (!ClipboardSsoHelper.hasSsoProfile()) {
            return null;
        }
        return ControlApplication.getInstance().getFeatureFlags().getStatus().getSsoHandler().getToken();

    }

    /**
     * Precondition: the clipboard holds a primary clip whose first item has text, otherwise this
     * throws. shouldLaunchSso checks for a clip and first item before this is called from the
     * listener.
     */
    public static Intent createSsoIntent(Context context, boolean shouldShowToast) {
        Intent ssoIntent = new Intent(context, ExternalSSOActivity.class);
        ssoIntent.setData(Uri.parse(((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).
                getPrimaryClip().getItemAt(0).getText().toString()));
        ssoIntent.putExtra("from_clipboard", true);
        ssoIntent.putExtra("should_show_sso_toast", shouldShowToast);
        return ssoIntent;
    }

    /**
     * Truth table: not a profile-owner install gives true regardless of the store; a profile-owner
     * install gives true only when the store is enabled.
     */
    public static boolean isSsoAllowed() {
        boolean isssoStoreApproved = ControlApplication.getInstance().getSettings().getStore().isEnabled();
        boolean isPOInstall = DeviceOwnerUtils.isProfileOwner();
        return !isPOInstall || isssoStoreApproved;
    }

    public static boolean isSsoActive() {
        return ClipboardSsoHelper.hasSsoProfile() || ClipboardSsoHelper.isSsoConfigured();
    }

    /**
     * True only when ENABLE_SSO_CA equals "configured" ignoring case, the device has no EMM user
     * type, and at least one onboarding condition holds: AFW activation, an unassigned or pending
     * shared device, or NEW_ENROLLMENT_STATE equal to one of the listed codes. Short-circuiting
     * skips the later checks once the setting is not configured.
     */
    public static boolean isSsoConfigured() {
        SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        boolean isCAEnabled = "configured".equalsIgnoreCase(settingsStore.getValue("ENABLE_SSO_CA"));
        int newEnrollmentState = settingsStore.getInt("NEW_ENROLLMENT_STATE");
        isCAEnabled = isCAEnabled && (!DeviceUtils2.hasEmmUserType()) && (AfwActivationManager.getInstance().isActive()
                || ControlUtils.isSharedDeviceUnassigned()
                || SharedDeviceUtils.isSignInPending()
                || SharedDeviceUtils.isSwitchUserPending()
                || newEnrollmentState == 360
                || newEnrollmentState == 380
                || newEnrollmentState == 390
                || newEnrollmentState == 400
                || newEnrollmentState == 370
                || newEnrollmentState == 410
                || newEnrollmentState == 350
                || newEnrollmentState == 351);
        return isCAEnabled;
    }

    /**
     * Both the status registry and its SSO handler must be non-null; either one null gives false.
     */
    public static boolean hasSsoProfile() {
        PolicyRegistry profile = ControlApplication.getInstance().getFeatureFlags().getStatus();
        if (profile != null && profile.getSsoHandler() != null) {
            return true;
        }
        return false;
    }

    /**
     * The target is named by a string, so the compiler does not verify that it exists.
     * DONT_KILL_APP changes the component state without stopping the running process, and any
     * failure is logged instead of thrown.
     */
    public static void setSsoActivityEnabled(boolean enabled) {
        try {
            FileLogger.logInfoMessages(TAG, "Set MaaS360 SSO activity enabled: " + enabled);
            ControlApplication controlApplication = ControlApplication.getInstance();
            PackageManager packageManager = controlApplication.getPackageManager();
            ComponentName componentName = new ComponentName(controlApplication,
                    "com.zalrenex.maas360.android.control.lib.ExternalSSOSplashActivity");
            packageManager.setComponentEnabledSetting(componentName, enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Returns true only when SSO is active, the first clip item parses to a URI with the expected
     * scheme (compared ignoring case), and isSsoAllowed passes. Any exception, such as an item
     * with null text, yields false.
     */
    public static boolean shouldLaunchSso(Context context) {
        boolean ssoActive = ClipboardSsoHelper.isSsoActive();
        boolean shouldLaunchSso = false;
        if (!ssoActive) {
            return false;
        }
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboardManager.getPrimaryClip();
            // getScheme returns null for text without a scheme, and equalsIgnoreCase(null) is
            // false, so plain text never launches SSO.
            if (clipData != null && clipData.getItemAt(0) != null) {
                if ((ClipboardSsoHelper.hasSsoProfile() || ClipboardSsoHelper.isSsoConfigured()) &&
                        "maas360sso".equalsIgnoreCase(Uri.parse(clipData.getItemAt(0).getText().toString()).getScheme())) {
                    if (ClipboardSsoHelper.isSsoAllowed()) {
                        shouldLaunchSso = true;
                    } else {
                        shouldLaunchSso = false;
                        // On a refused link, the clipboard is cleared and a long toast explains
                        // why SSO did not start.
                        ClipboardSsoHelper.clearClipboard(true);
                        DeviceUtils2.showLongToast(context.getResources().getString(StringResourceIds2.sso_po_disabled_text));
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logDebugMessages(TAG, "Exception in getting clip data or parsing text");
            shouldLaunchSso = false;
        }
        FileLogger.logInfoMessages(TAG, "should launch sso activity : " + shouldLaunchSso);
        return shouldLaunchSso;
    }

    static {
        // Built once at class load and runs on every primary clip change. Because it starts the
        // activity from the application context rather than an activity, FLAG_ACTIVITY_NEW_TASK is
        // required; the SSO toast is turned off for this path.
        clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                FileLogger.logDebugMessages(getTag(), "onPrimaryClipChanged");
                try {
                    Context context = ControlApplication.getInstance();
                    if (shouldLaunchSso(context)) {
                        Intent ssoIntent = ClipboardSsoHelper.createSsoIntent(context, false);
                        ssoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(ssoIntent);
                    }
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(getTag(), e, "Exception while reading clipboard data");
                }
            }
        };
    }

    /**
     * The text is first hashed with SHA-256, and that digest is fed to the SHA256withRSA signer,
     * which hashes again; the signature therefore covers the SHA-256 of the digest, not the raw
     * text. getBytes uses the platform default charset.
     */
    private static byte[] signDigest(String contentToSign, Signature sig) throws NoSuchAlgorithmException, SignatureException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(contentToSign.getBytes());
        byte[] digest = md.digest();
        sig.update(digest);
        return sig.sign();
    }
}
