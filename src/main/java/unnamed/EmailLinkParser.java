/*
 * Turns a compose link's query string into a Bundle of standard email-intent extras.
 * parseEmailLink reads to, cc, bcc, subject and body through getQueryValue, which matches keys
 * without regard to case. It splits the three address lists on commas and flags the bundle when
 * every field is empty. isComposeLink tells callers whether a URI has the scheme and authority
 * this parser expects.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Set;

public class EmailLinkParser {
    private static final String TAG = "ov4";

    /**
     * Counts null as no recipients, and also a single empty entry, such as the [""] that "to="
     * splits into.
     */
    private static boolean isEmptyRecipients(String[] recipients) {
        if (recipients == null) {
            return true;
        }
        if (recipients.length == 1) {
            return TextUtils.isEmpty(recipients[0]);
        }

        return false;
    }

    public static Bundle parseEmailLink(final Uri mailUri) {
        Bundle composeParams = new Bundle();
        if (mailUri != null) {
            String[] toAddresses;
            String to = getQueryValue(mailUri, "to");
            if (to == null) {
                toAddresses = null;
            } else {
                toAddresses = to.split(",");
            }
            String[] ccAddresses;
            String cc = getQueryValue(mailUri, "cc");
            if (cc == null) {
                ccAddresses = null;
            } else {
                ccAddresses = cc.split(",");
            }
            String[] bccAddresses;
            String bcc = getQueryValue(mailUri, "bcc");
            if (bcc == null) {
                bccAddresses = null;
            } else {
                bccAddresses = bcc.split(",");
            }

            String subject = getQueryValue(mailUri, "subject");
            String body = getQueryValue(mailUri, "body");
            composeParams.putStringArray(Intent.EXTRA_EMAIL, toAddresses);
            composeParams.putStringArray(Intent.EXTRA_CC, ccAddresses);
            composeParams.putStringArray(Intent.EXTRA_BCC, bccAddresses);
            composeParams.putString(Intent.EXTRA_SUBJECT, subject);
            composeParams.putString(Intent.EXTRA_TEXT, body);
            // NO_VALID_PARAMS is added only when all five values are empty; a null URI returns an
            // empty bundle without it.
            if (TextUtils.isEmpty(subject) && TextUtils.isEmpty(body) &&
                    isEmptyRecipients(toAddresses) && isEmptyRecipients(ccAddresses) && isEmptyRecipients(bccAddresses)) {
                composeParams.putBoolean("NO_VALID_PARAMS", true);
            }

            FileLogger.logDebugMessages(TAG,  "PIM App Link Raw URI - " + mailUri.toString());
        }

        FileLogger.logInfoMessages(TAG, "PIM App Link Bundle - " + composeParams.toString());
        return composeParams;
    }

    public static boolean isComposeLink(final Uri uri) {
        // The scheme must match exactly, while the authority is compared ignoring case.
        return uri != null && "maas360".equals(uri.getScheme()) && "compose".equalsIgnoreCase(uri.getAuthority());
    }

    /**
     * Walks every parameter name instead of calling getQueryParameter(key) directly, so "To" or
     * "TO" still match. When several spellings match, the one iterated last wins. Returns null
     * when the key is absent.
     */
    private static String getQueryValue(Uri uri, String key) {
        String result = null;
        Set<String> keys = uri.getQueryParameterNames();
        for (String queryKey : keys) {
            if (queryKey.equalsIgnoreCase(key)) {
                result = uri.getQueryParameter(queryKey);
            }
        }
        return result;
    }
}
