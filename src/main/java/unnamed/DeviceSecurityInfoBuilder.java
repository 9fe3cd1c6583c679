/*
 * Collects device software and security-patch details through chained setters and turns them into
 * a SoftwareInfo in build(). Seven values are required: androidVersion, the two policy version
 * fields, androidSdkVersion, webviewPackage and the two patch lists. Their setters reject null at
 * once with a NullPointerException. The eight FieldMetadata patch entries and extraInfo are
 * optional and may stay null. Every setter returns this, so calls can be chained in any order, and
 * build() only checks that the seven required values were set.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import javax.annotation.Nullable;

final class DeviceSecurityInfoBuilder extends DeviceSecurityStatus.DeviceSecurityStatusBuilder {
  private String androidVersion;
  private String androidDevicePolicyVersionName;
  private String webviewPackage;
  private DeviceSecurityStatus.SystemUpdateInfo extraInfo;
  private Integer androidDevicePolicyVersionCode;
  private Integer androidSdkVersion;
  /**
   * These raw lists take no element type, so nothing here checks what the lists hold.
   */
  private ImmutableList publishedSecurityPatchInfos;
  private ImmutableList deviceSecurityPatchInfos;
  @Nullable private FieldMetadata bootPatchInfo;
  @Nullable private FieldMetadata systemPatchInfo;
  @Nullable private FieldMetadata vendorPatchInfo;
  @Nullable private FieldMetadata kernelPatchInfo;
  @Nullable private FieldMetadata firmwarePatchInfo;
  @Nullable private FieldMetadata securityPatchInfo;
  @Nullable private FieldMetadata gmsPatchInfo;
  @Nullable private FieldMetadata modulePatchInfo;

  /**
   * Fills publishedSecurityPatchInfos, which is required, and throws on null here rather than
   * leaving the failure to build().
   */
  @Override
  final DeviceSecurityStatus.DeviceSecurityStatusBuilder setSystemComponentList(ImmutableList publishedSecurityPatchInfos) {
    if (publishedSecurityPatchInfos == null) {
      throw new NullPointerException("Null publishedSecurityPatchInfos");
    } else {
      this.publishedSecurityPatchInfos = publishedSecurityPatchInfos;
      return this;
    }
  }

  /**
   * Fills the required deviceSecurityPatchInfos; null is rejected immediately.
   */
  @Override
  final DeviceSecurityStatus.DeviceSecurityStatusBuilder setComponentPatchList(ImmutableList deviceSecurityPatchInfos) {
    if (deviceSecurityPatchInfos == null) {
      throw new NullPointerException("Null deviceSecurityPatchInfos");
    } else {
      this.deviceSecurityPatchInfos = deviceSecurityPatchInfos;
      return this;
    }
  }

  /**
   * Optional value: null is accepted, and it clears any value stored by an earlier call.
   */
  @Override
  final DeviceSecurityStatus.DeviceSecurityStatusBuilder setBootPatchInfo(@Nullable FieldMetadata bootPatchInfo) {
    this.bootPatchInfo = bootPatchInfo;
    return this;
  }

  @Override
  final DeviceSecurityStatus.DeviceSecurityStatusBuilder setExtraInfo(@Nullable DeviceSecurityStatus.SystemUpdateInfo extraInfo) {
    this.extraInfo = extraInfo;
    return this;
  }

  /**
   * Stores into vendorPatchInfo, which no other setter fills; build() passes it as the fourth
   * SoftwareInfo argument.
   */
  @Override
  final DeviceSecurityStatus.DeviceSecurityStatusBuilder setKernelInfoValue(@Nullable FieldMetadata vendorPatchInfo) {
    this.vendorPatchInfo = vendorPatchInfo;
    return this;
  }

  @Override
  final DeviceSecurityStatus.DeviceSecurityStatusBuilder setGmsPatchInfo(@Nullable FieldMetadata gmsPatchInfo) {
    this.gmsPatchInfo = gmsPatchInfo;
    return this;
  }

  @Override
  final DeviceSecurityStatus.DeviceSecurityStatusBuilder setKernelPatchInfo(@Nullable FieldMetadata kernelPatchInfo) {
    this.kernelPatchInfo = kernelPatchInfo;
    return this;
  }

  @Override
  final DeviceSecurityStatus.DeviceSecurityStatusBuilder setFirmwarePatchInfo(@Nullable FieldMetadata firmwarePatchInfo) {
    this.firmwarePatchInfo = firmwarePatchInfo;
    return this;
  }

  @Override
  final DeviceSecurityStatus.DeviceSecurityStatusBuilder setModulePatchInfo(@Nullable FieldMetadata modulePatchInfo) {
    this.modulePatchInfo = modulePatchInfo;
    return this;
  }

  @Override
  final DeviceSecurityStatus.DeviceSecurityStatusBuilder setSystemPatchInfo(@Nullable FieldMetadata systemPatchInfo) {
    this.systemPatchInfo = systemPatchInfo;
    return this;
  }

  @Override
  final DeviceSecurityStatus.DeviceSecurityStatusBuilder setSecurityPatchInfo(@Nullable FieldMetadata securityPatchInfo) {
    this.securityPatchInfo = securityPatchInfo;
    return this;
  }

  /**
   * Fills the required webviewPackage field.
   */
  @Override
  public final DeviceSecurityStatus.DeviceSecurityStatusBuilder setPatchLevel(String webviewPackage) {
    if (webviewPackage == null) {
      throw new NullPointerException("Null webviewPackage");
    } else {
      this.webviewPackage = webviewPackage;
      return this;
    }
  }

  /**
   * Fills the required androidVersion field, which build() reads first.
   */
  @Override
  public final DeviceSecurityStatus.DeviceSecurityStatusBuilder setDeviceModel(String androidVersion) {
    if (androidVersion == null) {
      throw new NullPointerException("Null androidVersion");
    } else {
      this.androidVersion = androidVersion;
      return this;
    }
  }

  /**
   * Fills the required androidDevicePolicyVersionCode field.
   */
  @Override
  public final DeviceSecurityStatus.DeviceSecurityStatusBuilder setSdkVersion(Integer androidDevicePolicyVersionCode) {
    if (androidDevicePolicyVersionCode == null) {
      throw new NullPointerException("Null androidDevicePolicyVersionCode");
    } else {
      this.androidDevicePolicyVersionCode = androidDevicePolicyVersionCode;
      return this;
    }
  }

  /**
   * Fills the required androidDevicePolicyVersionName field.
   */
  @Override
  public final DeviceSecurityStatus.DeviceSecurityStatusBuilder setBuildFingerprint(String androidDevicePolicyVersionName) {
    if (androidDevicePolicyVersionName == null) {
      throw new NullPointerException("Null androidDevicePolicyVersionName");
    } else {
      this.androidDevicePolicyVersionName = androidDevicePolicyVersionName;
      return this;
    }
  }

  /**
   * Fills the required androidSdkVersion field.
   */
  @Override
  public final DeviceSecurityStatus.DeviceSecurityStatusBuilder setPatchYear(Integer androidSdkVersion) {
    if (androidSdkVersion == null) {
      throw new NullPointerException("Null androidSdkVersion");
    } else {
      this.androidSdkVersion = androidSdkVersion;
      return this;
    }
  }

  @Override
  public final DeviceSecurityStatus build() {
    // Reads androidVersion once into a local, which becomes the first SoftwareInfo argument.
    String missing = this.androidVersion;
    if (missing != null && this.androidDevicePolicyVersionCode != null && this.androidDevicePolicyVersionName != null && this.androidSdkVersion != null && this.webviewPackage != null && this.publishedSecurityPatchInfos != null && this.deviceSecurityPatchInfos != null) {
      // Arguments go in an interleaved order that differs from the field declarations and ends
      // with a null, so this call must be kept in step with the SoftwareInfo constructor.
      return new SoftwareInfo(missing, this.securityPatchInfo, this.androidDevicePolicyVersionCode, this.vendorPatchInfo, this.androidDevicePolicyVersionName, this.bootPatchInfo, this.androidSdkVersion, this.systemPatchInfo, this.extraInfo, this.modulePatchInfo, this.webviewPackage, this.gmsPatchInfo, this.publishedSecurityPatchInfos, this.kernelPatchInfo, this.deviceSecurityPatchInfos, this.firmwarePatchInfo, null);
    } else {
      // Reached when any required value is null. Every missing name is gathered so that one
      // exception reports them all. For example, with only androidSdkVersion and webviewPackage
      // unset, the message is "Missing required properties: androidSdkVersion webviewPackage".
      // Each name brings its own leading space.
      StringBuilder missing1 = new StringBuilder();
      if (this.androidVersion == null) {
        missing1.append(" androidVersion");
      }

      if (this.androidDevicePolicyVersionCode == null) {
        missing1.append(" androidDevicePolicyVersionCode");
      }

      if (this.androidDevicePolicyVersionName == null) {
        missing1.append(" androidDevicePolicyVersionName");
      }

      if (this.androidSdkVersion == null) {
        missing1.append(" androidSdkVersion");
      }

      if (this.webviewPackage == null) {
        missing1.append(" webviewPackage");
      }

      if (this.publishedSecurityPatchInfos == null) {
        missing1.append(" publishedSecurityPatchInfos");
      }

      if (this.deviceSecurityPatchInfos == null) {
        missing1.append(" deviceSecurityPatchInfos");
      }

      throw new IllegalStateException("Missing required properties:" + missing1);
    }
  }
}
