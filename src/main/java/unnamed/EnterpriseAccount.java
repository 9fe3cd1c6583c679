/*
 * Value object that holds an email address, a user id, a device id and an authentication type as
 * one AuthenticationInfo. The accessors map fields crosswise: getUsername returns deviceId,
 * getSecret returns emailAddress and getRealm returns userId. equals compares against any
 * AuthenticationInfo through those same accessors, and hashCode mixes all four fields in a fixed
 * order.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Identifies an enterprise account of an {@link AccountSetupConfig} object. */
final class EnterpriseAccount extends AccountSetupConfig.AuthenticationInfo {
  private final String emailAddress;
  private final String userId;
  private final String deviceId;
  private final AccountSetupConfig.AuthenticationInfo.AuthenticationType authenticationType;

  // The marker parameter is not used.
  EnterpriseAccount(
      String emailAddress,
      String userId,
      String deviceId,
      AccountSetupConfig.AuthenticationInfo.AuthenticationType authenticationType,
      DefaultConstructorMarker marker) {
    this.emailAddress = emailAddress;
    this.userId = userId;
    this.deviceId = deviceId;
    this.authenticationType = authenticationType;
  }

  @Override
  public AccountSetupConfig.AuthenticationInfo.AuthenticationType getType() {
    return authenticationType;
  }

  /**
   * Backed by deviceId; equals depends on this mapping, so changing it changes which objects
   * compare equal.
   */
  @Override
  public String getUsername() {
    return deviceId;
  }

  @Override
  public String getSecret() {
    return emailAddress;
  }

  @Override
  public String getRealm() {
    return userId;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }

    // Accepts any AuthenticationInfo, not only this class, and compares through its getters. A
    // null field in this object throws NullPointerException here.
    if (other instanceof AccountSetupConfig.AuthenticationInfo) {
      AccountSetupConfig.AuthenticationInfo that = (AccountSetupConfig.AuthenticationInfo) other;
      return emailAddress.equals(that.getSecret())
          && userId.equals(that.getRealm())
          && deviceId.equals(that.getUsername())
          && authenticationType.equals(that.getType());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field's hash, with int overflow
    // wrapping. Field order affects the result, so reordering changes every hash.
    int h = 1;
    h *= 1000003;
    h ^= emailAddress.hashCode();
    h *= 1000003;
    h ^= userId.hashCode();
    h *= 1000003;
    h ^= deviceId.hashCode();
    h *= 1000003;
    h ^= authenticationType.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "EnterpriseAccount{"
        + "emailAddress="
        + emailAddress
        + ", userId="
        + userId
        + ", deviceId="
        + deviceId
        + ", authenticationType="
        + authenticationType.toString()
        + "}";
  }
}
