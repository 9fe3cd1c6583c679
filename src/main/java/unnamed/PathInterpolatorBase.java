package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * Base class for objects that build a path between a start and an end point.
 */
public abstract class PathInterpolatorBase {
    public PathInterpolatorBase() {
    }

    /**
     * Constructor for inflation from attributes; this base reads none of them.
     */
    public PathInterpolatorBase(Context context, AttributeSet attributeSet) {
        // Not used
    }


    /**
     * Subclasses return a path running from (startX, startY) to (endX, endY).
     */
    public abstract Path getPath(float startX, float startY, float endX, float endY);
}
