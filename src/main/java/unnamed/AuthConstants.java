/*
 * Holds the common authority URL on the public Azure cloud and the choice of login types.
 */
package unnamed;

import com.microsoft.identity.client.AzureCloudInstance;

public class AuthConstants {
    public static final String COMMON_AUTHORITY = (AzureCloudInstance.AzurePublic.getCloudInstanceUri() + "/common/");

    public enum LoginType {
        AUTHENTICATOR,
        BROWSER,
        BOTH
    }
}
