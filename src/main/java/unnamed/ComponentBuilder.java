/*
 * Collects the values for a SecurityPatchInfo. The component and the patch-level list are
 * required, while the details and notes metadata are optional and may be null. The setters for the
 * required values reject null at once with NullPointerException. build checks both required
 * fields, then passes component, details, list, notes and null, in that order, to
 * SecurityPatchInfoValue.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import javax.annotation.Nullable;

final class ComponentBuilder extends DeviceSecurityStatus.SecurityPatchInfo.SecurityPatchInfoBuilder {
  private DeviceSecurityStatus.SecurityPatchInfo.PatchComponent component;
  private FieldMetadata firstOptional;
  private FieldMetadata secondOptional;
  private ImmutableList securityPatchLevel;

  ComponentBuilder() {}

  @Override
  final DeviceSecurityStatus.SecurityPatchInfo.SecurityPatchInfoBuilder setDetailsValue(@Nullable FieldMetadata value) {
    this.firstOptional = value;
    return this;
  }

  @Override
  final DeviceSecurityStatus.SecurityPatchInfo.SecurityPatchInfoBuilder setNotesValue(@Nullable FieldMetadata value) {
    this.secondOptional = value;
    return this;
  }

  @Override
  public final DeviceSecurityStatus.SecurityPatchInfo.SecurityPatchInfoBuilder setComponent(DeviceSecurityStatus.SecurityPatchInfo.PatchComponent component) {
    if (component == null) {
      throw new NullPointerException("Null component");
    }
    this.component = component;
    return this;
  }

  @Override
  final DeviceSecurityStatus.SecurityPatchInfo.SecurityPatchInfoBuilder setComponentInfoList(ImmutableList infoProvider) {
    if (infoProvider == null) {
      throw new NullPointerException("Null securityPatchLevel");
    }
    this.securityPatchLevel = infoProvider;
    return this;
  }

  @Override
  public final DeviceSecurityStatus.SecurityPatchInfo build() {
    // Missing names are appended one by one. With neither value set the message reads "Missing
    // required properties: component securityPatchLevel"; with only the component set it ends in "
    // securityPatchLevel".
    String missing = "";
    if (this.component == null) {
      missing += " component";
    }
    if (this.securityPatchLevel == null) {
      missing += " securityPatchLevel";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new SecurityPatchInfoValue(
        this.component,
        firstOptional, 
        this.securityPatchLevel,
        secondOptional,
        null);
  }
}
