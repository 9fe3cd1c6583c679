/*
 * A DeviceRole whose identity is its role type alone: equals, hashCode and toString use only
 * roleType.
 */
package unnamed;

final class RoleImpl extends DeviceRole {
    private final DeviceRole.RoleType roleType;

    RoleImpl(DeviceRole.RoleType roleType, RoleConfig roleConfig) {
        this.roleType = roleType;
    }

    @Override
    public DeviceRole.RoleType getRoleType() {
        return this.roleType;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeviceRole)) {
            return false;
        }
        DeviceRole other = (DeviceRole) o;
        // Equality holds for any DeviceRole with an equal type, not only another RoleImpl, because
        // the comparison goes through getRoleType.
        return this.roleType.equals(other.getRoleType());
    }

    @Override
    public final int hashCode() {
        // The hash depends only on roleType, as equals does, so two equal roles always hash alike.
        return this.roleType.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "Role{roleType=" + this.roleType.toString() + "}";
    }
}
