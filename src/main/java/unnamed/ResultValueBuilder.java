/*
 * Collects the parts of a PatchComponentInfo and builds a SecurityPatchLevel from them. Notes and
 * details are optional and may be null. The version must be set before build, which otherwise
 * throws IllegalStateException. Setters overwrite earlier values and return the same builder, so
 * calls can be chained in any order.
 */
package unnamed;

import javax.annotation.Nullable;

final class ResultValueBuilder extends DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.PatchComponentInfoBuilder {
    private FieldMetadata first;
    private FieldMetadata second;
    private DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.ComponentVersion value;

    @Override // unnamed.DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.PatchComponentInfoBuilder
    public final DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo build() {
        // Only the version is checked; first and second are passed on as null when unset.
        if (this.value == null) {
            throw new IllegalStateException("Missing required properties: value");
        }
        // Arguments are the notes (first), the details (second), the version, and then null.
        return new SecurityPatchLevel(this.first, this.second, this.value, null);
    }

    @Override // unnamed.DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.PatchComponentInfoBuilder
    final DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.PatchComponentInfoBuilder setDetailsValue(@Nullable FieldMetadata securityPatchLevelComponentDetails) {
        // Details are kept in second and notes in first, so the field order does not follow the
        // setter order.
        this.second = securityPatchLevelComponentDetails;
        return this;
    }

    @Override // unnamed.DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.PatchComponentInfoBuilder
    final DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.PatchComponentInfoBuilder setNotesValue(@Nullable FieldMetadata securityPatchLevelComponentNotes) {
        this.first = securityPatchLevelComponentNotes;
        return this;
    }

    @Override // unnamed.DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.PatchComponentInfoBuilder
    final DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.PatchComponentInfoBuilder setVersionSpec(DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.ComponentVersion componentVersion) {
        this.value = componentVersion;
        return this;
    }
}
