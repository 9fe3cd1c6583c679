/*
 * Abstract immutable description of a managed device, built only through Builder, whose concrete
 * subclass is ManagedDeviceInfoBuilder. builder() creates that subclass and seeds the required
 * parts, so id, name, items and the three enum states start with defaults while every @Nullable
 * part starts unset. Each public setter for an optional part forwards to an abstract
 * package-private *Internal setter and returns the same builder, so calls chain on one object
 * until build() produces the value.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import javax.annotation.Nullable;

public abstract class ManagedDeviceInfo {

    /**
     * Package-private constructor, so only classes in this package can subclass it and callers
     * elsewhere must go through builder().
     */
    ManagedDeviceInfo() {
    }

    /**
     * builder() sets id and name to "", so an instance built without setId or setName has empty
     * strings here.
     */
    public abstract String getId();

    public abstract String getName();

    @Nullable
    abstract DeviceSettings getOwnerInfo();

    @Nullable
    abstract AppListing getSettings();

    /**
     * Eleven FieldMetadata slots, first through eleventh, share one type and differ only by which
     * getter and setter pair reaches them.
     */
    @Nullable
    abstract FieldMetadata getFirstSetting();

    @Nullable
    abstract StringValue getPolicy();

    @Nullable
    abstract FieldMetadata getSecondSetting();

    @Nullable
    abstract FieldMetadata getThirdSetting();

    @Nullable
    abstract FieldMetadata getFourthSetting();

    @Nullable
    abstract FieldMetadata getFifthSetting();

    @Nullable
    abstract FieldMetadata getSixthSetting();

    @Nullable
    abstract FieldMetadata getSeventhSetting();

    @Nullable
    abstract FieldMetadata getEighthSetting();

    @Nullable
    abstract FieldMetadata getNinthSetting();

    @Nullable
    abstract FieldMetadata getTenthSetting();

    @Nullable
    abstract FieldMetadata getEleventhSetting();


    @Nullable
    abstract DeviceSecurityStatus getAccount();


    /**
     * Never left unset, since builder() seeds an empty ImmutableList and setItems always stores an
     * ImmutableList copy.
     */
    public abstract ImmutableList<AppMetadata> getItems();


    @Nullable
    abstract NetworkSnapshot getHostInfo();

    /**
     * The three enum getters start as the UNSPECIFIED constant of their enum, set in builder().
     */
    public abstract OwnershipType getOwnership();

    public abstract ManagementMode getManagementMode();

    public abstract WorkProfileState getWorkProfileState();

    public static Builder builder() {
        ManagedDeviceInfoBuilder builder = new ManagedDeviceInfoBuilder();
        // Calls setItemsInternal directly with an empty list instead of setItems, which would copy
        // its argument.
        builder.setItemsInternal(ImmutableList.of());
        builder.setOwnership(OwnershipType.OWNERSHIP_UNSPECIFIED);
        builder.setManagementMode(ManagementMode.MANAGEMENT_MODE_UNSPECIFIED);
        builder.setId("");
        builder.setWorkProfileState(WorkProfileState.WORK_PROFILE_STATE_UNSPECIFIED);
        builder.setName("");
        return builder;
    }

    /**
     * The UNSPECIFIED constant of each enum is declared first and so has ordinal 0.
     */
    public enum OwnershipType {
        OWNERSHIP_UNSPECIFIED,
        COMPANY_OWNED,
        PERSONALLY_OWNED
    }

    public enum ManagementMode {
        MANAGEMENT_MODE_UNSPECIFIED,
        DEVICE_OWNER,
        PROFILE_OWNER,
        UNMANAGED
    }

    public enum WorkProfileState {
        WORK_PROFILE_STATE_UNSPECIFIED,
        WORK_PROFILE_PRESENT,
        WORK_PROFILE_NOT_PRESENT
    }

    /**
     * Abstract builder with a package-private constructor; the public optional-part setters ignore
     * the Builder returned by the internal setter and return this, so chaining always continues on
     * the object the caller holds.
     */
    public abstract static class Builder {

        Builder() {
        }

        /**
         * 生成
         *
         * @return ManagedDeviceInfo
         */
        public abstract ManagedDeviceInfo build();

        /**
         * 设置id
         *
         * @param id id
         * @return Builder
         */
        public abstract Builder setId(String id);

        /**
         * 设置名称
         *
         * @param name 名称
         * @return Builder
         */
        public abstract Builder setName(String name);

        /**
         * The internal setters accept null, and the public wrappers pass their argument on
         * unchecked, so setOwnerInfo(null) leaves that part null.
         */
        abstract Builder setOwnerInfoInternal(@Nullable DeviceSettings ownerInfo);

        /**
         * 设置拥有者信息
         *
         * @param ownerInfo 拥有者信息
         * @return Builder
         */
        public Builder setOwnerInfo(DeviceSettings ownerInfo) {
            this.setOwnerInfoInternal(ownerInfo);
            return this;
        }

        abstract Builder setSettingsInternal(@Nullable AppListing settings);

        /**
         * 设置包列表信息
         *
         * @param settings 信息
         * @return Builder
         */
        public Builder setSettings(AppListing settings) {
            this.setSettingsInternal(settings);
            return this;
        }

        abstract Builder setFirstSettingInternal(@Nullable FieldMetadata cpuInfo);

        /**
         * Unlike the other public setters, this one is final, so a subclass cannot override it.
         */
        public final Builder setFirstSetting(FieldMetadata cpuInfo) {
            this.setFirstSettingInternal(cpuInfo);
            return this;
        }

        abstract Builder setSecondSettingInternal(@Nullable FieldMetadata osInfo);

        public Builder setSecondSetting(FieldMetadata osInfo) {
            this.setSecondSettingInternal(osInfo);
            return this;
        }

        abstract Builder setThirdSettingInternal(@Nullable FieldMetadata settingInfo);

        public Builder setThirdSetting(FieldMetadata settingInfo) {
            this.setThirdSettingInternal(settingInfo);
            return this;
        }

        abstract Builder setFourthSettingInternal(@Nullable FieldMetadata settingInfo);

        public Builder setFourthSetting(FieldMetadata settingInfo) {
            this.setFourthSettingInternal(settingInfo);
            return this;
        }

        abstract Builder setFifthSettingInternal(@Nullable FieldMetadata settingInfo);

        public Builder setFifthSetting(FieldMetadata settingInfo) {
            this.setFifthSettingInternal(settingInfo);
            return this;
        }

        abstract Builder setSixthSettingInternal(@Nullable FieldMetadata settingInfo);

        public Builder setSixthSetting(FieldMetadata settingInfo) {
            this.setSixthSettingInternal(settingInfo);
            return this;
        }

        /**
         * Policy is the only StringValue part; its setter sits between the sixth and seventh
         * FieldMetadata setters.
         */
        abstract Builder setPolicyInternal(@Nullable StringValue policy);

        public Builder setPolicy(StringValue policy) {
            this.setPolicyInternal(policy);
            return this;
        }

        abstract Builder setSeventhSettingInternal(@Nullable FieldMetadata settingInfo);

        public Builder setSeventhSetting(FieldMetadata settingInfo) {
            this.setSeventhSettingInternal(settingInfo);
            return this;
        }

        abstract Builder setEighthSettingInternal(@Nullable FieldMetadata settingInfo);

        public Builder setEighthSetting(FieldMetadata settingInfo) {
            this.setEighthSettingInternal(settingInfo);
            return this;
        }

        abstract Builder setNinthSettingInternal(@Nullable FieldMetadata settingInfo);

        public Builder setNinthSetting(FieldMetadata settingInfo) {
            this.setNinthSettingInternal(settingInfo);
            return this;
        }

        abstract Builder setTenthSettingInternal(@Nullable FieldMetadata settingInfo);

        public Builder setTenthSetting(FieldMetadata settingInfo) {
            this.setTenthSettingInternal(settingInfo);
            return this;
        }

        /**
         * The eleventh slot is the last FieldMetadata slot; getEleventhSetting reads what this
         * stores.
         */
        abstract Builder setEleventhSettingInternal(@Nullable FieldMetadata settingInfo);

        public Builder setEleventhSetting(FieldMetadata settingInfo) {
            this.setEleventhSettingInternal(settingInfo);
            return this;
        }

        /**
         * Account holds a DeviceSecurityStatus and is read back through getAccount.
         */
        abstract Builder setAccountInternal(@Nullable DeviceSecurityStatus account);

        /**
         * 设置账户
         *
         * @param account 账户信息
         * @return Builder
         */
        public Builder setAccount(DeviceSecurityStatus account) {
            this.setAccountInternal(account);
            return this;
        }

        /**
         * Host info holds a NetworkSnapshot and is read back through getHostInfo.
         */
        abstract Builder setHostInfoInternal(@Nullable NetworkSnapshot hostInfo);

        /**
         * 设置网络信息
         *
         * @param hostInfo 网络信息
         * @return Builder
         */
        public Builder setHostInfo(NetworkSnapshot hostInfo) {
            this.setHostInfoInternal(hostInfo);
            return this;
        }

        /**
         * 设置包列表
         *
         * @param items 包列表
         * @return Builder
         */
        public Builder setItems(Iterable<AppMetadata> items) {
            // Takes any Iterable, but the stored value is always the ImmutableList made by
            // copyOf.
            this.setItemsInternal(ImmutableList.copyOf(items));
            return this;
        }

        /**
         * Uses the raw ImmutableList type, and builder() calls it directly for the empty default.
         */
        abstract Builder setItemsInternal(ImmutableList items);

        /**
         * 设置拥有者类型
         *
         * @param ownership 拥有者类型
         * @return Builder
         */
        public abstract Builder setOwnership(OwnershipType ownership);

        /**
         * 设置管理模式
         *
         * @param mode 管理模式
         * @return Builder
         */
        public abstract Builder setManagementMode(ManagementMode mode);

        /**
         * 设置工作状态
         *
         * @param state 状态
         * @return Builder
         */
        public abstract Builder setWorkProfileState(WorkProfileState state);
    }
}
