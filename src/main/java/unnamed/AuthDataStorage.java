package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Where the web service layer keeps what authentication returns: the device, user and AD tokens
 * and refresh tokens, the user's groups and entitlements, and whether the customer was migrated or
 * terminated.
 */
public interface AuthDataStorage {
    AuthToken2 getDeviceAuthToken();

    void setDeviceAuthToken(AuthToken2 authToken);

    void setDeviceRefreshToken(String refreshToken);

    void setUserAuthToken(AuthToken2 authToken);

    void setMaasUserRefreshToken(String refreshToken);

    void setADAuthToken(AuthToken2 authToken);

    void setADRefreshToken(String refreshToken);

    /**
     * Stores the user group bits; a change is reported and, after enrollment, refreshes the AD
     * groups.
     */
    void setUserGroups(String groupBits);

    void setGroups(Set<String> groups);

    void setEntitlements(HashSet<NamedEntry> entitlements);

    void markCustomerMigrated();

    void markCustomerTerminated();

    void clearTerminatedFlag();
}
