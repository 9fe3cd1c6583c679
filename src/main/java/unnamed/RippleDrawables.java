/*
 * Builds ripple backgrounds from a colour resource: a translucent white ripple over a filled
 * rectangle with rounded corners, where a second copy of that rectangle serves as the mask that
 * limits the ripple to the same shape.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

public class RippleDrawables {
    public static Drawable createRipple(final int baseColorId) {
        final Context context = AppComponent.getInstance().getContext();
        final int baseColor = context.getResources().getColor(baseColorId);
        // The colour string is alpha first (ARGB), so this is white with low alpha.
        final int rippleColor = Color.parseColor("#30FFFFFF");
        final ColorStateList colorStateList = ColorStateList.valueOf(rippleColor);
        // Content and mask are separate shape instances of the same colour and shape.
        return new RippleDrawable(colorStateList, createRoundRect(baseColor), createRoundRect(baseColor));
    }
    
    private static Drawable createRoundRect(final int color) {
        final Context context = AppComponent.getInstance().getContext();
        // RoundRectShape needs eight radii, an x and y value for each of the four corners; all are
        // set to 2dp converted to pixels. Null inner values give a filled shape with no hole.
        final float[] array = new float[8];
        Arrays.fill(array, ViewFormatUtils.dpToPx(context, 2));
        final RoundRectShape roundRectShape = new RoundRectShape(array, null, null);
        final ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }
}
