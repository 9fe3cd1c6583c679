/*
 * Describes a device role as an abstract value with one field, a RoleType, made through an
 * abstract Builder; newBuilder returns a DeviceRoleBuilder already set to ROLE_TYPE_UNSPECIFIED,
 * so building without setRoleType yields that role.
 */
package unnamed;

public abstract class DeviceRole {
    /**
     * Package-private constructors keep subclasses of the value and the builder inside this
     * package.
     */
    DeviceRole() {
    }

    public static Builder newBuilder() {
        DeviceRoleBuilder builder = new DeviceRoleBuilder();
        builder.setRoleType(RoleType.ROLE_TYPE_UNSPECIFIED);
        return builder;
    }

    public enum RoleType {
        ROLE_TYPE_UNSPECIFIED,
        COMPANION_APP,
        MOBILE_THREAT_DEFENSE_ENDPOINT_DETECTION_RESPONSE,
        IDENTITY_PROVIDER,
        SECURITY_TOOL,
        DEVICE_POLICY_CONTROLLER,
        KIOSK,
        SYSTEM_HEALTH_MONITORING
    }

    public abstract RoleType getRoleType();

    public abstract static class Builder {
        Builder() {
        }

        public abstract Builder setRoleType(RoleType roleType);

        public abstract DeviceRole build();
    }
}
