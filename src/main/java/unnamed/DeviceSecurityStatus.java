/*
 * Immutable value types describing a device's security state, built through AutoValue builders.
 * The top-level status holds model, SDK and patch fields, two lists of SecurityPatchInfo, optional
 * FieldMetadata entries and an optional SystemUpdateInfo. Each type has a factory returning a
 * builder already filled with defaults, so required properties have values before the caller sets
 * any. Optional fields use a package-private nullable setter wrapped by a public one, and their
 * getters are package-private. ComponentVersion is a one-of holding nothing, a string, or
 * VersionNumbers.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import java.time.Instant;
import java.util.Objects;

import javax.annotation.Nullable;

public abstract class DeviceSecurityStatus {
  /**
   * Package-private constructor, so only classes in this package, such as the AutoValue
   * implementation, can subclass.
   */
  DeviceSecurityStatus() {}

  /**
   * Defaults are empty strings for model, fingerprint and patch level, 0 for SDK version and patch
   * year, and empty lists for both patch lists. The nine nullable properties are left unset and
   * read back as null.
   */
  public static DeviceSecurityStatusBuilder createDefault() {
    AutoValue_DeviceSecurityStatus.Builder builder = new AutoValue_DeviceSecurityStatus.Builder();
    builder.setDeviceModel("");
    builder.setSdkVersion(0);
    builder.setBuildFingerprint("");
    builder.setPatchYear(0);
    builder.setPatchLevel("");
    builder.setSystemComponentList(ImmutableList.of());
    builder.setComponentPatchList(ImmutableList.of());
    return builder;
  }

  /**
   * Boxed Integer. The createDefault value is 0, so a status built without setting it reports 0
   * rather than null.
   */
  public abstract Integer getSdkVersion();

  public abstract String getBuildFingerprint();

  public abstract Integer getPatchYear();

  public abstract String getPatchLevel();

  public abstract ImmutableList<SecurityPatchInfo> getComponentPatches();

  public abstract ImmutableList<SecurityPatchInfo> getSystemComponents();

  public abstract String getDeviceModel();

  /**
   * Package-private, so code outside this package cannot read it, and null unless setKernelInfo
   * was called. The same holds for the other nullable getters below.
   */
  @Nullable
  abstract FieldMetadata getKernelInfo();

  @Nullable
  abstract FieldMetadata getModemInfo();

  @Nullable
  abstract FieldMetadata getBootloaderInfo();

  @Nullable
  abstract FieldMetadata getBasebandInfo();

  @Nullable
  abstract FieldMetadata getSecurityPatchDate();

  @Nullable
  abstract FieldMetadata getVendorInfo();

  @Nullable
  abstract FieldMetadata getAppInfo();

  @Nullable
  abstract FieldMetadata getPlayServicesInfo();

  /**
   * Null unless setSystemUpdate stored a built SystemUpdateInfo.
   */
  @Nullable
  abstract SystemUpdateInfo getSystemUpdate();

  public abstract static class SystemUpdateInfo {
    SystemUpdateInfo() {}

    /**
     * Starts with UPDATE_STATUS_UNKNOWN and Instant.EPOCH, so an entry built with no further calls
     * reports an unknown status at the epoch. Release notes and support info stay null.
     */
    public static SystemUpdateInfoBuilder builder() {
      AutoValue_DeviceSecurityStatus_SystemUpdateInfo.Builder builder =
              new AutoValue_DeviceSecurityStatus_SystemUpdateInfo.Builder();
      builder.setStatus(UpdateStatus.UPDATE_STATUS_UNKNOWN);
      builder.setTimestamp(Instant.EPOCH);
      return builder;
    }

    /**
     * UPDATE_STATUS_UNKNOWN is the builder() default; the other four values are only reached
     * through setStatus.
     */
    public enum UpdateStatus {
      UPDATE_STATUS_UNKNOWN,
      UP_TO_DATE,
      UNKNOWN_UPDATE_AVAILABLE,
      SECURITY_UPDATE_AVAILABLE,
      OS_UPDATE_AVAILABLE;
    }

    public abstract Instant getTimestamp();

    public abstract UpdateStatus getStatus();

    @Nullable
    abstract FieldMetadata getReleaseNotes();

    @Nullable
    abstract FieldMetadata getSupportInfo();

    public abstract static class SystemUpdateInfoBuilder {
      SystemUpdateInfoBuilder() {}

      public abstract SystemUpdateInfoBuilder setTimestamp(Instant timestamp);

      public abstract SystemUpdateInfoBuilder setStatus(UpdateStatus status);

      abstract SystemUpdateInfoBuilder setNullableReleaseNotes(@Nullable FieldMetadata value);

      /**
       * Public wrapper over the package-private nullable setter; it returns this builder so calls
       * chain. The value is forwarded unchecked, so passing null stores null.
       */
      public SystemUpdateInfoBuilder setReleaseNotes(FieldMetadata value) {
        setNullableReleaseNotes(value);
        return this;
      }

      abstract SystemUpdateInfoBuilder setNullableSupportInfo(@Nullable FieldMetadata value);

      public SystemUpdateInfoBuilder setSupportInfo(FieldMetadata value) {
        setNullableSupportInfo(value);
        return this;
      }

      public abstract SystemUpdateInfo build();
    }
  }

  /**
   * Obtained from createDefault. Each setter returns the builder for chaining, and calling the
   * same setter again replaces the earlier value.
   */
  public abstract static class DeviceSecurityStatusBuilder {
    DeviceSecurityStatusBuilder() {}

    public abstract DeviceSecurityStatusBuilder setSdkVersion(Integer value);

    public abstract DeviceSecurityStatusBuilder setBuildFingerprint(String value);

    public abstract DeviceSecurityStatusBuilder setPatchYear(Integer value);

    public abstract DeviceSecurityStatusBuilder setPatchLevel(String value);

    /**
     * Accepts any Iterable and stores it as an ImmutableList through copyOf. A second call
     * replaces the earlier list rather than appending to it.
     */
    public DeviceSecurityStatusBuilder setComponentPatches(
            Iterable<SecurityPatchInfo> value) {
      setComponentPatchList(ImmutableList.copyOf(value));
      return this;
    }

    /**
     * Takes an ImmutableList directly; createDefault uses it to install the empty default without
     * copying.
     */
    abstract DeviceSecurityStatusBuilder setComponentPatchList(ImmutableList<SecurityPatchInfo> value);

    /**
     * Same snapshot-and-replace behaviour as setComponentPatches, for the system component list.
     * Guava's copyOf throws NullPointerException for a null iterable or a null element.
     */
    public DeviceSecurityStatusBuilder setSystemComponents(
            Iterable<SecurityPatchInfo> value) {
      setSystemComponentList(ImmutableList.copyOf(value));
      return this;
    }

    abstract DeviceSecurityStatusBuilder setSystemComponentList(ImmutableList<SecurityPatchInfo> value);

    public abstract DeviceSecurityStatusBuilder setDeviceModel(String deviceModel);

    abstract DeviceSecurityStatusBuilder setNullableKernelInfo(@Nullable FieldMetadata value);

    public DeviceSecurityStatusBuilder setKernelInfo(FieldMetadata value) {
      setNullableKernelInfo(value);
      return this;
    }

    abstract DeviceSecurityStatusBuilder setNullableModemInfo(@Nullable FieldMetadata value);

    public DeviceSecurityStatusBuilder setModemInfo(FieldMetadata value) {
      setNullableModemInfo(value);
      return this;
    }

    abstract DeviceSecurityStatusBuilder setNullableBootloaderInfo(@Nullable FieldMetadata value);

    public DeviceSecurityStatusBuilder setBootloaderInfo(FieldMetadata value) {
      setNullableBootloaderInfo(value);
      return this;
    }

    abstract DeviceSecurityStatusBuilder setNullableBasebandInfo(@Nullable FieldMetadata value);

    public DeviceSecurityStatusBuilder setBasebandInfo(FieldMetadata value) {
      setNullableBasebandInfo(value);
      return this;
    }

    abstract DeviceSecurityStatusBuilder setNullableSecurityPatchDate(@Nullable FieldMetadata value);

    public DeviceSecurityStatusBuilder setSecurityPatchDate(FieldMetadata value) {
      setNullableSecurityPatchDate(value);
      return this;
    }

    abstract DeviceSecurityStatusBuilder setNullableVendorInfo(@Nullable FieldMetadata value);

    public DeviceSecurityStatusBuilder setVendorInfo(FieldMetadata value) {
      setNullableVendorInfo(value);
      return this;
    }

    abstract DeviceSecurityStatusBuilder setNullableSystemUpdate(@Nullable SystemUpdateInfo value);

    /**
     * Stores a finished SystemUpdateInfo, so that builder must be built before this call.
     */
    public DeviceSecurityStatusBuilder setSystemUpdate(SystemUpdateInfo value) {
      setNullableSystemUpdate(value);
      return this;
    }

    abstract DeviceSecurityStatusBuilder setNullableAppInfo(@Nullable FieldMetadata value);

    public DeviceSecurityStatusBuilder setAppInfo(FieldMetadata value) {
      setNullableAppInfo(value);
      return this;
    }

    abstract DeviceSecurityStatusBuilder setNullablePlayServicesInfo(@Nullable FieldMetadata value);

    public DeviceSecurityStatusBuilder setPlayServicesInfo(FieldMetadata value) {
      setNullablePlayServicesInfo(value);
      return this;
    }

    public abstract DeviceSecurityStatus build();
  }

  public abstract static class SecurityPatchInfo {
    SecurityPatchInfo() {}

    /**
     * Defaults to SECURITY_PATCH_COMPONENT_UNSPECIFIED and an empty component list; details and
     * notes stay null.
     */
    public static SecurityPatchInfoBuilder createDefault() {
      AutoValue_DeviceSecurityStatus_SecurityPatchInfo.Builder builder =
              new AutoValue_DeviceSecurityStatus_SecurityPatchInfo.Builder();
      builder.setComponent(PatchComponent.SECURITY_PATCH_COMPONENT_UNSPECIFIED);
      builder.setComponentInfoList(ImmutableList.of());
      return builder;
    }

    public enum PatchComponent {
      SECURITY_PATCH_COMPONENT_UNSPECIFIED,
      SYSTEM,
      SYSTEM_MODULES,
      KERNEL;
    }

    public abstract PatchComponent getComponent();

    public abstract ImmutableList<PatchComponentInfo> getComponentInfos();

    @Nullable
    abstract FieldMetadata getDetails();

    @Nullable
    abstract FieldMetadata getNotes();

    public abstract static class SecurityPatchInfoBuilder {
      SecurityPatchInfoBuilder() {}

      public abstract SecurityPatchInfoBuilder setComponent(PatchComponent value);

      abstract SecurityPatchInfoBuilder setNullableDetails(@Nullable FieldMetadata value);

      public SecurityPatchInfoBuilder setDetails(FieldMetadata value) {
        setNullableDetails(value);
        return this;
      }

      abstract SecurityPatchInfoBuilder setComponentInfoList(ImmutableList<PatchComponentInfo> value);

      /**
       * Copies the iterable into an ImmutableList, so later changes to the source collection do
       * not reach the built value.
       */
      public SecurityPatchInfoBuilder setComponentInfos(
              Iterable<PatchComponentInfo> value) {
        setComponentInfoList(ImmutableList.copyOf(value));
        return this;
      }

      abstract SecurityPatchInfoBuilder setNullableNotes(@Nullable FieldMetadata value);

      public SecurityPatchInfoBuilder setNotes(FieldMetadata value) {
        setNullableNotes(value);
        return this;
      }

      public abstract SecurityPatchInfo build();
    }

    public abstract static class PatchComponentInfo {
      PatchComponentInfo() {}

      /**
       * Defaults the version spec to ComponentVersion.none(), so a default-built entry reports
       * type NONE rather than a missing spec.
       */
      public static PatchComponentInfoBuilder createDefault() {
        AutoValue_DeviceSecurityStatus_SecurityPatchInfo_PatchComponentInfo.Builder builder =
                new AutoValue_DeviceSecurityStatus_SecurityPatchInfo_PatchComponentInfo.Builder();
        builder.setVersionSpec(ComponentVersion.none());
        return builder;
      }

      public abstract ComponentVersion getVersionSpec();

      @Nullable
      abstract FieldMetadata getDetails();

      @Nullable
      abstract FieldMetadata getNotes();

      public abstract static class PatchComponentInfoBuilder {
        PatchComponentInfoBuilder() {}

        abstract PatchComponentInfoBuilder setNullableDetails(@Nullable FieldMetadata value);

        public PatchComponentInfoBuilder setDetails(FieldMetadata value) {
          setNullableDetails(value);
          return this;
        }

        abstract PatchComponentInfoBuilder setVersionSpec(ComponentVersion value);

        /**
         * useNone, setStringVersion and setVersionNumbers all write the same version spec, so the
         * last call wins. For example, setStringVersion("1.2") followed by useNone leaves type
         * NONE.
         */
        public PatchComponentInfoBuilder useNone() {
          setVersionSpec(ComponentVersion.none());
          return this;
        }

        /**
         * ofString rejects null with NullPointerException before the builder is touched.
         */
        public PatchComponentInfoBuilder setStringVersion(String value) {
          setVersionSpec(ComponentVersion.ofString(value));
          return this;
        }

        public PatchComponentInfoBuilder setVersionNumbers(VersionNumbers value) {
          setVersionSpec(ComponentVersion.ofVersion(value));
          return this;
        }

        abstract PatchComponentInfoBuilder setNullableNotes(@Nullable FieldMetadata value);

        public PatchComponentInfoBuilder setNotes(FieldMetadata value) {
          setNullableNotes(value);
          return this;
        }

        public abstract PatchComponentInfo build();
      }

      public abstract static class VersionNumbers {
        VersionNumbers() {}

        /**
         * All four parts start at 0, so createDefault().setMajor(3).build() yields major 3, minor
         * 0, patch 0, build 0. The order of these default setters has no effect.
         */
        public static VersionNumbersBuilder createDefault() {
          AutoValue_DeviceSecurityStatus_SecurityPatchInfo_PatchComponentInfo_VersionNumbers.Builder builder =
                  new AutoValue_DeviceSecurityStatus_SecurityPatchInfo_PatchComponentInfo_VersionNumbers.Builder();
          builder.setMinor(0);
          builder.setPatch(0);
          builder.setMajor(0);
          builder.setBuild(0);
          return builder;
        }

        public abstract Integer getMajor();

        public abstract Integer getMinor();

        public abstract Integer getPatch();

        public abstract Integer getBuild();

        public abstract static class VersionNumbersBuilder {
          VersionNumbersBuilder() {}

          public abstract VersionNumbers build();

          public abstract VersionNumbersBuilder setMajor(Integer value);

          public abstract VersionNumbersBuilder setMinor(Integer value);

          public abstract VersionNumbersBuilder setPatch(Integer value);

          public abstract VersionNumbersBuilder setBuild(Integer value);
        }
      }

      /**
       * One-of over three cases, with getType naming the case. Each instance carries only the data
       * for its case, a string for STRING or VersionNumbers for VERSION, so check getType before
       * reading getValue or getVersionNumbers.
       */
      public abstract static class ComponentVersion {
        ComponentVersion() {}

        public enum ComponentVersionType {
          NONE,
          VERSION,
          STRING;
        }

        public abstract ComponentVersionType getType();

        public abstract String getValue();

        public abstract VersionNumbers getVersionNumbers();

        /**
         * Returns one shared instance, so every NONE version is the same object.
         */
        public static ComponentVersion none() {
          return NoneComponentVersion.INSTANCE;
        }

        public static ComponentVersion ofString(String value) {
          Objects.requireNonNull(value);
          return new AutoOneOf_DeviceSecurityStatus_SecurityPatchInfo_PatchComponentInfo_ComponentVersion_StringComponentVersion(value);
        }

        public static ComponentVersion ofVersion(VersionNumbers value) {
          // The null check runs here before construction, so a null argument fails at the factory
          // call.
          Objects.requireNonNull(value);
          return new AutoOneOf_DeviceSecurityStatus_SecurityPatchInfo_PatchComponentInfo_ComponentVersion_VersionCase(value);
        }
      }
    }
  }
}
