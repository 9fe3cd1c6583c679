package unnamed;

import android.app.admin.PreferentialNetworkServiceConfig;

/**
 * Utility class to extract network ID from PreferentialNetworkServiceConfig.
 */
public final class NetworkIdExtractor {

    /**
     * Extracts network ID from PreferentialNetworkServiceConfig.
     *
     * @param config The PreferentialNetworkServiceConfig to extract from.
     * @return The network ID.
     */
    public static int getNetworkId(PreferentialNetworkServiceConfig config) {
        // A null config throws NullPointerException. The class needs a platform that provides
        // PreferentialNetworkServiceConfig.
        return config.getNetworkId();
    }

}
