package unnamed;

import com.google.common.collect.ImmutableList;

import javax.annotation.Nullable;

/**
 * Configuration of networks: an ordered list of {@link NetworkInfo} entries and an optional
 * link info override.
 */
public abstract class NetworkConfig {

  /** Creates a builder instance for this class. */
  public static Builder builder() {
    // By default there are no networks defined here.
    NetworkConfigBuilderImpl builder = new NetworkConfigBuilderImpl();
    // Makes the network list default to empty.
    builder.setNetworksInternal(ImmutableList.of());
    return builder;
  }

  /** Ordered list of networks. The default list is empty. */
  public abstract ImmutableList<NetworkInfo> getNetworks();

  /** Optional link info override. */
  @Nullable
  abstract FieldMetadata getLinkInfo();

  /**
   * Package-private constructors keep subclasses inside this package.
   */
  NetworkConfig() {}

  /** Builder for {@link NetworkConfig}. */
  public abstract static class Builder {
    /**
     * The internal setter accepts null, matching the nullable getLinkInfo.
     */
    public Builder setLinkInfo(FieldMetadata linkInfoProto) {
      setLinkInfoInternal(linkInfoProto);
      return this;
    }

    /**
     * Replaces any earlier list, including the empty default.
     */
    public Builder setNetworks(Iterable<NetworkInfo> networkInfoProto) {
      setNetworksInternal(ImmutableList.copyOf(networkInfoProto));
      return this;
    }

    public abstract NetworkConfig build();

    Builder() {}

    abstract Builder setNetworksInternal(ImmutableList networks);

    abstract Builder setLinkInfoInternal(@Nullable FieldMetadata linkInfoProto);

  }

  /** Requested capabilities of a single network. */
  public abstract static class NetworkInfo {

    /** Creates a builder instance for this class. */
    public static Builder builder() {
      // Defaults are an empty transport list and UNSPECIFIED for both security and private DNS, so
      // build needs no setters for these.
      NetworkStateBuilder builder = new NetworkStateBuilder();
      builder.setTransportsInternal(ImmutableList.of());
      builder.setSecurity(WifiSecurity.WIFI_SECURITY_UNSPECIFIED);
      builder.setPrivateDnsState(PrivateDnsState.PRIVATE_DNS_STATE_UNSPECIFIED);
      return builder;
    }

    /** Requested transports. The default list is empty. */
    public abstract ImmutableList<Transport> getTransports();

    /** The default is {@code PRIVATE_DNS_STATE_UNSPECIFIED}. */
    public abstract PrivateDnsState getPrivateDnsState();

    /** The default is {@code WIFI_SECURITY_UNSPECIFIED}. */
    public abstract WifiSecurity getSecurity();

    @Nullable
    abstract FieldMetadata getIpv4();

    @Nullable
    abstract FieldMetadata getIpv6();

    @Nullable
    abstract FieldMetadata getDnsServers();

    NetworkInfo() {}

    /**
     * In each enum the UNSPECIFIED constant comes first and is the builder default. Reordering
     * constants changes their ordinals.
     */
    public enum WifiSecurity {
      WIFI_SECURITY_UNSPECIFIED,

      OPEN,

      PERSONAL,

      ENTERPRISE_EAP,

      ENTERPRISE_192,
    }

    public enum PrivateDnsState {
      PRIVATE_DNS_STATE_UNSPECIFIED,

      ACTIVE,

      INACTIVE
    }

    public enum Transport {
      NETWORK_TRANSPORT_UNSPECIFIED,
      WIFI,
      CELLULAR,
      USB,
      BLUETOOTH,
      ETHERNET,
      LOWPAN,
      THREAD,
      WIFI_AWARE,
      VPN,
    }

    /** Builder for {@link NetworkInfo}. */
    public abstract static class Builder {
      public Builder setTransports(Iterable<Transport> transports) {
        setTransportsInternal(ImmutableList.copyOf(transports));
        return this;
      }

      public abstract Builder setPrivateDnsState(PrivateDnsState privateDnsState);

      public abstract Builder setSecurity(WifiSecurity wifiSecurity);

      public Builder setIpv4(FieldMetadata linkInfoProto) {
        setIpv4Internal(linkInfoProto);
        return this;
      }

      public Builder setIpv6(FieldMetadata linkInfoProto) {
        setIpv6Internal(linkInfoProto);
        return this;
      }

      public Builder setDnsServers(FieldMetadata linkInfoProto) {
        setDnsServersInternal(linkInfoProto);
        return this;
      }

      public abstract NetworkInfo build();

      Builder() {}

      abstract Builder setTransportsInternal(ImmutableList transports);

      abstract Builder setIpv4Internal(@Nullable FieldMetadata linkInfoProto);

      abstract Builder setIpv6Internal(@Nullable FieldMetadata linkInfoProto);

      abstract Builder setDnsServersInternal(@Nullable FieldMetadata linkInfoProto);
    }
  }
}
