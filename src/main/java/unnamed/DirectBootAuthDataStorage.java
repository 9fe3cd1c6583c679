/*
 * Writes authentication results into the direct-boot DAO under fixed keys. Tokens are stored as
 * JSON through AuthDataStorageImpl, refresh tokens and group bits as raw strings, and groups and
 * entitlements as comma-joined text. Only the device token can be read back here. The migrated and
 * terminated markers also set the process-wide network block in HttpConnectionFactory, and
 * clearing the terminated marker lifts it.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.directbootsupport.dao.IDirectBootDao;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps what authentication returns in the direct-boot store, under the same keys the normal
 * settings store uses, so web-service calls made before the user unlocks the device can refresh
 * and keep their tokens.
 */
public class DirectBootAuthDataStorage implements AuthDataStorage {
    private static final String TAG = "DirectBootAuthDataStorage";

    private final IDirectBootDao dao;

    public DirectBootAuthDataStorage(IDirectBootDao dao) {
        this.dao = dao;
    }

    @Override
    public AuthToken2 getDeviceAuthToken() {
        // Reads the same key that setDeviceAuthToken writes, so the two must keep the same name.
        return AuthDataStorageImpl.tokenFromJson(dao.getValue("deviceAuthToken"));
    }

    @Override
    public void setDeviceAuthToken(AuthToken2 authToken) {
        dao.putValue("deviceAuthToken", AuthDataStorageImpl.tokenToJson(authToken));
    }

    @Override
    public void setDeviceRefreshToken(String refreshToken) {
        dao.putValue("auth.device.refreshToken", refreshToken);
    }

    @Override
    public void setUserAuthToken(AuthToken2 authToken) {
        dao.putValue("userAuthToken", AuthDataStorageImpl.tokenToJson(authToken));
    }

    @Override
    public void setMaasUserRefreshToken(String refreshToken) {
        dao.putValue("auth.maasUser.refreshToken", refreshToken);
    }

    @Override
    public void setADAuthToken(AuthToken2 authToken) {
        dao.putValue("aDAuthToken", AuthDataStorageImpl.tokenToJson(authToken));
    }

    @Override
    public void setADRefreshToken(String refreshToken) {
        dao.putValue("auth.ADUser.refreshToken", refreshToken);
    }

    @Override
    public void setUserGroups(String groupBits) {
        // The old value is read before it is overwritten so that a change can be logged;
        // TextUtils.equals treats two nulls as equal, so clearing an already empty value logs
        // nothing.
        String old = dao.getValue("authUserGroups");
        dao.putValue("authUserGroups", groupBits);
        if (!TextUtils.equals(old, groupBits)) {
            FileLogger.logInfoMessages(TAG, "User Group Bits changed from ", old, " to ", groupBits);
        }
    }

    @Override
    public void setGroups(Set<String> groups) {
        // A null set stores null, while an empty set is joined into an empty string.
        dao.putValue("authGroups", groups == null ? null : TextUtils.join(",", groups));
    }

    /**
     * Stored as "ns:name:enabled" entries separated by ','.
     */
    @Override
    public void setEntitlements(HashSet<NamedEntry> entitlements) {
        // A null set removes the key instead of storing an empty value.
        if (entitlements == null) {
            dao.deleteValue("authEntitlements");
            return;
        }
        StringBuilder encoded = new StringBuilder();
        for (NamedEntry entry : entitlements) {
            if (encoded.length() > 0) {
                encoded.append(',');
            }
            // For example, an entry with ns "mail", name "sync" and enabled true gives
            // "mail:sync:true"; HashSet order is unspecified, so the entries may appear in any
            // order.
            encoded.append(entry.getNs()).append(':').append(entry.getName()).append(':').append(entry.isEnabled());
        }
        dao.putValue("authEntitlements", encoded.toString());
    }

    @Override
    public void markCustomerMigrated() {
        FileLogger.logWarningMessages(TAG, "Marking customer as migrated; blocking network calls");
        dao.putBoolean("DOES_CUSTOMER_MARKED_MIGRATED", true);
        HttpConnectionFactory.setBlockNetworkCall(true);
    }

    @Override
    public void markCustomerTerminated() {
        FileLogger.logWarningMessages(TAG, "Marking customer as terminated. All network calls will be blocked");
        dao.putBoolean("SHOULD_NETWORK_CALL_BE_BLOCKED", true);
        HttpConnectionFactory.setBlockNetworkCall(true);
    }

    @Override
    public void clearTerminatedFlag() {
        FileLogger.logWarningMessages(TAG, "Clearing terminated flag for the device.");
        // Only the terminated marker is deleted, so a migrated marker stays in the store, yet the
        // network block is lifted for the process either way.
        dao.deleteValue("SHOULD_NETWORK_CALL_BE_BLOCKED");
        HttpConnectionFactory.setBlockNetworkCall(false);
    }
}
