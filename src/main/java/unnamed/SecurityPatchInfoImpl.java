/*
 * An immutable value class that holds a patch component, its list of component infos and two
 * optional metadata fields. equals compares against any SecurityPatchInfo through its getters and
 * is null-safe on the two metadata fields. hashCode mixes the same four values with the multiplier
 * 1000003, so equal objects hash equally.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import javax.annotation.Nullable;

final class SecurityPatchInfoImpl extends DeviceSecurityStatus.SecurityPatchInfo {

    private final DeviceSecurityStatus.SecurityPatchInfo.PatchComponent component;
    private final ImmutableList<DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo> securityPatchLevel;

    @Nullable
    private final FieldMetadata internalComponentMetadata;

    @Nullable
    private final FieldMetadata internalSecurityPatchLevelMetadata;

    /**
     * The token argument is not stored. component and the list must be non-null, because equals,
     * hashCode and toString dereference them.
     */
    SecurityPatchInfoImpl(DeviceSecurityStatus.SecurityPatchInfo.PatchComponent patchComponent, FieldMetadata fieldMetadata, ImmutableList<DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo> immutableList2, FieldMetadata fieldMetadata2, PatchInfoConstructionToken token) {
        this.component = patchComponent;
        this.internalComponentMetadata = fieldMetadata;
        this.securityPatchLevel = immutableList2;
        this.internalSecurityPatchLevelMetadata = fieldMetadata2;
    }

    @Override
    public DeviceSecurityStatus.SecurityPatchInfo.PatchComponent getComponent() {
        return this.component;
    }

    @Override
    public ImmutableList<DeviceSecurityStatus.SecurityPatchInfo.PatchComponentInfo> getComponentInfos() {
        return this.securityPatchLevel;
    }

    /**
     * Returns the metadata passed right after the component in the constructor.
     */
    @Override
    @Nullable
    final FieldMetadata getDetails() {
        return this.internalComponentMetadata;
    }

    @Override
    @Nullable
    final FieldMetadata getNotes() {
        // Returns the metadata passed right after the list in the constructor.
        return this.internalSecurityPatchLevelMetadata;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DeviceSecurityStatus.SecurityPatchInfo) {
            DeviceSecurityStatus.SecurityPatchInfo securityPatchInfo = (DeviceSecurityStatus.SecurityPatchInfo) obj;
            FieldMetadata fieldMetadata = this.internalComponentMetadata;
            // Component, details and component list must all match before the notes are compared.
            // A null details value matches only a null on the other side.
            if (this.component.equals(securityPatchInfo.getComponent()) && (fieldMetadata != null ? fieldMetadata.equals(securityPatchInfo.getDetails()) : securityPatchInfo.getDetails() == null) && this.securityPatchLevel.equals(securityPatchInfo.getComponentInfos())) {
                FieldMetadata fieldMetadata3 = this.internalSecurityPatchLevelMetadata;
                FieldMetadata notes = securityPatchInfo.getNotes();
                if (fieldMetadata3 == null ? notes == null : fieldMetadata3.equals(notes)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.component.hashCode() ^ 1000003;
        FieldMetadata fieldMetadata = this.internalComponentMetadata;
        // Each step multiplies the running value by 1000003 and XORs in the next hash, using 0 for
        // a null metadata field, and int overflow simply wraps. For example, a component hash of 0
        // starts the chain at 1000003.
        int iHashCode2 = ((((iHashCode * 1000003) ^ (fieldMetadata == null ? 0 : fieldMetadata.hashCode())) * 1000003) ^ this.securityPatchLevel.hashCode()) * 1000003;
        FieldMetadata fieldMetadata2 = this.internalSecurityPatchLevelMetadata;
        return iHashCode2 ^ (fieldMetadata2 != null ? fieldMetadata2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // String.valueOf prints "null" for absent metadata instead of throwing.
        return "SecurityPatchInfo{component=" + this.component.toString() + ", internalComponentMetadata=" + String.valueOf(this.internalComponentMetadata) + ", securityPatchLevel=" + this.securityPatchLevel.toString() + ", internalSecurityPatchLevelMetadata=" + String.valueOf(this.internalSecurityPatchLevelMetadata) + "}";
    }
}
