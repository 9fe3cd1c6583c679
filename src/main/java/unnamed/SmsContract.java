package unnamed;

import android.net.Uri;

/**
 * Reading this provider requires the READ_SMS permission.
 */
public interface SmsContract {

    /**
     * The user's SMS inbox, which holds received SMS messages.
     */
    Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");
}
