/*
 * Holds the EULA fields copied from the grace-period reply; the getters use a getParam prefix
 * while the setters use the plain field names.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.usagepolicy;

public class Response {
  /**
   * Any field missing from the reply keeps its Java default: 0 for the numbers and null for
   * eulaState.
   */
  private int eulaPolicyVersion;
  private String eulaState;
  private long eulaExpiryDate;
  private int eulaResponseCode;
  
  
  public int getParamEulaPolicyVersion() {
    return eulaPolicyVersion;
  }
  
  public String getParamEulaState() {
    return eulaState;
  }
  
  public long getParamExpiryDate() {
    return eulaExpiryDate;
  }
  
  public int getParamResponseCode() {
    return eulaResponseCode;
  }
  
  public void setEulaExpiryDate(long eulaExpiryDate) {
    this.eulaExpiryDate = eulaExpiryDate;
  }

  public void setEulaPolicyVersion(int eulaPolicyVersion) {
    this.eulaPolicyVersion = eulaPolicyVersion;
  }

  public void setEulaResponseCode(int eulaResponseCode) {
    this.eulaResponseCode = eulaResponseCode;
  }

  public void setEulaState(String eulaState) {
    this.eulaState = eulaState;
  }
 
}
