package unnamed;

import android.view.Window;

/**
 * Sets the display cutout mode of the window's layout attributes.
 */
class WindowAttributesPolicy extends LegacySystemBarStyler {
 public WindowAttributesPolicy() {
 }

 /**
  * Replaces the inherited behaviour and never calls the superclass version.
  */
 @Override
 public void applyWindowFlags(Window window) {
   DisplayCutoutHelper.setLayoutInDisplayCutoutMode(window.getAttributes(), 1);
 }
}
