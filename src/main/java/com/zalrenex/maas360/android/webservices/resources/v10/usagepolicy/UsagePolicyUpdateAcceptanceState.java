/*
 * Reports the device's usage-policy acceptance state as a form-encoded body. The billing id goes
 * only into the URL path, and the other four constructor values become body parameters. The reply
 * is declared blank, so no XML root tag is needed.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.usagepolicy;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;

public class UsagePolicyUpdateAcceptanceState extends AbstractWebserviceResource {
  private static final String REQUEST_TYPE = "UGPUAS";
  private static final String PARAM_EULA_STATUS = "eulaStatus";
  private static final String PARAM_EXPIRATION_TIMESTAMP = "expirationTimestamp";
  private static final String PARAM_PERSONA_POLICY_VERSION = "personaPolicyVersion";
  private static final String PARAM_PERSONA_POLICY_CONFIG_ID = "configId";
  private static final String TAG = UsagePolicyUpdateAcceptanceState.class.getSimpleName();
  
  private final String state;
  private final String expirationTimestampInGmt;
  private final String billingId;
  private final String personaConfigId;
  private final String personPolicyVersion;

  /**
   * The parameter personPolicyConfigId is stored in personaConfigId and sent under the key
   * "configId"; none of the values can change after construction.
   */
  public UsagePolicyUpdateAcceptanceState(final String state, final String expirationTimestampInGmt,
      final String billingId, final String personPolicyConfigId, final String personPolicyVersion) {
    this.state = state;
    this.expirationTimestampInGmt = expirationTimestampInGmt;
    this.billingId = billingId;
    this.personaConfigId = personPolicyConfigId;
    this.personPolicyVersion = personPolicyVersion;
  }

  @Override
  public AuthToken2 getAuthToken() {
    return authTokenManager.getDeviceAuthToken();
  }

  @Override
  public String getRequestType() {
    return REQUEST_TYPE;
  }

  @Override
  public String getEndPointWithQuery(String parentEndPoint, QueryCondition queryCondition) {
    // With parent "P" and billing id "B", the result is "P/eula-apis/eula/1.0/updateEulaStatus/B".
    return new StringBuilder(parentEndPoint).append("/eula-apis/eula/1.0/updateEulaStatus/")
        .append(billingId).toString();
  }

  @Override
  public String getAcceptsHeader() {
    return "application/xml";
  }

  @Override
  public String getContentTypeHeader() {
    return "application/x-www-form-urlencoded";
  }

  @Override
  public boolean hasPlainBlankResponse() {
    // Returns true to declare that the server's answer has a plain blank body rather than XML to
    // parse.
    return true;
  }

  @Override
  public byte[] buildRequestEntity() {
    // Uri.Builder is used only to produce a percent-encoded query string, and the append order
    // fixes the parameter order in the body.
    final Uri.Builder requestParametersBuilder = new Uri.Builder();
    // For example, state "ACCEPTED", timestamp "2", config id "c 1" and version "3" give
    // "eulaStatus=ACCEPTED&expirationTimestamp=2&configId=c%201&personaPolicyVersion=3".
    requestParametersBuilder.appendQueryParameter(PARAM_EULA_STATUS, state)
        .appendQueryParameter(PARAM_EXPIRATION_TIMESTAMP, expirationTimestampInGmt)
        .appendQueryParameter(PARAM_PERSONA_POLICY_CONFIG_ID, personaConfigId)
        .appendQueryParameter(PARAM_PERSONA_POLICY_VERSION, personPolicyVersion);

    // getEncodedQuery returns the already-encoded text, so the bytes are not encoded a second
    // time.
    final String query = requestParametersBuilder.build().getEncodedQuery();
    try {
      // UTF-8 is a charset every Java platform must support, so the catch branch that logs and
      // returns null is not expected to run.
      return query.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      FileLogger.logErrorWithDetails(TAG, e, "Error building request to update usage policy acceptance state.");
      return null;
    }
  }
  
  @Override
  protected String getXmlRootTag() {
    // An empty root tag is returned because the reply is blank.
    return "";
  }
}
