/*
 * Defines what a rounded card's drawing strategy must do. Each method takes the _ShadowHost it
 * acts on, so one delegate can serve many hosts. initializeWithParams sets the background, radius,
 * elevation and max elevation in a single call, and the getters read these values back.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

interface RoundedCardDelegate {

  void initialize(_ShadowHost shadowHost);

  void initializeWithParams(_ShadowHost shadowHost, Context context,
                            ColorStateList backgroundColor, float radius,
                            float elevation, float maxElevation
  );

  void setBackgroundColor(_ShadowHost shadowHost, ColorStateList color);

  void release(_ShadowHost shadowHost);

  void setRadius(_ShadowHost shadowHost, float radius);

  void setElevation2(_ShadowHost shadowHost, float elevation);

  void setMaxElevation(_ShadowHost shadowHost, float maxElevation);

  float getMinWidth(_ShadowHost shadowHost);

  float getMinHeight(_ShadowHost shadowHost);

  float getRadius(_ShadowHost shadowHost);

  float getElevation2(_ShadowHost shadowHost);

  float getMaxElevation(_ShadowHost shadowHost);

  void onPreventCornerOverlap(_ShadowHost shadowHost);

  ColorStateList getBackgroundColor(_ShadowHost shadowHost);

  /**
   * Unlike the other methods, reset takes no host, so it cannot act on one particular card.
   */
  void reset();
}
