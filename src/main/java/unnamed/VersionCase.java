/*
 * Version-number variant of a ComponentVersion: getType always reports VERSION, and
 * getVersionNumbers returns the wrapped value, which also drives equality, hashing and the string
 * form.
 */
package unnamed;

final class VersionCase extends UnsupportedBase {
    private final DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.VersionNumbers value;

    VersionCase(DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.VersionNumbers versionNumbers) {
        super(null);
        this.value = versionNumbers;
    }

    @Override
    public final DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.ComponentVersion.ComponentVersionType getType() {
        return DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.ComponentVersion.ComponentVersionType.VERSION;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality accepts any ComponentVersion whose type is VERSION and whose version numbers
        // are equal, not only VersionCase instances. A null wrapped value throws
        // NullPointerException here and in hashCode.
        return (obj instanceof DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.ComponentVersion) && DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.ComponentVersion.ComponentVersionType.VERSION == ((DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.ComponentVersion) obj).getType() && this.value.equals(((DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.ComponentVersion) obj).getVersionNumbers());
    }

    @Override
    public final DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.VersionNumbers getVersionNumbers() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "ValueCase{version=" + this.value + "}";
    }
}
