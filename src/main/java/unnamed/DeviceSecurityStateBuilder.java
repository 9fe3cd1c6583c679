/*
 * Collects three required enum properties and three optional detail fields, then builds a
 * DeviceSettingsValue from them. The setters for the required properties reject null at once,
 * while the detail setters accept null. build checks the required three again because a setter may
 * never have been called. Each setter returns this for chaining, so calls may come in any order
 * before build.
 */
package unnamed;

import javax.annotation.Nullable;

final class DeviceSecurityStateBuilder extends DeviceSettings.Builder {

    /**
     * encryptionStatus, the verify-apps state and screenLockComplexity are required; build fails
     * if any of them is still null.
     */
    private DeviceSettings.EncryptionStatus encryptionStatus;
    private DeviceSettings.GooglePlayProtectState googlePlayProtectVerifyAppsState;
    private DeviceSettings.ScreenLockComplexity screenLockComplexity;
    /**
     * The detail fields are optional: each stays null unless set, and a null is passed through to
     * the built value.
     */
    private FieldMetadata primaryDetail;
    private FieldMetadata extraDetail;
    private FieldMetadata secondaryDetail;

    @Override
    final DeviceSettings.Builder setPrimaryDetail(@Nullable FieldMetadata primaryDetail) {
        this.primaryDetail = primaryDetail;
        return this;
    }

    @Override
    final DeviceSettings.Builder setExtraDetail(@Nullable FieldMetadata extraDetail) {
        this.extraDetail = extraDetail;
        return this;
    }

    @Override
    final DeviceSettings.Builder setSecondaryDetail(@Nullable FieldMetadata secondaryDetail) {
        this.secondaryDetail = secondaryDetail;
        return this;
    }

    @Override
    public final DeviceSettings.Builder setEncryptionStatus(DeviceSettings.EncryptionStatus encryptionStatus) {
        // Rejects null at the call site instead of leaving the error for build.
        if (encryptionStatus == null) {
            throw new NullPointerException("Null encryptionStatus");
        }
        this.encryptionStatus = encryptionStatus;
        return this;
    }

    @Override
    public final DeviceSettings.Builder setGooglePlayProtectVerifyAppsState(DeviceSettings.GooglePlayProtectState googlePlayProtectVerifyAppsState) {
        if (googlePlayProtectVerifyAppsState == null) {
            throw new NullPointerException("Null googlePlayProtectVerifyAppsState");
        }
        this.googlePlayProtectVerifyAppsState = googlePlayProtectVerifyAppsState;
        return this;
    }

    @Override
    public final DeviceSettings.Builder setScreenLockComplexity(DeviceSettings.ScreenLockComplexity screenLockComplexity) {
        if (screenLockComplexity == null) {
            throw new NullPointerException("Null screenLockComplexity");
        }
        this.screenLockComplexity = screenLockComplexity;
        return this;
    }

    @Override
    public final DeviceSettings build() {
        if (this.screenLockComplexity == null
                || this.encryptionStatus == null
                || this.googlePlayProtectVerifyAppsState == null) {
            // Lists every missing name, not just the first, each with a leading space; e.g. with
            // only screenLockComplexity set the message is "Missing required properties:
            // encryptionStatus googlePlayProtectVerifyAppsState".
            StringBuilder missing = new StringBuilder();
            if (this.screenLockComplexity == null) {
                missing.append(" screenLockComplexity");
            }
            if (this.encryptionStatus == null) {
                missing.append(" encryptionStatus");
            }
            if (this.googlePlayProtectVerifyAppsState == null) {
                missing.append(" googlePlayProtectVerifyAppsState");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // The argument order mixes required and optional values and differs from the field order,
        // and the last argument is always null here.
        return new DeviceSettingsValue(screenLockComplexity, secondaryDetail, encryptionStatus, primaryDetail, googlePlayProtectVerifyAppsState, extraDetail, null);
    }

}
