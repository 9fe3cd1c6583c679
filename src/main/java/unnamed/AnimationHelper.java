/*
 * Loads an Interpolator from an animation resource id by passing the call straight to
 * AnimationUtils with the given context.
 */
package unnamed;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class AnimationHelper {
    public static Interpolator loadInterpolator(Context context, int interpolatorResourceId) {
        return AnimationUtils.loadInterpolator(context, interpolatorResourceId);
    }
}
