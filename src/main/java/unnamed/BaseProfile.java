package unnamed;

/**
 * A VPN profile of the AMAPI policy for one VPN client: its name, the identity certificate it
 * authenticates with, and the connection profile that configures the client.
 */
public abstract class BaseProfile {

    /**
     * The profile's name (for some clients, the client's name).
     */
    public abstract String getTag();

    /**
     * The id of the identity certificate the profile uses.
     */
    public abstract String getCertificateAlias();

    /**
     * The connection profile for the VPN client, built with the policy's VPN enabled flag and
     * name.
     */
    public abstract ConnectionProfile create(boolean enabled, String name);
}
