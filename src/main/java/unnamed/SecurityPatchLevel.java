/*
 * Immutable value that holds a component version and two optional metadata items for a security
 * patch entry. The accessors pair the fields crosswise: getNotes returns internalVersionMetadata
 * and getDetails returns internalStringMetadata. equals follows the same pairings. The version
 * must not be null, because equals, hashCode and toString all call methods on it.
 */
package unnamed;

import javax.annotation.Nullable;

final class SecurityPatchLevel extends DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo {
    private final @Nullable FieldMetadata internalVersionMetadata;
    private final @Nullable FieldMetadata internalStringMetadata;
    private final DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.ComponentVersion value;

    SecurityPatchLevel(
            @Nullable FieldMetadata internalVersionMetadata,
            @Nullable FieldMetadata internalStringMetadata,
            DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.ComponentVersion value,
            PatchLevelFactory factory) {
        this.internalVersionMetadata = internalVersionMetadata;
        this.internalStringMetadata = internalStringMetadata;
        this.value = value;
    }

    @Override
    public DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo.ComponentVersion getVersionSpec() {
        return value;
    }

    @Override
    final @Nullable FieldMetadata getDetails() {
        return internalStringMetadata;
    }

    @Override
    final @Nullable FieldMetadata getNotes() {
        return internalVersionMetadata;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        }
        // Any PatchComponentInfo can compare equal, not just this class, because the check reads
        // the other side only through its getters and matches each metadata item null-safely.
        if (o instanceof DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo) {
            DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo that = (DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo) o;
            return (this.internalVersionMetadata == null ? that.getNotes() == null : this.internalVersionMetadata.equals(that.getNotes()))
                    && (this.internalStringMetadata == null ? that.getDetails() == null : this.internalStringMetadata.equals(that.getDetails()))
                    && this.value.equals(that.getVersionSpec());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiply-then-xor over the three fields with the constant 1000003. A null metadata field
        // xors in 0, so only the multiply applies for it. The int products wrap on overflow, which
        // only changes the hash bits.
        int hash = 1;
        hash *= 1000003;
        hash ^= internalVersionMetadata == null ? 0 : this.internalVersionMetadata.hashCode();
        hash *= 1000003;
        hash ^= internalStringMetadata == null ? 0 : this.internalStringMetadata.hashCode();
        hash *= 1000003;
        hash ^= value.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        // String.valueOf turns absent metadata into the text null, while value goes through its
        // own toString.
        String versionMetadataText = String.valueOf(this.internalVersionMetadata);
        String stringMetadataText = String.valueOf(this.internalStringMetadata);
        String valueText = this.value.toString();
        return (new StringBuilder(37 + versionMetadataText.length() + stringMetadataText.length() + valueText.length()))
                .append("SecurityPatchLevel{internalVersionMetadata=").append(versionMetadataText)
                .append(", internalStringMetadata=").append(stringMetadataText)
                .append(", value=").append(valueText)
                .append("}").toString();
    }
}
