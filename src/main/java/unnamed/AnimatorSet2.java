/*
 * Groups animators so they share one duration, interpolator and listener and start together.
 * start() copies those settings onto every animator, and addAnimator and the setters are ignored
 * while the set runs. A private listener fires the caller's start once and the caller's end after
 * the last animator ends. It then clears the started flag, so the set can be configured and
 * started again.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class AnimatorSet2 {
    private long duration = -1;
    private Interpolator interpolator;
    AnimatorListener listener;
    private boolean started;
    final ArrayList<Animator2> animators = new ArrayList<Animator2>();
    private final NoOpViewListener internalListener = new NoOpViewListener() {
        // Reaches the list size only once every animator has ended, e.g. three end callbacks for
        // three animators.
        private int endCount = 0;
        private boolean started = false;
        @Override
        public void onAnimationEnd(final View view) {
            endCount++;
            if (endCount == animators.size()) {
                if (null != listener) {
                    listener.onAnimationEnd(null);
                }
                resetState();
            }
        }
        @Override
        public void onAnimationStart(final View view) {
            // Each animator reports its own start, and this flag lets only the first report reach
            // the caller.
            if (!this.started) {
                started = true;
                if (null != listener) {
                    listener.onAnimationStart(null);
                }
            }
        }
        void resetState() {
            this.endCount = 0;
            this.started = false;
            resetStarted();
        }
    };

    public void cancel() {
        // Cancelling an idle set does nothing; after cancel the set accepts settings and can be
        // started again.
        if (!started) {
            return;
        }
        for (final Animator2 animator : animators) {
            animator.cancel();
        }
        this.started = false;
    }

    void resetStarted() {
        this.started = false;
    }

    public AnimatorSet2 addAnimator(final Animator2 animator) {
        if (!started) {
            animators.add(animator);
        }
        return this;
    }

    /**
     * Both animators are added even while the set runs, and the second takes the first's start
     * delay, e.g. 200 ms, so the two share one delay.
     */
    public AnimatorSet2 playSequentially(final Animator2 animator1, final Animator2 animator2) {
        animators.add(animator1);
        animator2.setStartDelay(animator1.getStartDelay());
        animators.add(animator2);
        return this;
    }

    public AnimatorSet2 setDuration(final long duration) {
        if (!started) {
            this.duration = duration;
        }
        return this;
    }

    public AnimatorSet2 setInterpolator(final Interpolator interpolator) {
        if (!started) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public AnimatorSet2 setListener(final AnimatorListener listener) {
        if (!started) {
            this.listener = listener;
        }
        return this;
    }

    public void start() {
        if (started) {
            return;
        }
        for (final Animator2 animator : animators) {
            // A negative duration, such as the default -1, leaves each animator's own duration in
            // place.
            if (this.duration >= 0) {
                animator.setDuration(this.duration);
            }
            if (null != this.interpolator) {
                animator.setInterpolator(this.interpolator);
            }
            // The counting listener is attached only when a caller listener exists, so without one
            // started stays true until cancel().
            if (null != listener) {
                animator.setListener(internalListener);
            }
            animator.start();
        }
        started = true;
    }
}
