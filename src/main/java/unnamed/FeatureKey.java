package unnamed;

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
    // The class is final, so the instanceof test matches only FeatureKey and equality stays
    // symmetric.
    if (obj == null || !(obj instanceof FeatureKey)) {
      return false;
    }
    FeatureKey other = (FeatureKey) obj;
    // equals and hashCode use the same two fields; change both together if a field is added.
    return ObjectsUtil.equal(key, other.key)
        && ObjectsUtil.equal(feature, other.feature);
  }

  @Override
  public final int hashCode() {
    return ObjectsUtil.hashOf(key, feature);
  }

  @Override
  public final String toString() {
    return ObjectsUtil.toStringHelper(this)
        .add("key", key)
        .add("feature", feature)
        .toString();
  }
}
