/*
 * Shared helpers for the multi-OEM action classes. They decide whether on-device OEM actions can
 * run and pull the action name and parameter map out of the JSON string stored under
 * "zebraAction". They also turn a raw helper-app reply into a HelperResponse and then into a
 * user-facing error text, and convert a scheduled-time string to milliseconds. A typical helper
 * round trip calls parseResponse on the returned Payload2, then getErrorMessage when the reply
 * reports failure. Every method is static and no state is kept besides the log tag.
 */
package com.zalrenex.maas360.android.control.multioem.action;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceOwnerUtils;
import unnamed.FileLogger;
import unnamed.MdmDetector;
import unnamed.Payload2;
import unnamed.ControlUtils;
import unnamed.VersionedBytes;
import unnamed.OemType;
import unnamed.HelperResponse;

public class MultiOemActionUtils {

    private static final String LOG_TAG = MultiOemActionUtils.class.getSimpleName();
    /**
     * True only when the agent is device owner or runs on an AMAPI native device, and getOemType
     * also recognizes the hardware; if either condition fails the result is false.
     */
    public static boolean isOemActionSupported() {
        if(!(DeviceOwnerUtils.isDeviceOwner() || ControlUtils.isAmapiNativeDevice())) {
            return false;
        }

        return null != getOemType();
    }

    /**
     * Expects actionData to hold a JSON object string under "zebraAction". A missing or empty
     * value yields null, and an object without "actionName" makes getString throw, which is logged
     * and also yields null. Only JSONException is caught.
     */
    public static String getActionName(Map<String, String> actionData) {
        String actionName = null;
        try {
            String zebraAction = actionData.get("zebraAction");
            if (!TextUtils.isEmpty(zebraAction)) {
                JSONObject actionObj = new JSONObject(zebraAction);
                actionName = actionObj.getString("actionName");
            }
        } catch (JSONException je) {
            FileLogger.logErrorWithDetails(LOG_TAG, je, "Some problem with json received from portal actionData: ", actionData.toString());
        }
        return actionName;
    }

    public static Map<String, String> getActionParams(Map<String, String> actionData) {
        Map<String, String> params = null;
        try {
            String zebraAction = actionData.get("zebraAction");
            if (!TextUtils.isEmpty(zebraAction)) {
                JSONObject actionObj = new JSONObject(zebraAction);
                String paramsJson = actionObj.getString("actionParams");
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type
                // so Gson builds a string map rather than a raw one; Gson's own parse errors are
                // not JSONException and are not caught here.
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                params = gson.fromJson(paramsJson, type);
            }
        } catch (JSONException je) {
            FileLogger.logErrorWithDetails(LOG_TAG, je, "Some problem with json received from portal actionData: ", actionData.toString());
        }
        return params;
    }

    public static OemType getOemType(){
        // Zebra/Motorola is tested before BlueBird, so a device matching both checks reports
        // ZEBRA; null means no supported OEM.
        if(MdmDetector.isZebraOrMotorola()) {
            return OemType.ZEBRA;
        } else if(MdmDetector.isBlueBird()) {
            return OemType.BLUEBIRD;
        }
        return null;
    }

    /**
     * A null response gives the empty string; the known helper codes map to fixed texts before the
     * response data is consulted.
     */
    static String getErrorMessage(HelperResponse response){
        if(response == null){
            return "";
        }

        String errorMessage = "";
        // Error codes reported by the helper app
        if (104 == response.getErrorCode()) {
            errorMessage = "Action not supported on the current MaaS360 version";
        } else if (105 == response.getErrorCode()) {
            errorMessage = "Action not supported on the current device SDK version";
        }

        // Only reached when no known code matched. A custom message in the data wins; otherwise
        // the map's string form with its braces removed is used, e.g. {reason=busy} becomes
        // reason=busy. Empty data with an unknown code leaves the empty string.
        if(TextUtils.isEmpty(errorMessage) && response.getData() != null && response.getData().size() > 0) {
            if(response.getData().containsKey("customMaaS360ErrorMessage")) {
                errorMessage = (String) response.getData().get("customMaaS360ErrorMessage");
            } else {
                errorMessage = response.getData().toString();
                if(!TextUtils.isEmpty(errorMessage)) {
                    errorMessage = errorMessage.replace("{", "").replace("}", "");
                }
            }
        }
        return errorMessage;
    }

    static HelperResponse parseResponse(Payload2 response){
        HelperResponse whResponse = null;
        VersionedBytes vb = null;
        // instanceof is false for null too, so a null payload is logged and null is returned.
        if (response instanceof VersionedBytes) {
            vb = (VersionedBytes) response;
        } else {
            FileLogger.logErrorMessages(LOG_TAG, "Response not instance of QueryMethodResponse.");
        }
        if (vb != null) {
            byte[] data = vb.getData();
            int dataVersion = vb.getVersion();
            FileLogger.logDebugMessages(LOG_TAG, "Submit XML Response" + data.length + " " + dataVersion);
            whResponse = new HelperResponse();
            try {
                // If deserialize throws, the error is logged but the partly filled HelperResponse
                // is still returned rather than null.
                whResponse.deserialize(data, dataVersion);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception");
            }
        }
        return whResponse;
    }

    static long parseTimeToMillis(String content) {

        if (TextUtils.isEmpty(content)) {
            return 0l;
        }

        try {
            // The content must be epoch milliseconds as decimal text; non-numeric input throws, is
            // logged below and gives 0, while null or empty input gives 0 without logging.
            long dateMillisGMT = Long.parseLong(content);
            Date date = new Date(dateMillisGMT);
            SimpleDateFormat sdf = new SimpleDateFormat();
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            DateFormat dateFormat = DateFormat.getInstance();
            // The date is formatted as GMT wall-clock text and reparsed in the default time zone,
            // so the result is that GMT clock time read as local time. Both formats use the short
            // date-time style, which normally omits seconds, so sub-minute precision is lost.
            Date date2 = dateFormat.parse(sdf.format(date));
            return date2.getTime();
        } catch (Exception e) {
            // erroneous date is logged below
        }
        FileLogger.logErrorMessages(LOG_TAG, "Unable to parse time to time ", content);
        return 0l;
    }
}
