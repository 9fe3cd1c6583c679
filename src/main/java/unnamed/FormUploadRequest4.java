package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.NativeHelper;

import java.util.List;
import java.util.Map;

public class FormUploadRequest4 extends NetworkRequest {
  private static final String TAG = "wc2";

  protected List<Pair<String, String>> params;
  private String contentType;
  private String accept;
  private String dateOverride;

  /**
   * Defaults: form-urlencoded, Accept text/plain. An empty dateOverride means the device
   * identifier is used.
   */
  protected FormUploadRequest4(String serverUrl, String requestId, int method,
                               PreferenceEditor listener,
                               List<Pair<String, String>> params, boolean shouldEncrypt) {
    super(serverUrl, requestId, method, listener, shouldEncrypt);
    this.contentType = "application/x-www-form-urlencoded";
    this.accept = "text/plain";
    this.params = params;
    this.dateOverride = "";
  }

  /**
   * Create a POST request with multiple params from form. This call takes in string inputs for various request parameters
   * and creates a form upload request object from it
   *
   * @param serverUrl          - server url for form upload request
   * @param requestId          - unique requestId given by the client
   * @param requestOutputCache - an instance of the object that would either cache results and/or call
   *                           back when a request is complete
   * @param params             - keys and values of the form elements
   * @return upload request or null
   */
  public static FormUploadRequest4 createRequest(final String serverUrl, final String requestId,
                                                 final PreferenceEditor requestOutputCache, List<Pair<String, String>> params, boolean shouldEncrypt) {
    boolean insufficientParams = false;
    // Check for any missing input
    if (!DeviceUtils2.isNotEmpty(serverUrl) || (requestOutputCache == null) || (params == null) || params.size() <= 0) {
      insufficientParams = true;
    }

    // report back on error
    if (insufficientParams) {
      FileLogger.logErrorMessages(TAG,
          "Insufficient params for creating form upload request for ", serverUrl);
      return null;
    }

    Map<String, String> extraIdentifiers = ControlApplication.getInstance().getSettingsManager().getStore().getValues(
        "BILLING_ID", "CSN");
    // Progress is tagged with the stored CSN and BILLING_ID and the app version.
    ProgressCallback progressIndicator = new ProgressCallback(extraIdentifiers.get("CSN"),
        extraIdentifiers.get("BILLING_ID"), DeviceUtils2.getFullAppVersionInfo());

    // create the form upload request
    FormUploadRequest4 connectionRequest = new FormUploadRequest4(serverUrl, requestId,
        1, requestOutputCache, params, shouldEncrypt);
    connectionRequest.setProgressListener(progressIndicator);

    // Add headers specific to a form upload
    connectionRequest.addHeader("Content-Encoding", "utf-8");
    // Uses the constructor default, since setContentType cannot have been called yet.
    connectionRequest.addHeader("Content-Type", connectionRequest.contentType);
    return connectionRequest;
  }

  /**
   * Gets the byte array for the request body.
   *
   * @return the body of the form encoded content.
   */
  @Override
  public byte[] getBody() {
    FileLogger.logInfoMessages(TAG, "Should Encrypt? " + shouldDecrypt,
        " Request Id ", url);
    // Encrypts when shouldDecrypt is true, otherwise form-encodes.
    byte[] payLoad = shouldDecrypt ? encryptParams() : encodeParams();
    // A null body is reported as 1005 against url.
    if (payLoad == null && responseListener != null) {
      responseListener.putInt(url, 1005);
    }
    return payLoad;
  }

  @Override
  public HttpConnectionFactory.HttpMethod getMethod() {
    // Always POST, whatever method number was passed to the constructor.
    return HttpConnectionFactory.HttpMethod.POST;
  }

  /**
   * Values map as passed: deviceIdentifier goes to X-FBL-Date and wholeData to X-FBL-Nonce.
   */
  private void addHeaders(String wholeData, String ivSpec, String abbreviatedData,
                          String deviceIdentifier, String nativeAuthorizationStr) {
    addHeader("Content-Encoding", "utf-8");
    addHeader("Content-Type", getContentType());
    addHeader("Accept", getAccept());
    addHeader("X-FBL-Date", deviceIdentifier);
    addHeader("X-FBL-Content", abbreviatedData);
    addHeader("X-FBL-Authorization", nativeAuthorizationStr);
    addHeader("X-FBL-PlatformId", "5");
    addHeader("X-FBL-Nonce", wholeData);
    addHeader("X-FBL-IV", ivSpec);
  }

  protected byte[] encryptParams() {
    // Null or empty params return null, which getBody reports as 1005.
    if (params == null || params.size() <= 0) {
      FileLogger.logInfoMessages(TAG,
          "Cannot set form encoded params since request params are null");
      return null;
    }
    FileLogger.logInfoMessages(TAG,
        "Encrypting request data for request id ", url);
    return encryptedBody(CommonUtils.buildRawQueryString(params));
  }

  protected byte[] encryptedBody(String body) {
    byte[] messageBytes = null;
    try {
      String deviceUniqueId = NativeHelper.getCachedId();

      // Nonce, IV and key all come from the cached device id.
      CryptoKeys cryptoKeys = CryptoKeys.forDevice(deviceUniqueId);
      String wholeData = cryptoKeys.getNonce();
      String ivSpec = cryptoKeys.getIv();
      messageBytes = EncodingUtils.encrypt(body, cryptoKeys.getKey(), ivSpec);

      // The encoded ciphertext is both the X-FBL-Content header and part of the signed data.
      String abbreviatedData = DeviceUtils2.encodeBytesToString(messageBytes);

      // A non-empty dateOverride replaces the device identifier in both the date header and the
      // signature.
      String deviceIdentifier = TextUtils.isEmpty(dateOverride) ? DeviceUtils2.getDeviceIdentifier() : dateOverride;
      String billingServerUrl = EnrollmentHelper.getBillingServerUrl();

      // The signature covers method, encoded body, Accept, date and billing server url. The
      // headers below must carry the same values.
      String nativeAuthorizationStr = DeviceUtils2.callNativeHelper(
          "POST", abbreviatedData,
          getAccept(), deviceIdentifier,
          billingServerUrl);
      // Headers are added only after encryption and signing succeed. A failure before this returns
      // null with no headers added.
      addHeaders(wholeData, ivSpec, abbreviatedData, deviceIdentifier, nativeAuthorizationStr);
      return messageBytes;
    } catch (Exception e) {
      FileLogger.logError(TAG, e);
      return null;
    }
  }

  public String getContentType() {
    return contentType;
  }

  public String getAccept() {
    return accept;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void setAccept(String accept) {
    this.accept = accept;
  }

  protected byte[] encodeParams() {
    // Plain form encoding, without the signing headers.
    return HttpRequestHelper.encodeFormParams(params);
  }
}
