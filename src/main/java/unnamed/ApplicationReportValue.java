/*
 * Immutable value that pairs seven report fields (package name, version name, long version code,
 * signing-certificate fingerprints, last update time, installer package name and source) each with
 * an optional FieldMetadata, and exposes them through the AppMetadata accessors. The accessors are
 * backed by fields with different names, so getName yields the installer package name,
 * getCategories the fingerprint list and getLabel the version name. The seven metadata values come
 * back through getPrimaryAction to getSeptenaryAction. equals compares against any AppMetadata
 * through those same accessors, and hashCode folds all fourteen fields in constructor order.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import java.time.Instant;

import javax.annotation.Nullable;

/**
 * Value class holding an application report and the metadata of each of its fields.
 */
final class ApplicationReportValue extends AppMetadata {
  /**
   * Fields come in pairs: each plain value is followed by its FieldMetadata, which may be null.
   * equals and hashCode dereference every plain value with no null check, so each plain value must
   * be non-null.
   */
  private final String packageName;
  @Nullable private final FieldMetadata internalPackageNameMetadata;
  private final String versionName;
  @Nullable private final FieldMetadata internalVersionNameMetadata;
  /**
   * Boxed Long compared with Long.equals, so it matches only another AppMetadata whose
   * getVersionCode returns a Long of the same value.
   */
  private final Long longVersionCode;
  @Nullable private final FieldMetadata internalLongVersionCodeMetadata;
  private final ImmutableList<String> signingKeyCertSha256Fingerprints;
  @Nullable private final FieldMetadata internalSigningKeyCertSha256FingerprintsMetadata;
  private final java.time.Instant lastUpdateTime;
  @Nullable private final FieldMetadata internalLastUpdateTimeMetadata;
  private final String installerPackageName;
  @Nullable private final FieldMetadata internalInstallerPackageNameMetadata;
  private final ApplicationSource applicationSource;
  @Nullable private final FieldMetadata internalApplicationSourceMetadata;

  /**
   * Arguments are stored as given, with no copying or null checks. The trailing DefaultConstructorMarker
   * is not read.
   */
  ApplicationReportValue(
      String packageName,
      @Nullable FieldMetadata internalPackageNameMetadata,
      String versionName,
      @Nullable FieldMetadata internalVersionNameMetadata,
      Long longVersionCode,
      @Nullable FieldMetadata internalLongVersionCodeMetadata,
      ImmutableList<String> signingKeyCertSha256Fingerprints,
      @Nullable FieldMetadata internalSigningKeyCertSha256FingerprintsMetadata,
      java.time.Instant lastUpdateTime,
      @Nullable FieldMetadata internalLastUpdateTimeMetadata,
      String installerPackageName,
      @Nullable FieldMetadata internalInstallerPackageNameMetadata,
      ApplicationSource applicationSource,
      @Nullable FieldMetadata internalApplicationSourceMetadata,
      DefaultConstructorMarker unused) {
    this.packageName = packageName;
    this.internalPackageNameMetadata = internalPackageNameMetadata;
    this.versionName = versionName;
    this.internalVersionNameMetadata = internalVersionNameMetadata;
    this.longVersionCode = longVersionCode;
    this.internalLongVersionCodeMetadata = internalLongVersionCodeMetadata;
    this.signingKeyCertSha256Fingerprints = signingKeyCertSha256Fingerprints;
    this.internalSigningKeyCertSha256FingerprintsMetadata =
        internalSigningKeyCertSha256FingerprintsMetadata;
    this.lastUpdateTime = lastUpdateTime;
    this.internalLastUpdateTimeMetadata = internalLastUpdateTimeMetadata;
    this.installerPackageName = installerPackageName;
    this.internalInstallerPackageNameMetadata = internalInstallerPackageNameMetadata;
    this.applicationSource = applicationSource;
    this.internalApplicationSourceMetadata = internalApplicationSourceMetadata;
  }

  /**
   * getSource returns applicationSource, getName the installer package name, getTimestamp the last
   * update time and getVersionCode the long version code; equals reads the other object through
   * these same accessors.
   */
  @Override
  public ApplicationSource getSource() {
    return applicationSource;
  }

  @Override
  public String getName() {
    return installerPackageName;
  }

  @Override
  public java.time.Instant getTimestamp() {
    return lastUpdateTime;
  }

  @Override
  public Long getVersionCode() {
    return longVersionCode;
  }

  @Override
  public final boolean equals(Object o) {
    // Identity check skips the field-by-field comparison.
    if (o == this) {
      return true;
    }
    // Any AppMetadata is accepted, not just this class, and the other side is read only through
    // its getters. Each metadata field is compared with the matching action getter, for example
    // package-name metadata with getQuinaryAction and version-name metadata with
    // getSeptenaryAction, following the same pairing as the getters below.
    if (o instanceof AppMetadata) {
      AppMetadata that = (AppMetadata) o;
      // Plain values use equals on this side's field. Each metadata is compared null-safe, so two
      // nulls count as equal and a null on one side only gives false. For example, if every other
      // field matches but internalVersionNameMetadata here is null and the other side's
      // getSeptenaryAction is non-null, the result is false.
      return ((this.packageName.equals(that.getPackageName())) &&
          ((this.internalPackageNameMetadata == null) ? (that.getQuinaryAction() == null) : this.internalPackageNameMetadata.equals(that.getQuinaryAction())) &&
          (this.versionName.equals(that.getLabel())) &&
          ((this.internalVersionNameMetadata == null) ? (that.getSeptenaryAction() == null) : this.internalVersionNameMetadata.equals(that.getSeptenaryAction())) &&
          (this.longVersionCode.equals(that.getVersionCode())) &&
          ((this.internalLongVersionCodeMetadata == null) ? (that.getQuaternaryAction() == null) : this.internalLongVersionCodeMetadata.equals(that.getQuaternaryAction())) &&
          (this.signingKeyCertSha256Fingerprints.equals(that.getCategories())) &&
          ((this.internalSigningKeyCertSha256FingerprintsMetadata == null) ? (that.getSenaryAction() == null) : this.internalSigningKeyCertSha256FingerprintsMetadata.equals(that.getSenaryAction())) &&
          (this.lastUpdateTime.equals(that.getTimestamp())) &&
          ((this.internalLastUpdateTimeMetadata == null) ? (that.getTertiaryAction() == null) : this.internalLastUpdateTimeMetadata.equals(that.getTertiaryAction())) &&
          (this.installerPackageName.equals(that.getName())) &&
          ((this.internalInstallerPackageNameMetadata == null) ? (that.getSecondaryAction() == null) : this.internalInstallerPackageNameMetadata.equals(that.getSecondaryAction())) &&
          (this.applicationSource.equals(that.getSource())) &&
          ((this.internalApplicationSourceMetadata == null) ? (that.getPrimaryAction() == null) : this.internalApplicationSourceMetadata.equals(that.getPrimaryAction())));
    }
    // Objects that are not AppMetadata, including null, are never equal.
    return false;
  }

  @Override
  public String getPackageName() {
    return packageName;
  }

  @Override
  public ImmutableList<String> getCategories() {
    return signingKeyCertSha256Fingerprints;
  }

  @Override
  public String getLabel() {
    return versionName;
  }

  @Override
  public final int hashCode() {
    // Starts at 1, then for each of the fourteen fields in constructor order multiplies by 1000003
    // and XORs in that field's hash, so field order affects the result. After the first field h$
    // is 1000003 ^ packageName.hashCode(). Int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= packageName.hashCode();
    h$ *= 1000003;
    // A null metadata contributes 0, which matches equals treating two null metadata as equal.
    h$ ^= (internalPackageNameMetadata == null) ? 0 : internalPackageNameMetadata.hashCode();
    h$ *= 1000003;
    h$ ^= versionName.hashCode();
    h$ *= 1000003;
    h$ ^= (internalVersionNameMetadata == null) ? 0 : internalVersionNameMetadata.hashCode();
    h$ *= 1000003;
    h$ ^= longVersionCode.hashCode();
    h$ *= 1000003;
    h$ ^= (internalLongVersionCodeMetadata == null) ? 0 : internalLongVersionCodeMetadata.hashCode();
    h$ *= 1000003;
    h$ ^= signingKeyCertSha256Fingerprints.hashCode();
    h$ *= 1000003;
    h$ ^= (internalSigningKeyCertSha256FingerprintsMetadata == null) ? 0 : internalSigningKeyCertSha256FingerprintsMetadata.hashCode();
    h$ *= 1000003;
    h$ ^= lastUpdateTime.hashCode();
    h$ *= 1000003;
    h$ ^= (internalLastUpdateTimeMetadata == null) ? 0 : internalLastUpdateTimeMetadata.hashCode();
    h$ *= 1000003;
    h$ ^= installerPackageName.hashCode();
    h$ *= 1000003;
    h$ ^= (internalInstallerPackageNameMetadata == null) ? 0 : internalInstallerPackageNameMetadata.hashCode();
    h$ *= 1000003;
    h$ ^= applicationSource.hashCode();
    h$ *= 1000003;
    h$ ^= (internalApplicationSourceMetadata == null) ? 0 : internalApplicationSourceMetadata.hashCode();
    return h$;
  }

  /**
   * Action getters map to metadata as follows: primary is applicationSource, secondary
   * installerPackageName, tertiary lastUpdateTime, quaternary longVersionCode, quinary
   * packageName, senary the fingerprints and septenary versionName. equals relies on this same
   * pairing.
   */
  @Override
  @Nullable final FieldMetadata getPrimaryAction() {
    return internalApplicationSourceMetadata;
  }

  @Override
  @Nullable final FieldMetadata getSecondaryAction() {
    return internalInstallerPackageNameMetadata;
  }

  @Override
  @Nullable final FieldMetadata getTertiaryAction() {
    return internalLastUpdateTimeMetadata;
  }

  @Override
  @Nullable final FieldMetadata getQuaternaryAction() {
    return internalLongVersionCodeMetadata;
  }

  @Override
  @Nullable final FieldMetadata getQuinaryAction() {
    return internalPackageNameMetadata;
  }

  @Override
  @Nullable final FieldMetadata getSenaryAction() {
    return internalSigningKeyCertSha256FingerprintsMetadata;
  }

  @Override
  @Nullable final FieldMetadata getSeptenaryAction() {
    return internalVersionNameMetadata;
  }

  @Override
  public final String toString() {
    // Null metadata is appended as the text null. The fingerprint list, the update time and the
    // source are converted with an explicit toString call, so they throw if null.
    FieldMetadata internalApplicationSourceMetadata = this.internalApplicationSourceMetadata;
    ApplicationSource applicationSource = this.applicationSource;
    FieldMetadata internalInstallerPackageNameMetadata = this.internalInstallerPackageNameMetadata;
    FieldMetadata internalLastUpdateTimeMetadata = this.internalLastUpdateTimeMetadata;
    java.time.Instant lastUpdateTime = this.lastUpdateTime;
    FieldMetadata internalSigningKeyCertSha256FingerprintsMetadata = this.internalSigningKeyCertSha256FingerprintsMetadata;
    ImmutableList<String> signingKeyCertSha256Fingerprints = this.signingKeyCertSha256Fingerprints;
    FieldMetadata internalLongVersionCodeMetadata = this.internalLongVersionCodeMetadata;
    FieldMetadata internalVersionNameMetadata = this.internalVersionNameMetadata;
    // 465 is only the builder's initial capacity, and longer output grows the buffer. The printed
    // label is ApplicationReport, not the class name.
    return new StringBuilder(465)
        .append("ApplicationReport{")
        .append("packageName=").append(packageName)
        .append(", internalPackageNameMetadata=").append(internalPackageNameMetadata)
        .append(", versionName=").append(versionName)
        .append(", internalVersionNameMetadata=").append(internalVersionNameMetadata)
        .append(", longVersionCode=").append(longVersionCode)
        .append(", internalLongVersionCodeMetadata=").append(internalLongVersionCodeMetadata)
        .append(", signingKeyCertSha256Fingerprints=").append(signingKeyCertSha256Fingerprints.toString())
        .append(", internalSigningKeyCertSha256FingerprintsMetadata=").append(internalSigningKeyCertSha256FingerprintsMetadata)
        .append(", lastUpdateTime=").append(lastUpdateTime.toString())
        .append(", internalLastUpdateTimeMetadata=").append(internalLastUpdateTimeMetadata)
        .append(", installerPackageName=").append(installerPackageName)
        .append(", internalInstallerPackageNameMetadata=").append(internalInstallerPackageNameMetadata)
        .append(", applicationSource=").append(applicationSource.toString())
        .append(", internalApplicationSourceMetadata=").append(internalApplicationSourceMetadata)
        .append("}")
        .toString();
  }
}
