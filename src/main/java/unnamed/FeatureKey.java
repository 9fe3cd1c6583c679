/*
 * Immutable pair of a ClientSettings and a FeatureRollout used as a value key. equals and hashCode
 * both compare the two fields through the null-tolerant Objects helpers, so instances with equal
 * parts are interchangeable as hash-map keys. The fields are read only through the static getters.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;

final class FeatureKey {

  private final ClientSettings key;
  private final FeatureRollout feature;

  FeatureKey(ClientSettings inKey, FeatureRollout inFeature) {
    key = inKey;
    feature = inFeature;
  }

  static FeatureRollout getFeature(FeatureKey inFeatureKey) {
    return inFeatureKey.feature;
  }

  static ClientSettings getKey(FeatureKey inFeatureKey) {
    return inFeatureKey.key;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == null || !(obj instanceof FeatureKey)) {
      return false;
    }
    FeatureKey other = (FeatureKey) obj;
    return Objects.equal(key, other.key)
        && Objects.equal(feature, other.feature);
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(key, feature);
  }

  @Override
  public final String toString() {
    return Objects.toStringHelper(this)
        .add("key", key)
        .add("feature", feature)
        .toString();
  }
}
