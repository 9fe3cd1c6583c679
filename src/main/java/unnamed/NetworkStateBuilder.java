/*
 * Builder that collects network info fields and produces a NetworkParamsValue. Transports, Wi-Fi
 * security and private DNS state are required: their setters reject null and build throws if any
 * is unset, while the three optional FieldMetadata fields may stay null. Each setter returns this,
 * so calls can be chained in any order.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import javax.annotation.Nullable;

final class NetworkStateBuilder extends NetworkConfig.NetworkInfo.Builder {
    private ImmutableList networkTransport;
    private FieldMetadata tunnelInfo;
    private NetworkConfig.NetworkInfo.WifiSecurity wifiSecurityLevel;
    private FieldMetadata captivePortal;
    private NetworkConfig.NetworkInfo.PrivateDnsState privateDnsState;
    private FieldMetadata metered;

    @Override
    public final NetworkConfig.NetworkInfo build() {
        // All three required fields must be non-null to construct; the optional fields pass
        // through as they are, and the last constructor argument is always null.
        ImmutableList networkTransport = this.networkTransport;
        if (networkTransport != null) {
            NetworkConfig.NetworkInfo.WifiSecurity wifi = this.wifiSecurityLevel;
            if (wifi != null) {
                NetworkConfig.NetworkInfo.PrivateDnsState privateDnsState = this.privateDnsState;
                if (privateDnsState != null) {
                    return new NetworkParamsValue(
                            networkTransport,
                            this.tunnelInfo,
                            wifi,
                            this.captivePortal,
                            privateDnsState,
                            this.metered,
                            null
                    );
                }
            }
        }

        // Throw an exception if builder was called before all required values were set.
        StringBuilder builder = new StringBuilder();
        // Lists every missing required field, not just the first, e.g. with only transports set
        // the message is "Missing required properties: wifiSecurityLevel privateDnsState".
        if (networkTransport == null) {
            builder.append(" networkTransport");
        }
        if (this.wifiSecurityLevel == null) {
            builder.append(" wifiSecurityLevel");
        }
        if (this.privateDnsState == null) {
            builder.append(" privateDnsState");
        }
        throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
    }

    @Override
    public final NetworkConfig.NetworkInfo.Builder setPrivateDnsState(NetworkConfig.NetworkInfo.PrivateDnsState state) {
        if (state == null) {
            throw new NullPointerException("Null privateDnsState");
        } else {
            this.privateDnsState = state;
            return this;
        }
    }

    @Override
    public final NetworkConfig.NetworkInfo.Builder setSecurity(NetworkConfig.NetworkInfo.WifiSecurity level) {
        if (level == null) {
            throw new NullPointerException("Null wifiSecurityLevel");
        } else {
            wifiSecurityLevel = level;
            return this;
        }
    }

    @Override
    final NetworkConfig.NetworkInfo.Builder setIpv4Internal(@Nullable FieldMetadata info) {
        // The ipv4 value is stored in tunnelInfo, which build passes as the second constructor
        // argument.
        this.tunnelInfo = info;
        return this;
    }

    @Override
    final NetworkConfig.NetworkInfo.Builder setIpv6Internal(@Nullable FieldMetadata info) {
        // The ipv6 value is stored in metered, the sixth constructor argument.
        this.metered = info;
        return this;
    }

    @Override
    final NetworkConfig.NetworkInfo.Builder setDnsServersInternal(@Nullable FieldMetadata portalInfo) {
        // The DNS servers value is stored in captivePortal, the fourth constructor argument.
        this.captivePortal = portalInfo;
        return this;
    }

    @Override
    final NetworkConfig.NetworkInfo.Builder setTransportsInternal(ImmutableList transports) {
        if (transports == null) {
            throw new NullPointerException("Null networkTransport");
        } else {
            this.networkTransport = transports;
            return this;
        }
    }
}
