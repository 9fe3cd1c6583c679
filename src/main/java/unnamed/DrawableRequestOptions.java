/*
 * Glide transition options for Drawable loads: every with... method ends in the base class's
 * transition(factory), and defaultOptions starts from a cross-fade made by a fresh
 * DrawableTransitionFactory.Builder.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** Request options specific to {@link android.graphics.drawable.Drawable}s. */
public final class DrawableRequestOptions extends com.bumptech.glide.TransitionOptions<DrawableRequestOptions, Drawable> {

  public static DrawableRequestOptions defaultOptions() {
    return new DrawableRequestOptions().withCrossFade();
  }

  @Override
  public boolean equals(Object o) {
    // Equality needs this exact options type as well as equal base state; hashCode delegates to
    // the base so that equal objects hash alike.
    return o instanceof DrawableRequestOptions && super.equals(o);
  }

  public DrawableRequestOptions withCrossFade() {
    return withTransitionBuilder(new DrawableTransitionFactory.Builder());
  }
  @Override
  public int hashCode() {
    return super.hashCode();
  }
  public DrawableRequestOptions withTransitionBuilder(
      DrawableTransitionFactory.Builder builder){
    return withTransition(builder.build());
  }

  public DrawableRequestOptions withTransition(DrawableTransitionFactory factory) {
    return transition(factory);
  }

}
