/*
 * Value object for a managed-device report: the constructor stores each value beside its
 * FieldMetadata, accessors return them, and equals, hashCode and toString cover all twenty-two
 * final fields in the same order. Six values (applicationReports, ownership, managementMode,
 * managementAppPackageName, workProfileState, volatileDeviceId) have public accessors and no
 * @Nullable mark, and those three methods dereference them directly, so they must be non-null. The
 * other values and every metadata field are @Nullable and are read through package-private final
 * accessors. equals accepts any ManagedDeviceInfo and reads the other side only through its
 * accessors.
 */
package unnamed;

import javax.annotation.Nullable;

final class DeviceReport extends ManagedDeviceInfo {

    @Nullable
    private final SoftwareInfo internalSoftwareInfo;
    @Nullable
    private final FieldMetadata internalSoftwareInfoMetadata;
    @Nullable
    private final HardwareInfo internalHardwareInfo;
    @Nullable
    private final FieldMetadata internalHardwareInfoMetadata;
    private final ReadOnlyList<ApplicationReport> applicationReports;
    @Nullable
    private final FieldMetadata internalApplicationReportsMetadata;
    @Nullable
    private final DeviceNetworkInfo internalNetworkInfo;
    @Nullable
    private final FieldMetadata internalNetworkInfoMetadata;
    @Nullable
    private final DeviceSettings internalDeviceSettings;
    @Nullable
    private final FieldMetadata internalDeviceSettingsMetadata;
    /**
     * Ownership, management mode and work-profile state are nested ManagedDeviceInfo types, and
     * each is dereferenced without a null check, like applicationReports.
     */
    private final ManagedDeviceInfo.Ownership ownership;
    @Nullable
    private final FieldMetadata internalOwnershipMetadata;
    private final ManagedDeviceInfo.ManagementMode managementMode;
    @Nullable
    private final FieldMetadata internalManagementModeMetadata;
    /**
     * Compared with String.equals and hashed with String.hashCode, so two reports whose package
     * names differ only in letter case are unequal.
     */
    private final String managementAppPackageName;
    @Nullable
    private final FieldMetadata internalManagementAppPackageNameMetadata;
    private final ManagedDeviceInfo.WorkProfileState workProfileState;
    @Nullable
    private final FieldMetadata internalWorkProfileStateMetadata;
    @Nullable
    private final ManagementProviderInfo internalManagementProviderInfo;
    @Nullable
    private final FieldMetadata internalManagementProviderInfoMetadata;
    /**
     * Must be non-null for the same reason, and it takes part in equality, so two reports that
     * differ only in this id are unequal.
     */
    private final String volatileDeviceId;
    @Nullable
    private final FieldMetadata internalVolatileDeviceIdMetadata;

    /**
     * Stores each value and metadata argument in the field of the same name with no null check or
     * copy, so the six non-null values must be checked before this call.
     */
    DeviceReport(SoftwareInfo internalSoftwareInfo, FieldMetadata internalSoftwareInfoMetadata,
            HardwareInfo internalHardwareInfo, FieldMetadata internalHardwareInfoMetadata,
            ReadOnlyList<ApplicationReport> applicationReports, FieldMetadata internalApplicationReportsMetadata,
            DeviceNetworkInfo internalNetworkInfo, FieldMetadata internalNetworkInfoMetadata,
            DeviceSettings internalDeviceSettings, FieldMetadata internalDeviceSettingsMetadata,
            ManagedDeviceInfo.Ownership ownership, FieldMetadata internalOwnershipMetadata,
            ManagedDeviceInfo.ManagementMode managementMode, FieldMetadata internalManagementModeMetadata,
            String managementAppPackageName, FieldMetadata internalManagementAppPackageNameMetadata,
            ManagedDeviceInfo.WorkProfileState workProfileState, FieldMetadata internalWorkProfileStateMetadata,
            ManagementProviderInfo internalManagementProviderInfo,
            FieldMetadata internalManagementProviderInfoMetadata, String volatileDeviceId,
            FieldMetadata internalVolatileDeviceIdMetadata, DeviceReportAccessor accessor) {
        this.internalSoftwareInfo = internalSoftwareInfo;
        this.internalSoftwareInfoMetadata = internalSoftwareInfoMetadata;
        this.internalHardwareInfo = internalHardwareInfo;
        this.internalHardwareInfoMetadata = internalHardwareInfoMetadata;
        this.applicationReports = applicationReports;
        this.internalApplicationReportsMetadata = internalApplicationReportsMetadata;
        this.internalNetworkInfo = internalNetworkInfo;
        this.internalNetworkInfoMetadata = internalNetworkInfoMetadata;
        this.internalDeviceSettings = internalDeviceSettings;
        this.internalDeviceSettingsMetadata = internalDeviceSettingsMetadata;
        this.ownership = ownership;
        this.internalOwnershipMetadata = internalOwnershipMetadata;
        this.managementMode = managementMode;
        this.internalManagementModeMetadata = internalManagementModeMetadata;
        this.managementAppPackageName = managementAppPackageName;
        this.internalManagementAppPackageNameMetadata = internalManagementAppPackageNameMetadata;
        this.workProfileState = workProfileState;
        this.internalWorkProfileStateMetadata = internalWorkProfileStateMetadata;
        this.internalManagementProviderInfo = internalManagementProviderInfo;
        this.internalManagementProviderInfoMetadata = internalManagementProviderInfoMetadata;
        this.volatileDeviceId = volatileDeviceId;
        this.internalVolatileDeviceIdMetadata = internalVolatileDeviceIdMetadata;
    }

    /**
     * Public accessors such as this one return the non-null fields; equals also reads them from
     * the other object.
     */
    @Override
    public ReadOnlyList<ApplicationReport> applicationReports() {
        return applicationReports;
    }

    @Override
    public String managementAppPackageName() {
        return managementAppPackageName;
    }

    @Override
    public ManagedDeviceInfo.ManagementMode managementMode() {
        return managementMode;
    }

    @Override
    public ManagedDeviceInfo.Ownership ownership() {
        return ownership;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity shortcut: the same object is equal without comparing any field.
        if (o == this) {
            return true;
        }
        // The test is against the ManagedDeviceInfo supertype, so another implementation returning
        // the same accessor values compares equal to this report.
        if (o instanceof ManagedDeviceInfo) {
            ManagedDeviceInfo that = (ManagedDeviceInfo) o;
            // Fields are compared in declaration order, and the && chain stops at the first
            // mismatch. For @Nullable fields null equals only null, otherwise equals is delegated,
            // and the six non-null fields call equals directly. Example: if this
            // internalSoftwareInfo is null and the other one is not, the first term is false and
            // no other field is read.
            return (internalSoftwareInfo == null ? that.internalSoftwareInfo() == null
                            : internalSoftwareInfo.equals(that.internalSoftwareInfo()))
                    && (internalSoftwareInfoMetadata == null ? that.internalSoftwareInfoMetadata() == null
                            : internalSoftwareInfoMetadata.equals(that.internalSoftwareInfoMetadata()))
                    && (internalHardwareInfo == null ? that.internalHardwareInfo() == null
                            : internalHardwareInfo.equals(that.internalHardwareInfo()))
                    && (internalHardwareInfoMetadata == null ? that.internalHardwareInfoMetadata() == null
                            : internalHardwareInfoMetadata.equals(that.internalHardwareInfoMetadata()))
                    && applicationReports.equals(that.applicationReports())
                    && (internalApplicationReportsMetadata == null ? that.internalApplicationReportsMetadata() == null
                            : internalApplicationReportsMetadata.equals(that.internalApplicationReportsMetadata()))
                    && (internalNetworkInfo == null ? that.internalNetworkInfo() == null
                            : internalNetworkInfo.equals(that.internalNetworkInfo()))
                    && (internalNetworkInfoMetadata == null ? that.internalNetworkInfoMetadata() == null
                            : internalNetworkInfoMetadata.equals(that.internalNetworkInfoMetadata()))
                    && (internalDeviceSettings == null ? that.internalDeviceSettings() == null
                            : internalDeviceSettings.equals(that.internalDeviceSettings()))
                    && (internalDeviceSettingsMetadata == null ? that.internalDeviceSettingsMetadata() == null
                            : internalDeviceSettingsMetadata.equals(that.internalDeviceSettingsMetadata()))
                    && ownership.equals(that.ownership())
                    && (internalOwnershipMetadata == null ? that.internalOwnershipMetadata() == null
                            : internalOwnershipMetadata.equals(that.internalOwnershipMetadata()))
                    && managementMode.equals(that.managementMode())
                    && (internalManagementModeMetadata == null ? that.internalManagementModeMetadata() == null
                            : internalManagementModeMetadata.equals(that.internalManagementModeMetadata()))
                    && managementAppPackageName.equals(that.managementAppPackageName())
                    && (internalManagementAppPackageNameMetadata == null
                            ? that.internalManagementAppPackageNameMetadata() == null
                            : internalManagementAppPackageNameMetadata.equals(
                                    that.internalManagementAppPackageNameMetadata()))
                    && workProfileState.equals(that.workProfileState())
                    && (internalWorkProfileStateMetadata == null ? that.internalWorkProfileStateMetadata() == null
                            : internalWorkProfileStateMetadata.equals(that.internalWorkProfileStateMetadata()))
                    && (internalManagementProviderInfo == null ? that.internalManagementProviderInfo() == null
                            : internalManagementProviderInfo.equals(that.internalManagementProviderInfo()))
                    && (internalManagementProviderInfoMetadata == null
                            ? that.internalManagementProviderInfoMetadata() == null
                            : internalManagementProviderInfoMetadata.equals(
                                    that.internalManagementProviderInfoMetadata()))
                    && volatileDeviceId.equals(that.volatileDeviceId())
                    && (internalVolatileDeviceIdMetadata == null ? that.internalVolatileDeviceIdMetadata() == null
                            : internalVolatileDeviceIdMetadata.equals(that.internalVolatileDeviceIdMetadata()));
        }
        // Any argument that is not a ManagedDeviceInfo is unequal, including null, since
        // instanceof is false for null.
        return false;
    }

    @Override
    public ManagedDeviceInfo.WorkProfileState workProfileState() {
        return workProfileState;
    }

    @Override
    @Nullable
    final DeviceSettings internalDeviceSettings() {
        return internalDeviceSettings;
    }

    @Override
    @Nullable
    final HardwareInfo internalHardwareInfo() {
        return internalHardwareInfo;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and, for each field in the order equals uses, multiplies by 1000003 and XORs
        // in the field's hash, using 0 for a null @Nullable field. The int arithmetic wraps: with
        // both software fields null, h is 1000003 after the first multiply and becomes -721379959
        // at the second, because 1000003 × 1000003 = 1000006000009 overflows.
        int h = 1;
        h *= 1000003;
        h ^= internalSoftwareInfo == null ? 0 : internalSoftwareInfo.hashCode();
        h *= 1000003;
        h ^= internalSoftwareInfoMetadata == null ? 0 : internalSoftwareInfoMetadata.hashCode();
        h *= 1000003;
        h ^= internalHardwareInfo == null ? 0 : internalHardwareInfo.hashCode();
        h *= 1000003;
        h ^= internalHardwareInfoMetadata == null ? 0 : internalHardwareInfoMetadata.hashCode();
        h *= 1000003;
        // Non-null fields are hashed without a null check, matching their direct equals calls.
        h ^= applicationReports.hashCode();
        h *= 1000003;
        h ^= internalApplicationReportsMetadata == null ? 0 : internalApplicationReportsMetadata.hashCode();
        h *= 1000003;
        h ^= internalNetworkInfo == null ? 0 : internalNetworkInfo.hashCode();
        h *= 1000003;
        h ^= internalNetworkInfoMetadata == null ? 0 : internalNetworkInfoMetadata.hashCode();
        h *= 1000003;
        h ^= internalDeviceSettings == null ? 0 : internalDeviceSettings.hashCode();
        h *= 1000003;
        h ^= internalDeviceSettingsMetadata == null ? 0 : internalDeviceSettingsMetadata.hashCode();
        h *= 1000003;
        h ^= ownership.hashCode();
        h *= 1000003;
        h ^= internalOwnershipMetadata == null ? 0 : internalOwnershipMetadata.hashCode();
        h *= 1000003;
        h ^= managementMode.hashCode();
        h *= 1000003;
        h ^= internalManagementModeMetadata == null ? 0 : internalManagementModeMetadata.hashCode();
        h *= 1000003;
        h ^= managementAppPackageName.hashCode();
        h *= 1000003;
        h ^= internalManagementAppPackageNameMetadata == null ? 0
                : internalManagementAppPackageNameMetadata.hashCode();
        h *= 1000003;
        h ^= workProfileState.hashCode();
        h *= 1000003;
        h ^= internalWorkProfileStateMetadata == null ? 0 : internalWorkProfileStateMetadata.hashCode();
        h *= 1000003;
        h ^= internalManagementProviderInfo == null ? 0 : internalManagementProviderInfo.hashCode();
        h *= 1000003;
        h ^= internalManagementProviderInfoMetadata == null ? 0 : internalManagementProviderInfoMetadata.hashCode();
        h *= 1000003;
        h ^= volatileDeviceId.hashCode();
        h *= 1000003;
        h ^= internalVolatileDeviceIdMetadata == null ? 0 : internalVolatileDeviceIdMetadata.hashCode();
        // Equal reports give equal hashes because the same fields feed both methods; another
        // ManagedDeviceInfo type that can equal this one has to use this same formula to keep the
        // hash contract.
        return h;
    }

    @Override
    @Nullable
    final ManagementProviderInfo internalManagementProviderInfo() {
        return internalManagementProviderInfo;
    }

    /**
     * Metadata accessors like this one return the stored FieldMetadata or null, and equals
     * compares each against the other object's accessor of the same name.
     */
    @Override
    @Nullable
    final FieldMetadata internalApplicationReportsMetadata() {
        return internalApplicationReportsMetadata;
    }

    @Override
    @Nullable
    final FieldMetadata internalDeviceSettingsMetadata() {
        return internalDeviceSettingsMetadata;
    }

    @Override
    @Nullable
    final FieldMetadata internalHardwareInfoMetadata() {
        return internalHardwareInfoMetadata;
    }

    @Override
    @Nullable
    final FieldMetadata internalManagementAppPackageNameMetadata() {
        return internalManagementAppPackageNameMetadata;
    }

    @Override
    @Nullable
    final FieldMetadata internalManagementModeMetadata() {
        return internalManagementModeMetadata;
    }

    @Override
    @Nullable
    final FieldMetadata internalManagementProviderInfoMetadata() {
        return internalManagementProviderInfoMetadata;
    }

    @Override
    @Nullable
    final FieldMetadata internalNetworkInfoMetadata() {
        return internalNetworkInfoMetadata;
    }

    @Override
    @Nullable
    final FieldMetadata internalOwnershipMetadata() {
        return internalOwnershipMetadata;
    }

    @Override
    @Nullable
    final FieldMetadata internalSoftwareInfoMetadata() {
        return internalSoftwareInfoMetadata;
    }

    @Override
    @Nullable
    final FieldMetadata internalVolatileDeviceIdMetadata() {
        return internalVolatileDeviceIdMetadata;
    }

    @Override
    @Nullable
    final FieldMetadata internalWorkProfileStateMetadata() {
        return internalWorkProfileStateMetadata;
    }

    @Override
    public final String toString() {
        // Labels each field by name inside a Device{...} prefix, not the class name. @Nullable
        // fields are concatenated and print as null, while applicationReports, ownership,
        // managementMode and workProfileState call toString() explicitly and would throw if null.
        return "Device{internalSoftwareInfo=" + internalSoftwareInfo
                + ", internalSoftwareInfoMetadata=" + internalSoftwareInfoMetadata
                + ", internalHardwareInfo=" + internalHardwareInfo
                + ", internalHardwareInfoMetadata=" + internalHardwareInfoMetadata
                + ", applicationReports=" + applicationReports.toString()
                + ", internalApplicationReportsMetadata=" + internalApplicationReportsMetadata
                + ", internalNetworkInfo=" + internalNetworkInfo
                + ", internalNetworkInfoMetadata=" + internalNetworkInfoMetadata
                + ", internalDeviceSettings=" + internalDeviceSettings
                + ", internalDeviceSettingsMetadata=" + internalDeviceSettingsMetadata
                + ", ownership=" + ownership.toString()
                + ", internalOwnershipMetadata=" + internalOwnershipMetadata
                + ", managementMode=" + managementMode.toString()
                + ", internalManagementModeMetadata=" + internalManagementModeMetadata
                + ", managementAppPackageName=" + managementAppPackageName
                + ", internalManagementAppPackageNameMetadata=" + internalManagementAppPackageNameMetadata
                + ", workProfileState=" + workProfileState.toString()
                + ", internalWorkProfileStateMetadata=" + internalWorkProfileStateMetadata
                + ", internalManagementProviderInfo=" + internalManagementProviderInfo
                + ", internalManagementProviderInfoMetadata=" + internalManagementProviderInfoMetadata
                + ", volatileDeviceId=" + volatileDeviceId
                + ", internalVolatileDeviceIdMetadata=" + internalVolatileDeviceIdMetadata + "}";
    }

    @Override
    @Nullable
    final DeviceNetworkInfo internalNetworkInfo() {
        return internalNetworkInfo;
    }

    @Override
    @Nullable
    final SoftwareInfo internalSoftwareInfo() {
        return internalSoftwareInfo;
    }

    /**
     * Returns the id used in equals, hashCode and toString; it is never null when the constructor
     * received a non-null value.
     */
    @Override
    public final String volatileDeviceId() {
        return volatileDeviceId;
    }

}
