/*
 * Chooses between the API 31 EdgeEffect calls and older fallbacks according to the running SDK
 * level. Creation, distance reads and distance pulls each check the level on every call. On 31 and
 * above, the nested helper wraps each newer call in a catch-all that falls back to the
 * context-only constructor, a zero distance, or a plain onPull. Below 31, the distance reads as 0
 * and a pull reports the whole delta as consumed.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat {

    public static EdgeEffect createEdgeEffect(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.createEdgeEffect(context, attrs);
        } else {
            // Below 31 only the context constructor is used, so attrs is ignored.
            return new EdgeEffect(context);
        }
    }

    public static float getEdgeDistance(EdgeEffect effect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(effect);
        } else {
            // Older effects expose no distance, so 0 is reported.
            return 0f;
        }
    }

    public static void onEdgePull(EdgeEffect effect, float deltaDistance,
                                  float displacement) {
        EdgeEffectLegacy.onPull(effect, deltaDistance, displacement);
    }

    public static float onEdgePullDistance(EdgeEffect effect, float deltaDistance,
                                           float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.pullDistance(effect, deltaDistance, displacement);
        } else {
            onEdgePull(effect, deltaDistance, displacement);
            // Returning the full delta reports the whole pull as consumed, matching what
            // onPullDistance would report.
            return deltaDistance;
        }
    }

    /**
     * Used on every SDK level by onEdgePull, and as the fallback below 31.
     */
    static class EdgeEffectLegacy {
        static void onPull(EdgeEffect effect, float deltaDistance,
                           float displacement) {
            effect.onPull(deltaDistance, displacement);
        }
    }

    private static class EdgeEffectApi31 {
        public static EdgeEffect createEdgeEffect(Context context, AttributeSet attrs) {
            try {
                return new EdgeEffect(context, attrs);
            } catch (Throwable t) {
                return new EdgeEffect(context);
            }
        }

        public static float getDistance(EdgeEffect effect) {
            try {
                return effect.getDistance();
            } catch (Throwable t) {
                return 0f;
            }
        }

        public static float pullDistance(EdgeEffect effect, float deltaDistance,
                                         float displacement) {
            try {
                return effect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable t) {
                effect.onPull(deltaDistance, displacement);
                // After the fallback pull this returns 0, which reports nothing consumed, unlike
                // the below-31 path, which returns the delta.
                return 0f;
            }
        }
    }

}
