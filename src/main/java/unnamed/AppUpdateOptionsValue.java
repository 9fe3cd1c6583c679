package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The object used to store user preferences for requesting an App Update.
 *
 */
final class AppUpdateOptionsValue extends UpdateOptions {

  private final int appUpdateType;
  private final boolean allowAssetPackDeletion;

  AppUpdateOptionsValue(int appUpdateType, boolean allowAssetPackDeletion, DefaultConstructorMarker marker) {
    this.appUpdateType = appUpdateType;
    this.allowAssetPackDeletion = allowAssetPackDeletion;
  }

  /**
   * The desired app update type.
   */
  @Override
  public final int appUpdateType() {
    return appUpdateType;
  }

  /**
   * Whether asset packs may be deleted to free up device space for the update.
   */
  @Override
  public final boolean allowAssetPackDeletion() {
    return allowAssetPackDeletion;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the UpdateOptions accessors, so any UpdateOptions with the same two values
    // is equal, not only this class.
    if (o instanceof UpdateOptions) {
      UpdateOptions other = (UpdateOptions) o;
      if (appUpdateType == other.appUpdateType()
          && allowAssetPackDeletion == other.allowAssetPackDeletion()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Uses the same two fields as equals, so equal objects hash alike. 1231 and 1237 match
    // Boolean.hashCode for true and false. The int multiply may overflow and wrap, which is
    // harmless for a hash.
    return (appUpdateType ^ 1000003) * 1000003 ^ (allowAssetPackDeletion ? 1231 : 1237);
  }

  @Override
  public final String toString() {
    return "AppUpdateOptions{appUpdateType=" + appUpdateType
        + ", allowAssetPackDeletion=" + allowAssetPackDeletion + "}";
  }
}
