package unnamed;

import java.util.List;

/**
 * The stored status of each policy setting the agent applied (for example the secure email
 * account of the "Enterprise DLP policy"), by setting type and setting id.
 */
public interface AccountManager2 {

    void saveStatus(DlpPolicyStatus dlpPolicyStatus);

    List<DlpPolicyStatus> getSettingStatuses(String settingType);

    /**
     * The status code; -1 when no status is stored.
     */
    int getStatusCode(String settingType, String settingId);

    /**
     * The error code; -1 when no status is stored.
     */
    int getErrorCode(String settingType, String settingId);

    void deleteAll();

    void deleteByStatusCode(int statusCode);

    default void save(DlpPolicyStatus dlpPolicyStatus) {
        saveStatus(dlpPolicyStatus);
    }

    default int getStatus(String settingType, String settingId) {
        return getStatusCode(settingType, settingId);
    }

    default int getAccountStatus(String settingType, String settingId) {
        return getStatusCode(settingType, settingId);
    }

    default void clear() {
        deleteAll();
    }

    /**
     * Drops every stored status with the code, so its notification is no longer shown.
     */
    default void cancelNotification(int statusCode) {
        deleteByStatusCode(statusCode);
    }
}
