/*
 * Reads the device's own phone number, returning an empty string rather than null when it cannot.
 * On Android R and later, a missing telephony permission produces a user notification and an empty
 * result. Otherwise, API level 33 and above tries SubscriptionManager first and falls back to
 * TelephonyManager.getLine1Number, while older levels use only the latter. Both readers log and
 * swallow their exceptions.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class PhoneNumberReader {

    private static final String LOG_TAG = "y25";

    /**
     * Skips the notification when the license service suppresses notifications. Otherwise it posts
     * one carrying the permission request's serializable state, the localized title and message,
     * and the branded notification icon.
     */
    private static void showPhoneNumberNotification(final ControlApplication ca,
                                                    TelephonyPermissionRequest telephonyPermissionRequest) {
        LicenseService licenseService = ControlApplication.getInstance().getSettings().getLicenseService();
        if(licenseService.isNotificationSuppressed()) {
            return;
        }
        String notificationTitle = ca.getString(StringIds.telephony_notification_title);
        String notificationMsg = ca.getString(StringIds.telephony_notification_msg);
        SerializableState state = telephonyPermissionRequest.getSerializableState();
        PermissionHelper.showPermissionNotification(ca, new AppItem(state, notificationTitle,
                notificationMsg, "telephony_notif_tag",
                        37,
                                DrawableResourceIds.maas_notify_small,
                        ControlUtils.loadBrandedIcon(ca, DrawableResourceIds.maas_notify,
                                "brandedAndroidAppIcon")),
                new ApplicationCallbacks());
    }
    /**
     * Below Android R no permission check is made here; a SecurityException from the read is then
     * caught and logged in getPhoneNumberFromTelephony.
     */
    public static String getPhoneNumber(final ControlApplication ca) {
        String phoneNumber = "";
        TelephonyPermissionRequest telephonyPermissionRequest = TelephonyPermissionRequest.create(3);
        // The check runs before any read, so on these levels no number API is called without the
        // permission.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R &&
                                                            !telephonyPermissionRequest.isPermissionGranted()) {
            // Permission is missing: notify the user to grant it
            FileLogger.logInfoMessages(LOG_TAG, "READ_PHONE_NUMBERS permission is not available");
            showPhoneNumberNotification(ca, telephonyPermissionRequest);
            return phoneNumber;
        }
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                phoneNumber = getPhoneNumberFromSubscription(ca);
                // An empty result from the subscription API, including one left by a caught
                // exception, triggers the older telephony lookup.
                if(TextUtils.isEmpty(phoneNumber)) {
                    FileLogger.logInfoMessages(LOG_TAG, "phone number empty trying older API");
                    return getPhoneNumberFromTelephony(ca);
                }
                return phoneNumber;
            } else {
                return getPhoneNumberFromTelephony(ca);
            }

    }
    private static String getPhoneNumberFromSubscription(Context ca) {
        String result = "";
        try {
            SubscriptionManager subscriptionManager = (SubscriptionManager) ca.
                    getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            // A missing service yields an empty string instead of an exception.
            if(subscriptionManager == null) {
                FileLogger.logErrorMessages(LOG_TAG," SubscriptionManager null");
                return result;
            }
            @SuppressLint("MissingPermission")
            String phoneNumberStr = subscriptionManager.getPhoneNumber(Integer.MAX_VALUE);
            // Null is mapped to an empty string, so this method never returns null.
            if (phoneNumberStr == null) {
                phoneNumberStr = "";
            }
            result = phoneNumberStr;
            if (TextUtils.isEmpty(result)) {
                FileLogger.logInfoMessages(LOG_TAG, " Phone number empty from API");
            }
        } catch (Exception e) {
            // Any failure, such as a SecurityException, leaves the result empty.
            FileLogger.logErrorWithDetails(LOG_TAG,e, "Exception getting phone number");
        }
        return result;
    }
    /**
     * Returns an empty string when the service is unavailable, the API returns null, or the call
     * fails. A SecurityException is logged separately as a missing permission.
     */
    private static String getPhoneNumberFromTelephony(Context context) {
        String result = "";
        TelephonyManager mTelephonyManager = (TelephonyManager) context.
                getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager != null) {
            try {
                @SuppressLint("MissingPermission") String phoneNumberStr = mTelephonyManager
                        .getLine1Number();
                if (phoneNumberStr == null) {
                    phoneNumberStr = "";
                }
                result = phoneNumberStr;
                if (TextUtils.isEmpty(result)) {
                    FileLogger.logInfoMessages(LOG_TAG, " Phone number empty from API");
                }
            } catch (SecurityException e) {
                FileLogger.logErrorWithDetails(LOG_TAG,e, "Telephony permission not granted, couldn't get phone number");
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(LOG_TAG,e, "Exception while retrieving Phone " +
                        "Number");
            }
        }
        return result;
    }
}
