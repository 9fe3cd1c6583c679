/*
 * Holds device security state, namely screen lock complexity, encryption status and an
 * app-verification protection state, each paired with optional internal metadata, and defines
 * value equality over all six fields. equals accepts any DeviceSettings and compares through its
 * accessors, so it can match other implementations of that type. hashCode mixes the same six
 * fields in the same order, so equal objects hash alike. The three state fields are dereferenced
 * directly in equals, hashCode and toString, so they must be non-null, while the three metadata
 * fields may be null.
 */
package unnamed;

import javax.annotation.Nullable;

/**
 * Immutable value implementation of {@link DeviceSettings}.
 */
final class DeviceSettingsValue extends DeviceSettings {
    private final ScreenLockComplexity screenLockComplexity;
    private final EncryptionStatus encryptionStatus;
    private final GooglePlayProtectState googlePlayProtectState;
    /**
     * Null means no metadata; equals treats two nulls as equal and hashCode counts a null as 0.
     */
    @Nullable
    private final InternalMetadata internalScreenLockComplexityMetadata;
    @Nullable
    private final InternalMetadata internalEncryptionStatusMetadata;
    @Nullable
    private final InternalMetadata internalGooglePlayProtectVerifyAppsStateMetadata;

    /**
     * Arguments arrive as value and metadata pairs, in a different order from the field
     * declarations.
     */
    DeviceSettingsValue(
            ScreenLockComplexity screenLockComplexity,
            InternalMetadata internalScreenLockComplexityMetadata,
            EncryptionStatus encryptionStatus,
            InternalMetadata internalEncryptionStatusMetadata,
            GooglePlayProtectState googlePlayProtectState,
            InternalMetadata internalGooglePlayProtectVerifyAppsStateMetadata,
            DeviceSettingsMetadata metadata) {
        this.screenLockComplexity = screenLockComplexity;
        this.internalScreenLockComplexityMetadata = internalScreenLockComplexityMetadata;
        this.encryptionStatus = encryptionStatus;
        this.internalEncryptionStatusMetadata = internalEncryptionStatusMetadata;
        this.googlePlayProtectState = googlePlayProtectState;
        this.internalGooglePlayProtectVerifyAppsStateMetadata =
                internalGooglePlayProtectVerifyAppsStateMetadata;
    }

    @Override
    public EncryptionStatus encryptionStatus() {
        return this.encryptionStatus;
    }

    @Override
    public GooglePlayProtectState googlePlayProtectState() {
        return this.googlePlayProtectState;
    }

    @Override
    @Nullable
    final InternalMetadata internalEncryptionStatusMetadata() {
        return this.internalEncryptionStatusMetadata;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The check is against the abstract type rather than this class, so the other side is read
        // through its accessors; a null argument fails instanceof and falls through to false.
        if (o instanceof DeviceSettings) {
            DeviceSettings that = (DeviceSettings) o;
            // Fields are compared in declaration-pair order and the chain stops at the first
            // mismatch; each nullable metadata matches only when both are null or equals holds.
            if (this.screenLockComplexity.equals(that.screenLockComplexity())
                    && (this.internalScreenLockComplexityMetadata == null
                    ? that.internalScreenLockComplexityMetadata() == null
                    : this.internalScreenLockComplexityMetadata.equals(
                    that.internalScreenLockComplexityMetadata()))
                    && this.encryptionStatus.equals(that.encryptionStatus())
                    && (this.internalEncryptionStatusMetadata == null
                    ? that.internalEncryptionStatusMetadata() == null
                    : this.internalEncryptionStatusMetadata.equals(
                    that.internalEncryptionStatusMetadata()))
                    && this.googlePlayProtectState.equals(that.googlePlayProtectState())) {
                // Once every other field has matched, the last metadata pair alone decides the
                // result.
                return this.internalGooglePlayProtectVerifyAppsStateMetadata == null
                        ? that.internalGooglePlayProtectVerifyAppsStateMetadata() == null
                        : this.internalGooglePlayProtectVerifyAppsStateMetadata.equals(
                        that.internalGooglePlayProtectVerifyAppsStateMetadata());
            }
        }
        return false;
    }

    @Override
    @Nullable
    final InternalMetadata internalGooglePlayProtectVerifyAppsStateMetadata() {
        return this.internalGooglePlayProtectVerifyAppsStateMetadata;
    }

    @Override
    @Nullable
    final InternalMetadata internalScreenLockComplexityMetadata() {
        return this.internalScreenLockComplexityMetadata;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as h = (h * 1000003) ^ fieldHash, with int overflow wrapping
        // silently; starting from 1, a screen lock hash of 0 leaves h at 1000003 after the first
        // two steps.
        int h = 1;
        h *= 1000003;
        h ^= this.screenLockComplexity.hashCode();
        h *= 1000003;
        h ^= (this.internalScreenLockComplexityMetadata == null
                ? 0
                : this.internalScreenLockComplexityMetadata.hashCode());
        h *= 1000003;
        h ^= this.encryptionStatus.hashCode();
        h *= 1000003;
        h ^= (this.internalEncryptionStatusMetadata == null
                ? 0
                : this.internalEncryptionStatusMetadata.hashCode());
        h *= 1000003;
        h ^= this.googlePlayProtectState.hashCode();
        h *= 1000003;
        h ^= (this.internalGooglePlayProtectVerifyAppsStateMetadata == null
                ? 0
                : this.internalGooglePlayProtectVerifyAppsStateMetadata.hashCode());
        return h;
    }

    @Override
    public final String toString() {
        // The label for the protection state differs from its field name, and null metadata prints
        // as "null" through string concatenation.
        return "DeviceSettings{"
                + "screenLockComplexity="
                + this.screenLockComplexity.toString()
                + ", "
                + "internalScreenLockComplexityMetadata="
                + this.internalScreenLockComplexityMetadata
                + ", "
                + "encryptionStatus="
                + this.encryptionStatus.toString()
                + ", "
                + "internalEncryptionStatusMetadata="
                + this.internalEncryptionStatusMetadata
                + ", "
                + "googlePlayProtectVerifyAppsState="
                + this.googlePlayProtectState.toString()
                + ", "
                + "internalGooglePlayProtectVerifyAppsStateMetadata="
                + this.internalGooglePlayProtectVerifyAppsStateMetadata
                + "}";
    }

    @Override
    public ScreenLockComplexity screenLockComplexity() {
        return this.screenLockComplexity;
    }
}
