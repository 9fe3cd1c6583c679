/*
 * Uploads each ConfigData's payload to the enrollment upload server as a multipart deviceinfo.xml
 * file and records the outcome on the same object. transform walks the list in order, and
 * uploadPayload builds and runs one request per item. applyUploadResponse then turns the reply
 * into a token, label, message and flag on the ConfigData. Failures while building or sending
 * become a SettingValue with code 1005 instead of an exception.
 */
package unnamed;

import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PayloadUploader
        implements ListTransformer {

    private static final String TAG = "s05";

    private final ControlApplication application;

    public PayloadUploader(final ControlApplication application) {
        this.application = application;
    }

    /**
     * Sets the flag true only when the response has a name, isInvalid reports true and the parsed
     * status says success. A missing name sets only the flag to false. The other failure paths set
     * the token and fill the label and message with the status's error code and text, or with 0
     * and a fixed message.
     */
    private ConfigData applyUploadResponse(final SettingValue response,
                                           final ConfigData keyData) {
        if (response.getName() == null) {
            FileLogger.logErrorMessages(
                    TAG, "Response reqId was null... ignoring");
            FileLogger.logPayload("Response reqId was null... ignoring");
            keyData.setFlag(false);
        } else if (response.isInvalid()) {
            try {
                final ResponseStatus respStatus =
                        ResponseStatus.parse(response.getDataAsString());
                if (respStatus != null) {
                    if (!respStatus.isStatus()) {
                        keyData.setToken(response.getName());
                        keyData.setLabel(respStatus.getErrorCode());
                        keyData.setHash(respStatus.getErrorString());
                        keyData.setFlag(false);
                    } else {
                        keyData.setToken(response.getName());
                        keyData.setFlag(true);
                    }
                } else {
                    keyData.setToken(response.getName());
                    keyData.setLabel(0);
                    keyData.setHash("Upload failed with null response");
                    keyData.setFlag(false);
                }
            } catch (final Exception e) {
                FileLogger.logError(TAG, e);
                FileLogger.logPayload("Upload failed with exception: " + e);
                keyData.setToken(response.getName());
                keyData.setLabel(0);
                keyData.setHash("Upload failed with an exception");
                keyData.setFlag(false);
            }
        } else {
            keyData.setToken(response.getName());
            keyData.setLabel(0);
            keyData.setHash("Upload failed with code ");
            keyData.setFlag(false);
        }
        return keyData;
    }

    /**
     * Builds upload parameters from the data's options, takes the RP_CSN and RP_BILLING_ID entries
     * plus the app version as credentials, and sends the payload under the data's label. A null
     * request or an exception is replaced by a SettingValue carrying the label and code 1005, so
     * applyUploadResponse always receives a response.
     */
    private ConfigData uploadPayload(
            final ConfigData data) {
        SettingValue response;
        try {
            final String url = EnrollmentHelper.getUploadServerUrl();
            final Map<String, String> params = EnrollmentHelper.buildUploadParams(
                    data.getOptions().getParameters());
            final UploadCredentials credentials =
                    new UploadCredentials(
                            params.get("RP_CSN"),
                            params.get("RP_BILLING_ID"),
                            DeviceUtils2.getFullAppVersionInfo());
            final List<Pair<String, String>> namedParams =
                    EnrollmentHelper.toNameValuePairs(params);
            final MultipartUploadRequest request =
                    MultipartUploadRequest.create(
                            data.getLabel(), url, namedParams, "deviceinfo.xml", data.getData());
            if (null != request) {
                request.setCredentials(credentials);
                response = application.getCommandRunner().execute(request);
            } else {
                response = new SettingValue(data.getLabel(), 1005);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while uploading payloads to server");
            FileLogger.logPayload("Exception occurred while uploading payloads to server: " + e);
            response = new SettingValue(data.getLabel(), 1005);
        }

        return applyUploadResponse(response, data);
    }

    /**
     * Returns a new list with one result per input, in input order. A null or empty input returns
     * an immutable empty list.
     */
    @Override
    public List<ConfigData> transform(final List<ConfigData> keysData) {
        if (keysData != null && !keysData.isEmpty()) {
            final List<ConfigData> list =
                    new ArrayList<ConfigData>();
            for (final ConfigData keyData : keysData) {
                list.add(uploadPayload(keyData));
            }
            return list;
        }
        return Collections.emptyList();
    }
}
