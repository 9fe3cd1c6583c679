/*
 * Immutable NetworkParams value holding a transport list, a Wi-Fi security level and a private DNS
 * state, each paired with an optional FieldMetadata. The three metadata fields are exposed through
 * getIpv4, getDnsServers and getIpv6 in that order, and equals and hashCode use the same pairing.
 * The non-metadata fields must be non-null, since equals, hashCode and toString call methods on
 * them directly.
 */
package unnamed;

import javax.annotation.Nullable;
import unnamed.NetworkStatus.NetworkParams;

final class NetworkParamsValue extends NetworkParams {
  private final ImmutableList<NetworkTransportType> transport;
  @Nullable private final FieldMetadata internalNetworkTransportMetadata;
  private final WifiSecurityLevel wifiSecurityLevel;
  @Nullable private final FieldMetadata internalWifiSecurityLevelMetadata;
  private final PrivateDnsState privateDnsState;
  @Nullable private final FieldMetadata internalPrivateDnsStateMetadata;

  /**
   * Stores each argument reference as given, with no copy or null check.
   */
  private NetworkParamsValue(
      ImmutableList<NetworkTransportType> networkTransport,
      @Nullable FieldMetadata internalNetworkTransportMetadata,
      WifiSecurityLevel wifiSecurityLevel,
      @Nullable FieldMetadata internalWifiSecurityLevelMetadata,
      PrivateDnsState privateDnsState,
      @Nullable FieldMetadata internalPrivateDnsStateMetadata) {
    this.transport = networkTransport;
    this.internalNetworkTransportMetadata = internalNetworkTransportMetadata;
    this.wifiSecurityLevel = wifiSecurityLevel;
    this.internalWifiSecurityLevelMetadata = internalWifiSecurityLevelMetadata;
    this.privateDnsState = privateDnsState;
    this.internalPrivateDnsStateMetadata = internalPrivateDnsStateMetadata;
  }

  @Override
  public ImmutableList<NetworkTransportType> getTransports() {
    return transport;
  }

  @Override
  public PrivateDnsState getPrivateDnsState() {
    return privateDnsState;
  }

  @Override
  public WifiSecurityLevel getSecurity() {
    return wifiSecurityLevel;
  }

  @Nullable
  @Override
  final FieldMetadata getIpv4() {
    return internalNetworkTransportMetadata;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any NetworkParams implementation can match, because the other object is read only through
    // its getters.
    if (o instanceof NetworkParams) {
      NetworkParams that = (NetworkParams) o;
      // Each nullable metadata pair matches only when both sides are null or equals holds, so null
      // against null is true and null against a value is false.
      return (this.transport.equals(that.getTransports()))
          && ((this.internalNetworkTransportMetadata == null)
              ? (that.getIpv4() == null)
              : this.internalNetworkTransportMetadata.equals(that.getIpv4()))
          && (this.wifiSecurityLevel.equals(that.getSecurity()))
          && ((this.internalWifiSecurityLevelMetadata == null)
              ? (that.getDnsServers() == null)
              : this.internalWifiSecurityLevelMetadata.equals(that.getDnsServers()))
          && (this.privateDnsState.equals(that.getPrivateDnsState()))
          && ((this.internalPrivateDnsStateMetadata == null)
              ? (that.getIpv6() == null)
              : this.internalPrivateDnsStateMetadata.equals(that.getIpv6()));
    }
    return false;
  }

  @Nullable
  @Override
  final FieldMetadata getIpv6() {
    return internalPrivateDnsStateMetadata;
  }

  @Nullable
  @Override
  final FieldMetadata getDnsServers() {
    return internalWifiSecurityLevelMetadata;
  }

  @Override
  public final int hashCode() {
    // Multiplies by 1000003 and then XORs in each field's hash, using 0 for null metadata, in the
    // same field order that equals checks, so two equal instances of this class hash alike.
    // Starting from 1, the first step gives 1000003 ^ transport.hashCode(), and overflow simply
    // wraps.
    int h = 1;
    h *= 1000003;
    h ^= transport.hashCode();
    h *= 1000003;
    h ^= (internalNetworkTransportMetadata == null) ? 0 : internalNetworkTransportMetadata.hashCode();
    h *= 1000003;
    h ^= wifiSecurityLevel.hashCode();
    h *= 1000003;
    h ^= (internalWifiSecurityLevelMetadata == null) ? 0 : internalWifiSecurityLevelMetadata.hashCode();
    h *= 1000003;
    h ^= privateDnsState.hashCode();
    h *= 1000003;
    h ^= (internalPrivateDnsStateMetadata == null) ? 0 : internalPrivateDnsStateMetadata.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    // String concatenation turns null metadata into "null", while the three required fields call
    // toString directly.
    return "NetworkParams{"
        + "networkTransport=" + transport.toString() + ", "
        + "internalNetworkTransportMetadata=" + internalNetworkTransportMetadata + ", "
        + "wifiSecurityLevel=" + wifiSecurityLevel.toString() + ", "
        + "internalWifiSecurityLevelMetadata=" + internalWifiSecurityLevelMetadata + ", "
        + "privateDnsState=" + privateDnsState.toString() + ", "
        + "internalPrivateDnsStateMetadata=" + internalPrivateDnsStateMetadata
        + "}";
  }

}
