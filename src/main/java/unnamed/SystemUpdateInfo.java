/*
 * Holds an update status, its received time and two optional metadata values in final fields, and
 * gives them value semantics. equals accepts any DeviceSecurityStatus.SystemUpdateInfo and
 * compares through its getters, so it can match other implementations. hashCode and toString read
 * the fields directly.
 */
package unnamed;

import java.time.Instant;

import javax.annotation.Nullable;

/** Immutable value implementation of {@link DeviceSecurityStatus.SystemUpdateInfo}. */
final class SystemUpdateInfo extends DeviceSecurityStatus.SystemUpdateInfo {

    private final DeviceSecurityStatus.SystemUpdateInfo.UpdateStatus status;
    @Nullable private final FieldMetadata internalStatusMetadata;
    private final Instant updateReceivedTime;
    @Nullable private final FieldMetadata internalReceivedTimeMetadata;

    /**
     * equals, hashCode and toString call methods on status and updateReceivedTime without null
     * checks, so both must be non-null; the two metadata values may be null.
     */
    SystemUpdateInfo(
            DeviceSecurityStatus.SystemUpdateInfo.UpdateStatus status,
            FieldMetadata internalStatusMetadata,
            Instant updateReceivedTime,
            FieldMetadata internalReceivedTimeMetadata,
            UpdateInfoFactory unused) {
        this.status = status;
        this.internalStatusMetadata = internalStatusMetadata;
        this.updateReceivedTime = updateReceivedTime;
        this.internalReceivedTimeMetadata = internalReceivedTimeMetadata;
    }

    @Override
    public Instant getTimestamp() {
        return updateReceivedTime;
    }

    @Override
    public DeviceSecurityStatus.SystemUpdateInfo.UpdateStatus getStatus() {
        return status;
    }

    @Override
    @Nullable
    final FieldMetadata getReleaseNotes() {
        // Returns the received-time metadata; equals compares this field with
        // that.getReleaseNotes(), so the getter and the comparison must change together.
        return internalReceivedTimeMetadata;
    }

    @Override
    @Nullable
    final FieldMetadata getSupportInfo() {
        // Returns the status metadata, which equals compares with that.getSupportInfo().
        return internalStatusMetadata;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DeviceSecurityStatus.SystemUpdateInfo) {
            DeviceSecurityStatus.SystemUpdateInfo that = (DeviceSecurityStatus.SystemUpdateInfo) o;
            // Null metadata is equal only to null metadata on the other side; non-null metadata
            // delegates to its own equals.
            return this.status.equals(that.getStatus())
                    && (internalStatusMetadata == null
                            ? that.getSupportInfo() == null
                            : internalStatusMetadata.equals(that.getSupportInfo()))
                    && this.updateReceivedTime.equals(that.getTimestamp())
                    && (internalReceivedTimeMetadata == null
                            ? that.getReleaseNotes() == null
                            : internalReceivedTimeMetadata.equals(that.getReleaseNotes()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in one field's hash, in the same field order as
        // equals, and null metadata adds 0. The first multiply turns 1 into 1000003, and later
        // multiplies wrap on int overflow.
        int h = 1;
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= (internalStatusMetadata == null) ? 0 : internalStatusMetadata.hashCode();
        h *= 1000003;
        h ^= updateReceivedTime.hashCode();
        h *= 1000003;
        h ^= (internalReceivedTimeMetadata == null) ? 0 : internalReceivedTimeMetadata.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "SystemUpdateInfo{"
                + "updateStatus=" + status.toString() + ", "
                + "internalUpdateStatusMetadata=" + internalStatusMetadata + ", "
                + "updateReceivedTime=" + updateReceivedTime.toString() + ", "
                + "internalUpdateReceivedTimeMetadata=" + internalReceivedTimeMetadata
                + "}";
    }
}
