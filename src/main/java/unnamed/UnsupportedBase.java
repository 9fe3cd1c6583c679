/*
 * Base for component versions that support neither a value nor version numbers: both getters throw
 * UnsupportedOperationException carrying the getType() text.
 */
package unnamed;

import unnamed.ComponentCatalog.Component.Version.ComponentVersion;

abstract class UnsupportedBase extends ComponentVersion {
    UnsupportedBase(OwnerRef owner) {
    }

    @Override
    public String getValue() {
        throw new UnsupportedOperationException(getType().toString());
    }

    @Override
    public ComponentCatalog.Component.Version.VersionNumbers getVersionNumbers() {
        throw new UnsupportedOperationException(getType().toString());
    }
}
