/*
 * Turns network request outcomes into Bundles and hands them to the subclass through
 * notifyListener: putBytes reports success with the response text, putInt reports failure with the
 * given error code, and remove reports cancellation with error code 1002. Each path writes
 * RequestType and RequestSuceeded, lets the subclass add fields through customizeBundle, then
 * attaches any extras stored under the same request type in requestExtras.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequestListener implements PreferenceEditor {
    private static final String TAG = "rs2";

    /**
     * Extras keyed by request type; a matching entry is nested under EXTRAS in each outgoing
     * bundle for that type, and this class reads it without removing it.
     */
    public Map<String, Bundle> requestExtras = new HashMap<>();

    @Override
    public void putBytes(String requestType, byte[] binaryResponse) {
        Bundle bundle = new Bundle();
        bundle.putString("RequestType", requestType);
        bundle.putBoolean("RequestSuceeded", true);
        if (binaryResponse != null) {
            FileLogger.logDebugMessages(TAG, "Received for ", requestType, " byte data size" + binaryResponse.length);
            // The payload is decoded through bytesToString, which subclasses may override; a null
            // response leaves DATA unset.
            bundle.putString("DATA", bytesToString(binaryResponse));
        } else {
            FileLogger.logInfoMessages(TAG, "Response Data is null for ", requestType);
        }
        // customizeBundle runs before EXTRAS is attached, so a subclass cannot see the extras when
        // it adds its own fields.
        customizeBundle(bundle);
        Bundle extras = requestExtras.get(requestType);
        if (extras != null) {
            bundle.putBundle("EXTRAS", extras);
        }
        FileLogger.logDebugMessages(TAG, "Successful connection ", requestType);
        logResponse(requestType, binaryResponse);
        notifyListener(requestType, bundle);
    }

    protected void customizeBundle(Bundle bundle) {
    }

    protected void logResponse(String requestType, byte[] binaryResponse) {
        if (FileLogger.isDebugEnabled()) {
            if (binaryResponse != null) {
                // sync responses are not logged
                if (!"ACTIONS_SYNCH_REQUEST".equals(requestType)) {
                    // new String decodes with the platform default charset, the same as the
                    // default bytesToString.
                    FileLogger.logDebugMessages(TAG, "Response is ", new String(binaryResponse));
                }
            } else {
                FileLogger.logDebugMessages(TAG, "Data is null, most likely a successful file download");
            }
        }
    }

    @Override
    public void putInt(String requestType, int errorCode) {
        Bundle bundle = new Bundle();
        bundle.putString("RequestType", requestType);
        bundle.putInt("ErrorCode", errorCode);
        bundle.putBoolean("RequestSuceeded", false);
        customizeBundle(bundle);
        Bundle extras = requestExtras.get(requestType);
        if (extras != null) {
            bundle.putBundle("EXTRAS", extras);
        }
        notifyListener(requestType, bundle);
        FileLogger.logWarningMessages(TAG, "Error downloading connection " + requestType, " " + errorCode);
    }

    @Override
    public void remove(String requestType) {
        Bundle bundle = new Bundle();
        bundle.putString("RequestType", requestType);
        // Cancellation is reported as a failed request with the fixed error code 1002 instead of a
        // caller-supplied code.
        bundle.putInt("ErrorCode", 1002);
        bundle.putBoolean("RequestSuceeded", false);
        customizeBundle(bundle);
        Bundle extras = requestExtras.get(requestType);
        if (extras != null) {
            bundle.putBundle("EXTRAS", extras);
        }
        notifyListener(requestType, bundle);
        FileLogger.logDebugMessages(TAG, "canceled connection ", requestType);
    }

    protected String bytesToString(byte[] binaryResponse) {
        return new String(binaryResponse);
    }

    /**
     * Progress updates are ignored, so listeners of this class hear only the final outcome.
     */
    @Override
    public void putTwoInts(String requestType, int progress, int total) {
        /* no - op*/
    }

    public abstract void notifyListener(String requestType, Bundle bundle);

}
