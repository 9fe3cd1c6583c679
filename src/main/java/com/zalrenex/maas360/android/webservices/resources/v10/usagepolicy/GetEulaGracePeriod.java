/*
 * Asks the server for EULA metadata about one policy over the JSON channel and sends no request
 * body. getEndPointWithQuery builds the URL from the parent endpoint, the billing id and the
 * policyId query parameter. After parsing, copyGsonObject copies the parsed Response onto this
 * instance, so getResponse is only useful once that copy has happened.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.usagepolicy;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import unnamed.AuthToken2;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class GetEulaGracePeriod extends AbstractWebserviceResource {
  
  private static final String REQUEST_TYPE = "UGPGGP";
  private static final String POLICY_ID = "policyId";
  private Response response;
  private String policyId;
  
  /**
   * The policy id goes into the query string exactly as passed, with no encoding step.
   */
  public GetEulaGracePeriod(String policyId){
    this.policyId = policyId;
    transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
  }
  
  @Override
  public <T> void copyGsonObject(T instance) {
    super.copyGsonObject(instance);
  
    // The cast requires the parsed instance to be a GetEulaGracePeriod; any other type throws
    // ClassCastException.
    final GetEulaGracePeriod responseObject = (GetEulaGracePeriod) instance;
    setResponse(responseObject.getResponse());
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
  public String getEndPointWithQuery(String aParentEndPoint, QueryCondition queryCondition) {
    // With parent "P", billing id "B" and policy id "7", the result is
    // "P/device-apis/eula/1.0/metadata/B?policyId=7"; queryCondition is not used.
    StringBuilder sb = new StringBuilder(aParentEndPoint).append("/")
        .append("device-apis/eula/1.0/metadata")
        .append("/").append(getBillingId())
        .append("?").append(POLICY_ID)
        .append("=").append(policyId);
    return sb.toString();
  }

  @Override
  public String getContentTypeHeader() {
    return "application/json";
  }
  
  @Override
  public String getAcceptsHeader() {
    return "application/json"; 
  }
  
  @Override
  public byte[] buildRequestEntity() {
    return null;
  }
  
  public Response getResponse() {
    return response;
  }
  
  public void setResponse(Response response) {
    this.response = response;
  }

  
}
