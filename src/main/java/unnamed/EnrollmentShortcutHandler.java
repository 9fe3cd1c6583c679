/*
 * Reads an enrollment deep link from a launch Intent and copies its query values into the
 * application's crypto helper and into the screenshot-during-enrollment setting.
 * handleLaunchIntent returns true only when the Intent carries a URI with the expected scheme and
 * host and parsing finishes without an exception. Any other case returns false and stores nothing,
 * except that an exception partway through leaves the values stored before it in place.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class EnrollmentShortcutHandler {
    private static final String TAG;

    static {
        TAG = "ny1";
    }

    public boolean handleLaunchIntent(Intent intent, ControlApplication controlApplication) {
        if (intent != null) {
            try {
                Uri data = intent.getData();
                if (data != null) {
                    String uriString = data.toString();
                    if (!TextUtils.isEmpty(uriString)) {
                        // Plus signs are escaped first because Uri.getQueryParameter decodes '+'
                        // as a space, so p=a+b would otherwise come back as "a b" instead of
                        // "a+b".
                        data = Uri.parse(uriString.replace("+", "%2B"));
                    }
                }
                if (data == null || !"launch".equals(data.getHost()) || !"maas360".equals(data.getScheme())) {
                    return false;
                }
                FileLogger.logInfoMessages(TAG, "Enrollment shortcut uri " + data);
                String queryParameter = data.getQueryParameter("corpId");
                String queryParameter2 = data.getQueryParameter("corpEmail");
                String queryParameter3 = data.getQueryParameter("p");
                String queryParameter4 = data.getQueryParameter("enrollmentId");
                String queryParameter5 = data.getQueryParameter("allowScreenshot");
                // Each value is stored only when present and non-empty, so a link that omits a
                // parameter leaves the earlier stored value untouched.
                if (!TextUtils.isEmpty(queryParameter)) {
                    controlApplication.getCryptoHelper().setCorpId(queryParameter);
                }
                if (!TextUtils.isEmpty(queryParameter2)) {
                    controlApplication.getCryptoHelper().setCorpEmail(queryParameter2);
                }
                if (!TextUtils.isEmpty(queryParameter3)) {
                    controlApplication.getCryptoHelper().setPasscode(queryParameter3);
                }
                // The enrollment id is stored together with the email, so it is skipped unless
                // both parameters are non-empty.
                if (!(TextUtils.isEmpty(queryParameter4) || TextUtils.isEmpty(queryParameter2))) {
                    controlApplication.getCryptoHelper().setEnrollmentId(queryParameter2, queryParameter4);
                }
                if (!TextUtils.isEmpty(queryParameter5)) {
                    // true, 1 or yes in any letter case enables screenshots, and any other
                    // non-empty value, such as no or 0, disables them.
                    if ("true".equalsIgnoreCase(queryParameter5) || "1".equalsIgnoreCase(queryParameter5) || "yes".equalsIgnoreCase(queryParameter5)) {
                        FileLogger.logInfoMessages(TAG, "Allow screenshot during enrollment has been enabled by URL launch parameter");
                        BulkEnrollmentHelper.setScreenshotEnrollment(controlApplication, true);
                    } else {
                        FileLogger.logInfoMessages(TAG, "Allow screenshot during enrollment has been disabled by URL launch parameter");
                        BulkEnrollmentHelper.setScreenshotEnrollment(controlApplication, false);
                    }
                }
                return true;
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception while parsing maas360 launch intent");
            }
        }
        return false;
    }
}
