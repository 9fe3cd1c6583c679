package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * Collects an ImmutableList of roles and builds an AppRolesSetRequest from it. A null list is
 * rejected when it is set, and a list never set is rejected at build time.
 */
final class RolesBuilder extends ItemCollection.Builder {

    private ImmutableList roles;

    @Override
    public final ItemCollection build() {
        ImmutableList roles = this.roles;

        if (roles == null) {
            throw new IllegalStateException("Missing required properties: roles");
        }
        // The second constructor argument is always null.
        return new AppRolesSetRequest(roles, null);
    }

    @Override
    final ItemCollection.Builder setImmutableItems(ImmutableList roles) {
        if (roles == null) {
            throw new NullPointerException("Null roles");
        } else {
            this.roles = roles;
            return this;
        }
    }
}
