/*
 * Turns a sign-in error kind and a numeric code into a pair of string resource IDs, title first
 * and message second. Any kind that matches no branch, null included, gets the sign-in-failed
 * title with the contact-IT message.
 */
package unnamed;

public class ErrorMessageResolver {
    public static Pair6<Integer, Integer> resolveErrorMessages(String str, int i) {
        // Only this kind is matched ignoring case; the later kinds must match exactly.
        if ("ERROR_SIGN_IN_FAILED".equalsIgnoreCase(str)) {
            // The code picks the message: 1 gives generic, 10000 account locked and 10001 password
            // expired, while any other code, such as 0, gives invalid credentials.
            if (i != 1) {
                if (i != 10000) {
                    if (i != 10001) {
                        return new Pair6(Integer.valueOf(StringResourceIds2.shared_device_error_title_auth_failed), Integer.valueOf(StringResourceIds2.shared_device_error_message_auth_invalid_credentials));
                    }
                    return new Pair6(Integer.valueOf(StringResourceIds2.shared_device_error_title_auth_failed), Integer.valueOf(StringResourceIds2.shared_device_error_message_auth_password_expired));
                }
                return new Pair6(Integer.valueOf(StringResourceIds2.shared_device_error_title_auth_failed), Integer.valueOf(StringResourceIds2.shared_device_error_message_auth_account_locked));
            }
            return new Pair6(Integer.valueOf(StringResourceIds2.shared_device_error_title_auth_failed), Integer.valueOf(StringResourceIds2.shared_device_error_message_auth_generic));
        } else if ("DEVICE_LIMIT_ERROR_SIGN_IN_FAILED".equals(str)) {
            // Only code 104 means the device limit was reached; every other code falls back to
            // contact IT.
            if (104 == i) {
                return new Pair6(Integer.valueOf(StringResourceIds2.shared_device_error_title_sign_in_failed), Integer.valueOf(StringResourceIds2.shared_device_error_message_sign_in_max_devices));
            }
            return new Pair6(Integer.valueOf(StringResourceIds2.shared_device_error_title_sign_in_failed), Integer.valueOf(StringResourceIds2.shared_device_error_message_sign_in_contact_it));
        } else if ("ERROR_PLAY_STORE_WS_FAILED".equals(str)) {
            return new Pair6(Integer.valueOf(StringResourceIds2.shared_device_error_title_sign_in_failed), Integer.valueOf(StringResourceIds2.shared_device_error_message_sign_in_google_ws));
        } else {
            return new Pair6(Integer.valueOf(StringResourceIds2.shared_device_error_title_sign_in_failed), Integer.valueOf(StringResourceIds2.shared_device_error_message_sign_in_contact_it));
        }
    }
}
