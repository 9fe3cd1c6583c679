package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Shadow drawable with helpers for computing shadow spacing.
 */
abstract class ShadowDrawable extends Drawable {
    /**
     * cos 45° ≈ 0.7071, so the corner term 1 - cos 45° ≈ 0.2929.
     */
    private static final double COS_45_DEGREES = Math.cos(Math.toRadians(45));

    /**
     * Adds (1 - cos 45deg) * elevation to the base when corners have shadows.
     *
     * @param base - adjusted base to which elevation spacing should be added
     * @param elevation - elevation depth
     * @param cornerShadows - whether corners have shadows
     * @return adjusted base
     */
    static float adjustShadowOffset(float base, float elevation, boolean cornerShadows) {
        // Example: base 4, elevation 10, corners on gives 4 + 2.93 ≈ 6.93; corners off gives 4.
        if (cornerShadows) {
            return (float) (base + (1 - COS_45_DEGREES) * elevation);
        } else {
            return base;
        }
    }

    /**
     * Scales the base by 1.5 and adds (1 - cos 45deg) * elevation when corners have shadows.
     *
     * @param base          - adjusted base to which elevation spacing should be added
     * @param elevation     - elevation depth
     * @param cornerShadows - whether corners have shadows
     * @return adjusted base
     */
    static float adjustShadowSize(float base, float elevation, boolean cornerShadows) {
        // Example: base 4, elevation 10, corners on gives 6 + 2.93 ≈ 8.93; corners off gives 6.
        if (cornerShadows) {
            return (float) (base * 1.5f + (1 - COS_45_DEGREES) * elevation);
        } else {
            return base * 1.5f;
        }
    }
}
