/*
 * Animator type evaluator that moves each edge of a Rect linearly from the start value to the end
 * value by the given fraction.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

class RectEvaluator implements TypeEvaluator<Rect> {

    private Rect reusableRect;

    @Override
    public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
        // The int cast truncates toward zero. For example, left 0 to 10 at fraction 0.25 computes
        // 2.5 and gives 2.
        int left = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
        int top = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
        int right = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
        int bottom = startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction);

        // Without a reusable rect, each call allocates a new Rect. Otherwise that one instance is
        // overwritten and returned.
        if (reusableRect == null) {
            return new Rect(left, top, right, bottom);
        }

        reusableRect.set(left, top, right, bottom);
        return reusableRect;
    }
}
