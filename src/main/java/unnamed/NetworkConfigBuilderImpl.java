/*
 * Builder for NetworkConfig in which the network list is required and the link info is optional
 * and may be null.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import javax.annotation.Nullable;

final class NetworkConfigBuilderImpl extends NetworkConfig.Builder {
    private ImmutableList networkParams;
    private FieldMetadata linkInfo;

    @Override
    final public NetworkConfig build() {
        // build throws IllegalStateException if setNetworksInternal was never called. The third
        // constructor argument is always null.
        if (this.networkParams != null) {
            return new AutoValue_NetworkConfig(this.networkParams, this.linkInfo, null);
        }
        throw new IllegalStateException("Missing required properties: networkParams");
    }

    @Override
    final NetworkConfig.Builder setLinkInfoInternal(@Nullable FieldMetadata linkInfoProperty) {
        this.linkInfo = linkInfoProperty;
        return this;
    }

    @Override
    final NetworkConfig.Builder setNetworksInternal(ImmutableList immutableList2) {
        // A null list is rejected at once, so a networkParams value that has been set is never
        // null.
        if (immutableList2 != null) {
            this.networkParams = immutableList2;
            return this;
        }
        throw new NullPointerException("Null networkParams");
    }
}
