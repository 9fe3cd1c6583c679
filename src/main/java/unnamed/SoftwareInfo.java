/*
 * A DeviceSecurityStatus with final fields. It holds version strings and numbers, a system update
 * record, two lists of security patch records, and a nullable FieldMetadata next to each of these.
 * The constructor stores its arguments as given. Public getters return the value fields, and
 * package-private getters return the metadata and the system update record. Getter names do not
 * match field names, so each getter's pairing is fixed only by the field it returns. equals,
 * hashCode and toString all cover the sixteen fields, and equals reads the other object only
 * through DeviceSecurityStatus getters, so any DeviceSecurityStatus with matching values compares
 * equal.
 */
package unnamed;

import javax.annotation.Nullable;

final class SoftwareInfo extends DeviceSecurityStatus {
    private final String androidVersion;

    /**
     * Metadata for androidVersion, which getBasebandInfo returns.
     */
    private final @Nullable FieldMetadata internalAndroidVersionMetadata;

    /**
     * The only nullable value field. getSystemUpdate returns it, and getAppInfo returns its
     * metadata.
     */
    private final @Nullable SystemUpdateInfo internalSystemUpdateInfo;

    private final @Nullable FieldMetadata internalSystemUpdateInfoMetadata;

    private final @Nullable FieldMetadata internalAndroidSdkVersionMetadata;

    /**
     * getPatchYear returns this, and getBootloaderInfo returns its metadata.
     */
    private final Integer androidSdkVersion;

    private final @Nullable FieldMetadata internalAndroidDevicePolicyVersionNameMetadata;

    /**
     * getBuildFingerprint returns this, and getModemInfo returns its metadata.
     */
    private final String androidDevicePolicyVersionName;

    private final @Nullable FieldMetadata internalAndroidDevicePolicyVersionCodeMetadata;

    /**
     * getSdkVersion returns this, and getKernelInfo returns its metadata.
     */
    private final Integer androidDevicePolicyVersionCode;

    /**
     * getComponentPatches returns this, and getSecurityPatchDate returns its metadata.
     */
    private final ImmutableList<SecurityPatchInfo> deviceSecurityPatchInfos;

    private final @Nullable FieldMetadata internalDeviceSecurityPatchInfosMetadata;

    private final @Nullable FieldMetadata internalPublishedSecurityPatchInfosMetadata;

    /**
     * getSystemComponents returns this, and getVendorInfo returns its metadata.
     */
    private final ImmutableList<SecurityPatchInfo> publishedSecurityPatchInfos;

    private final @Nullable FieldMetadata internalWebviewPackageMetadata;

    /**
     * getDeviceModel returns this, and getPlayServicesInfo returns its metadata.
     */
    private final String webviewPackage;

    SoftwareInfo(
            String androidVersion,
            @Nullable FieldMetadata internalAndroidVersionMetadata,
            Integer androidDevicePolicyVersionCode,
            @Nullable FieldMetadata internalAndroidDevicePolicyVersionCodeMetadata,
            String androidDevicePolicyVersionName,
            @Nullable FieldMetadata internalAndroidDevicePolicyVersionNameMetadata,
            Integer androidSdkVersion,
            @Nullable FieldMetadata internalAndroidSdkVersionMetadata,
            @Nullable SystemUpdateInfo internalSystemUpdateInfo,
            @Nullable FieldMetadata internalSystemUpdateInfoMetadata,
            String webviewPackage,
            @Nullable FieldMetadata internalWebviewPackageMetadata,
            ImmutableList<SecurityPatchInfo> publishedSecurityPatchInfos,
            @Nullable FieldMetadata internalPublishedSecurityPatchInfosMetadata,
            ImmutableList<SecurityPatchInfo> deviceSecurityPatchInfos,
            @Nullable FieldMetadata internalDeviceSecurityPatchInfosMetadata,
            ConstructorAccessMarker marker) {
        // Each argument is assigned as given, with no null checks. The parameter order differs
        // from the field declaration order, so callers must follow the parameter list and not the
        // field list.
        this.androidVersion = androidVersion;
        this.internalAndroidVersionMetadata = internalAndroidVersionMetadata;
        this.androidDevicePolicyVersionCode = androidDevicePolicyVersionCode;
        this.internalAndroidDevicePolicyVersionCodeMetadata =
                internalAndroidDevicePolicyVersionCodeMetadata;
        this.androidDevicePolicyVersionName = androidDevicePolicyVersionName;
        this.internalAndroidDevicePolicyVersionNameMetadata =
                internalAndroidDevicePolicyVersionNameMetadata;
        this.androidSdkVersion = androidSdkVersion;
        this.internalAndroidSdkVersionMetadata = internalAndroidSdkVersionMetadata;
        this.internalSystemUpdateInfo = internalSystemUpdateInfo;
        this.internalSystemUpdateInfoMetadata = internalSystemUpdateInfoMetadata;
        this.webviewPackage = webviewPackage;
        this.internalWebviewPackageMetadata = internalWebviewPackageMetadata;
        this.publishedSecurityPatchInfos = publishedSecurityPatchInfos;
        this.internalPublishedSecurityPatchInfosMetadata =
                internalPublishedSecurityPatchInfosMetadata;
        this.deviceSecurityPatchInfos = deviceSecurityPatchInfos;
        this.internalDeviceSecurityPatchInfosMetadata = internalDeviceSecurityPatchInfosMetadata;
    }

    @Override
    public String getPatchLevel() {
        // Returns androidVersion, and the getters below likewise return whatever field they read,
        // whatever their names suggest.
        return androidVersion;
    }

    @Override
    final @Nullable FieldMetadata getBasebandInfo() {
        // Package-private, like the other metadata getters, so only code in this package can reach
        // the metadata.
        return internalAndroidVersionMetadata;
    }

    @Override
    public Integer getSdkVersion() {
        // Returns androidDevicePolicyVersionCode.
        return androidDevicePolicyVersionCode;
    }

    @Override
    final @Nullable FieldMetadata getKernelInfo() {
        return internalAndroidDevicePolicyVersionCodeMetadata;
    }

    @Override
    public String getBuildFingerprint() {
        // Returns androidDevicePolicyVersionName.
        return androidDevicePolicyVersionName;
    }

    @Override
    final @Nullable FieldMetadata getModemInfo() {
        return internalAndroidDevicePolicyVersionNameMetadata;
    }

    @Override
    public Integer getPatchYear() {
        // Returns androidSdkVersion.
        return androidSdkVersion;
    }

    @Override
    final @Nullable FieldMetadata getBootloaderInfo() {
        return internalAndroidSdkVersionMetadata;
    }

    @Override
    final @Nullable SystemUpdateInfo getSystemUpdate() {
        // Returns the system update record itself, and getAppInfo returns its metadata.
        return internalSystemUpdateInfo;
    }

    @Override
    final @Nullable FieldMetadata getAppInfo() {
        return internalSystemUpdateInfoMetadata;
    }

    @Override
    public String getDeviceModel() {
        // Returns webviewPackage.
        return webviewPackage;
    }

    @Override
    final @Nullable FieldMetadata getPlayServicesInfo() {
        return internalWebviewPackageMetadata;
    }

    @Override
    public ImmutableList<SecurityPatchInfo> getSystemComponents() {
        // Returns publishedSecurityPatchInfos, while getComponentPatches returns the device list.
        return publishedSecurityPatchInfos;
    }

    @Override
    final @Nullable FieldMetadata getVendorInfo() {
        return internalPublishedSecurityPatchInfosMetadata;
    }

    @Override
    public ImmutableList<SecurityPatchInfo> getComponentPatches() {
        // Returns deviceSecurityPatchInfos.
        return deviceSecurityPatchInfos;
    }

    @Override
    final @Nullable FieldMetadata getSecurityPatchDate() {
        return internalDeviceSecurityPatchInfosMetadata;
    }

    @Override
    public final String toString() {
        // Labels use field names rather than getter names and follow the constructor's parameter
        // order. A null field prints as "null".
        return "SoftwareInfo{"
                + "androidVersion="
                + androidVersion
                + ", internalAndroidVersionMetadata="
                + internalAndroidVersionMetadata
                + ", androidDevicePolicyVersionCode="
                + androidDevicePolicyVersionCode
                + ", internalAndroidDevicePolicyVersionCodeMetadata="
                + internalAndroidDevicePolicyVersionCodeMetadata
                + ", androidDevicePolicyVersionName="
                + androidDevicePolicyVersionName
                + ", internalAndroidDevicePolicyVersionNameMetadata="
                + internalAndroidDevicePolicyVersionNameMetadata
                + ", androidSdkVersion="
                + androidSdkVersion
                + ", internalAndroidSdkVersionMetadata="
                + internalAndroidSdkVersionMetadata
                + ", internalSystemUpdateInfo="
                + internalSystemUpdateInfo
                + ", internalSystemUpdateInfoMetadata="
                + internalSystemUpdateInfoMetadata
                + ", webviewPackage="
                + webviewPackage
                + ", internalWebviewPackageMetadata="
                + internalWebviewPackageMetadata
                + ", publishedSecurityPatchInfos="
                + publishedSecurityPatchInfos
                + ", internalPublishedSecurityPatchInfosMetadata="
                + internalPublishedSecurityPatchInfosMetadata
                + ", deviceSecurityPatchInfos="
                + deviceSecurityPatchInfos
                + ", internalDeviceSecurityPatchInfosMetadata="
                + internalDeviceSecurityPatchInfosMetadata
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        // Same instance, so the field comparisons are skipped.
        if (o == this) {
            return true;
        }
        // Accepts any DeviceSecurityStatus, not just SoftwareInfo, and compares each field with
        // the getter that returns the matching field.
        if (o instanceof DeviceSecurityStatus) {
            DeviceSecurityStatus that = (DeviceSecurityStatus) o;
            // Value fields are compared with equals called on this side, which relies on them
            // being non-null. Metadata and the system update record use a null-safe test, where
            // null matches only null. The && chain stops at the first mismatch.
            return this.androidVersion.equals(that.getPatchLevel())
                    && (this.internalAndroidVersionMetadata == null
                            ? that.getBasebandInfo() == null
                            : this.internalAndroidVersionMetadata.equals(that.getBasebandInfo()))
                    && this.androidDevicePolicyVersionCode.equals(that.getSdkVersion())
                    && (this.internalAndroidDevicePolicyVersionCodeMetadata == null
                            ? that.getKernelInfo() == null
                            : this.internalAndroidDevicePolicyVersionCodeMetadata.equals(
                                    that.getKernelInfo()))
                    && this.androidDevicePolicyVersionName.equals(that.getBuildFingerprint())
                    && (this.internalAndroidDevicePolicyVersionNameMetadata == null
                            ? that.getModemInfo() == null
                            : this.internalAndroidDevicePolicyVersionNameMetadata.equals(
                                    that.getModemInfo()))
                    && this.androidSdkVersion.equals(that.getPatchYear())
                    && (this.internalAndroidSdkVersionMetadata == null
                            ? that.getBootloaderInfo() == null
                            : this.internalAndroidSdkVersionMetadata.equals(
                                    that.getBootloaderInfo()))
                    && (this.internalSystemUpdateInfo == null
                            ? that.getSystemUpdate() == null
                            : this.internalSystemUpdateInfo.equals(that.getSystemUpdate()))
                    && (this.internalSystemUpdateInfoMetadata == null
                            ? that.getAppInfo() == null
                            : this.internalSystemUpdateInfoMetadata.equals(that.getAppInfo()))
                    && this.webviewPackage.equals(that.getDeviceModel())
                    && (this.internalWebviewPackageMetadata == null
                            ? that.getPlayServicesInfo() == null
                            : this.internalWebviewPackageMetadata.equals(
                                    that.getPlayServicesInfo()))
                    && this.publishedSecurityPatchInfos.equals(that.getSystemComponents())
                    && (this.internalPublishedSecurityPatchInfosMetadata == null
                            ? that.getVendorInfo() == null
                            : this.internalPublishedSecurityPatchInfosMetadata.equals(
                                    that.getVendorInfo()))
                    && this.deviceSecurityPatchInfos.equals(that.getComponentPatches())
                    && (this.internalDeviceSecurityPatchInfosMetadata == null
                            ? that.getSecurityPatchDate() == null
                            : this.internalDeviceSecurityPatchInfosMetadata.equals(
                                    that.getSecurityPatchDate()));
        }
        // Objects that are not a DeviceSecurityStatus never match, and neither does null, because
        // instanceof is false for null.
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1, and for each field in constructor order multiplies by 1000003 and then XORs
        // in that field's hash. After the first two steps h is 1000003 XOR
        // androidVersion.hashCode(). int multiplication wraps on overflow.
        int h = 1;
        h *= 1000003;
        h ^= this.androidVersion.hashCode();
        h *= 1000003;
        // A null nullable field contributes 0, the same as a non-null value whose hash is 0.
        h ^=
                (this.internalAndroidVersionMetadata == null
                        ? 0
                        : this.internalAndroidVersionMetadata.hashCode());
        h *= 1000003;
        h ^= this.androidDevicePolicyVersionCode.hashCode();
        h *= 1000003;
        h ^=
                (this.internalAndroidDevicePolicyVersionCodeMetadata == null
                        ? 0
                        : this.internalAndroidDevicePolicyVersionCodeMetadata.hashCode());
        h *= 1000003;
        h ^= this.androidDevicePolicyVersionName.hashCode();
        h *= 1000003;
        h ^=
                (this.internalAndroidDevicePolicyVersionNameMetadata == null
                        ? 0
                        : this.internalAndroidDevicePolicyVersionNameMetadata.hashCode());
        h *= 1000003;
        h ^= this.androidSdkVersion.hashCode();
        h *= 1000003;
        h ^=
                (this.internalAndroidSdkVersionMetadata == null
                        ? 0
                        : this.internalAndroidSdkVersionMetadata.hashCode());
        h *= 1000003;
        // The system update record is hashed with the same null check as the metadata fields.
        h ^=
                (this.internalSystemUpdateInfo == null
                        ? 0
                        : this.internalSystemUpdateInfo.hashCode());
        h *= 1000003;
        h ^=
                (this.internalSystemUpdateInfoMetadata == null
                        ? 0
                        : this.internalSystemUpdateInfoMetadata.hashCode());
        h *= 1000003;
        h ^= this.webviewPackage.hashCode();
        h *= 1000003;
        h ^=
                (this.internalWebviewPackageMetadata == null
                        ? 0
                        : this.internalWebviewPackageMetadata.hashCode());
        h *= 1000003;
        h ^= this.publishedSecurityPatchInfos.hashCode();
        h *= 1000003;
        h ^=
                (this.internalPublishedSecurityPatchInfosMetadata == null
                        ? 0
                        : this.internalPublishedSecurityPatchInfosMetadata.hashCode());
        h *= 1000003;
        h ^= this.deviceSecurityPatchInfos.hashCode();
        h *= 1000003;
        h ^=
                (this.internalDeviceSecurityPatchInfosMetadata == null
                        ? 0
                        : this.internalDeviceSecurityPatchInfosMetadata.hashCode());
        // Equal SoftwareInfo objects always hash alike, because equals and hashCode use the same
        // sixteen fields.
        return h;
    }
}
