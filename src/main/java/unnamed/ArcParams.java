/*
 * Immutable pair of float coordinates with a shared ZERO instance and an empty companion. The
 * marker constructor follows the Kotlin default-argument pattern, in which each mask bit replaces
 * one argument with 0.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ArcParams {

    public static final ArcParams.Companion companion = new ArcParams.Companion((DefaultConstructorMarker)null);
    public static final ArcParams ZERO;
    private final float x;
    private final float y;

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public ArcParams(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public ArcParams(float x, float y, int mask, DefaultConstructorMarker marker) {
        // Bit 1 resets x and bit 2 resets y. For example, mask 3 gives (0, 0) whatever x and y are
        // passed, and mask 2 with x = 5 gives (5, 0).
        this((mask & 1) != 0 ? 0.0F : x, (mask & 2) != 0 ? 0.0F : y);
    }

    public ArcParams() {
        this(0.0F, 0.0F, 3, (DefaultConstructorMarker)null);
    }

    static {
        ZERO = new ArcParams(0.0F, 0.0F, 3, (DefaultConstructorMarker)null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
