package unnamed;

/**
 * One queued configuration job for an email or VPN client: which command to run and the data it
 * runs on (the account or profile object, or the Bundle the handler was given).
 */
public class ConfigOperation {

    /**
     * The configuration commands sent to the email and VPN clients.
     */
    public enum CommandName {
        CONFIGURE_EMAIL,
        DELETE_EMAIL,
        CONFIGURE_GENERIC_EMAIL,
        DELETE_GENERIC_EMAIL,
        CONFIGURE_SECURE_EMAIL,
        UPDATE_SECURE_EMAIL,
        DELETE_SECURE_EMAIL,
        SET_SECURE_EMAIL_POLICIES,
        CHECK_SECURE_EMAIL_ACCOUNT_STATUS,
        UPDATE_SMIME_CERTS,
        UPDATE_SECONDARY_CERT,
        FORCE_UPDATE_SECONDARY_CERTS,
        ACTIVE_SYNC_ID,
        CONFIGURE_VPN,
        DELETE_VPN,
        GET_VPN_PROFILE,
        ARUBA_CERT_PROVISION,
        F5_CERT_PROVISION,
        PULSE_SECURE_CERT_PROVISION
    }

    public CommandName command;

    public Object payload;

    @Override
    public String toString() {
        return "ConfigOperation [command=" + command + "]";
    }
}
