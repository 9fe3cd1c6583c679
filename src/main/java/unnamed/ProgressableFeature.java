/*
 * Immutable pairing of a progress value with a Shape2 feature that is compared and hashed by
 * value.
 */
package unnamed;

public final class ProgressableFeature {
  private final Shape2 feature;
  
  private final float progress;

  public ProgressableFeature(final float progress, Shape2 feature) {
    de3.f(feature, "feature");
    this.progress = progress;
    this.feature = feature;
  }

  public final Shape2 getFeature() {
    return feature;
  }

  public final float getProgress() {
    return progress;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if (!(other instanceof ProgressableFeature)) {
      return false;
    } else {
      ProgressableFeature that = (ProgressableFeature)other;
      // Float.compare rather than == decides equality, so NaN equals NaN while 0.0f and -0.0f
      // differ, consistent with Float.hashCode below.
      if(Float.compare(progress, that.progress) != 0) {
          return false;
      } else {
          if(!de3.a(feature, that.feature)) {
              return false;
          } else {
              return true;
          }
      }
    }
  }

  @Override
  public int hashCode() {
    int result = Float.hashCode(progress);
    // Combines the progress hash with the feature hash using the usual 31 multiplier.
    return 31 * result + feature.hashCode();
  }

  @Override
  public String toString() {
    return "ProgressableFeature(progress=" + progress + ", feature=" + feature + ")";
  }
}
