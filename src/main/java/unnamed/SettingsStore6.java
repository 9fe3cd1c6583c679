/*
 * Declares the contract for a settings store: typed getters and setters, raw access through
 * putValue and getFullTableMap, and a resetErrorState hook. Only the method set that
 * implementations must provide is defined here, with no behaviour.
 */
package unnamed;

import java.util.Map;

public interface SettingsStore6 {
    boolean isApplicationManagementPolicyChanged();

    void setEuaEnForNewUsers(Boolean value);

    void setSettingSRecievedForPersonalError(String value);

    boolean isEuaEnForNewUsers();

    void setDbIdentifier(String value);

    Map<String, String> getFullTableMap();

    void setDomain(String value);

    void putValue(String key, String value);

    String getUserId();

    /**
     * Unlike the other setters, this takes no argument; it pairs with
     * isApplicationManagementPolicyChanged.
     */
    void setApplicationManagementPolicyChanged();

    void setClTransactionId(String value);

    String getDbIdentifier();

    String getExchangeAlias();

    void setS3ObjectPlist(String value);

    void setS3ObjectZip1(String value);

    void setS3ObjectZip2(String value);

    String getDomain();

    String getClTransactionId();

    void resetErrorState();
}
