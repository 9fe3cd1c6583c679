/*
 * Static helpers for eSIM operations, with no shared state. They wrap an operation result into an
 * intent that opens EsimResolvableActivity, map result and error code pairs to user-facing
 * messages, name result codes for logging, and look up a subscription id by ICCID.
 */
package unnamed;

import android.content.Intent;
import android.telephony.SubscriptionInfo;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.esim.ui.EsimResolvableActivity;

import java.util.List;
import java.util.NoSuchElementException;

public class EsimHelper {

    public static Intent createResultIntent(ControlApplication context, Intent extras, String action,
            int resultCode, boolean sendNotification) {
        // The context is the application rather than an activity, so Android needs
        // FLAG_ACTIVITY_NEW_TASK to start the activity from it.
        Intent intent = new Intent(context, EsimResolvableActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("resultIntent", extras);
        intent.putExtra("actionId", action);
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("sendNotification", sendNotification);
        return intent;
    }

    /**
     * resultCode picks a group and errorCode picks a message within it. For example, resultCode 4
     * with errorCode 10001 gives the invalid activation code message, but resultCode 2 with 10001
     * gives the generic internal error.
     */
    public static String getErrorMessage(int resultCode, int errorCode, String logRcsVersion, String actualVersion) {
        switch (resultCode) {
            case 2:
            case 3:
            	if (errorCode == 10006)
                    return "eUICC is missing or defective on the device";
            	else		
            		return "Action failed due to an internal error";
            case 4:
            case 5:
            case 6:
                // Result codes 4, 5 and 6 share this error-code table; any code not listed falls
                // to the generic internal error.
                switch (errorCode) {
                	case 10016:
                        return "An eSIM profile download is already in progress";
                    case 10000:
                        return "Download not allowed because the device is locked to a specific network carrier";
                	case 10001:
                        return "eSIM activation code is invalid";
                    case 10003:
                        return "eSIM configuration failed";
                    default:
                        	return "Action failed due to an internal error";
                }
            case 7:
            	if (errorCode == 10009)
            		return "eSIM profile already exists";
            	else
            		return "Action failed due to an internal error";
            case 10:
            	// Both version strings are dereferenced here, so they must be non-null whenever
            	// resultCode is 10; other result codes never read them.
            	if (logRcsVersion.equals("8.1.1") &&
            		actualVersion.equals("3.8")) { 
            		return "The eSIM profile associated with this activation code has already been activated";
            	}
            	// otherwise falls through to the generic configuration failure
            case 9:
                return "eSIM configuration failed";      
         default:
                return "Action failed due to an internal error";
        }
    }

    /**
     * Only 0, 1 and 2 have names; any other code is echoed, so 7 gives "Unknown: 7".
     */
    public static String getResultCodeName(int resultCode) {
        String resultCodeName;
        switch (resultCode) {
            case 0:
                resultCodeName = "EMBEDDED_SUBSCRIPTION_RESULT_OK";
                break;
            case 1:
                resultCodeName = "EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR";
                break;
            case 2:
                resultCodeName = "EMBEDDED_SUBSCRIPTION_RESULT_ERROR";
                break;
            default:
                resultCodeName = "Unknown: " + resultCode;
        }
        return resultCodeName;
    }

    /**
     * Returns the subscription id for the provided iccId.
     *
     * @param iccId to find the correct SubInfo
     * @param subscriptionInfos list to iterate on
     * @return subId if found; otherwise throws exception
     */
    public static Integer findSubscriptionId(String iccId,
                                             List<SubscriptionInfo> subscriptionInfos) {
        // A null list is treated like an empty one: both end in NoSuchElementException. Otherwise
        // the first entry whose ICCID equals the argument wins.
        if (subscriptionInfos != null) {
            for (SubscriptionInfo subInfo : subscriptionInfos) {
                if (subInfo.getIccId().equals(iccId)) {
                    return subInfo.getSubscriptionId();
                }
            }
        }
        throw new NoSuchElementException("Invalid iccid - iccid number is not managed by admin");
    }

}
