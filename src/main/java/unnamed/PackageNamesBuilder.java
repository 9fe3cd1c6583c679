/*
 * Builder for AppsDataTarget whose one required property is packageNames. The setter rejects null,
 * and build throws IllegalStateException until the property has been set.
 */
package unnamed;

final class PackageNamesBuilder extends Params.AppsDataTarget.Builder {
  private NetworkParams packageNames;

  PackageNamesBuilder() {
  }

  @Override
  public final Params.AppsDataTarget build() {
    if (this.packageNames == null) {
      throw new IllegalStateException("Missing required properties: packageNames");
    } else {
      // The second constructor argument is always null here.
      return new AppsDataTargetImpl(this.packageNames, null);
    }
  }

  @Override
  final Params.AppsDataTarget.Builder setPackageNames(NetworkParams string) {
    if (string != null) {
      this.packageNames = string;
      return this;
    } else {
      throw new NullPointerException("Null packageNames");
    }
  }
}
