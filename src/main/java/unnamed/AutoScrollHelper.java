/*
 * Scrolls a target view automatically while a touch stays near its edges. onTouch turns each down
 * or move position into a signed per-axis velocity through computeAxisDelta, computeScrollValue
 * and computeEdgeValue, and stores it in ScrollerState. startAnimation then runs ScrollRunnable,
 * which on each pass asks ScrollerState for a pixel delta and hands it to the subclass's
 * scrollTargetBy. The flags animating, needsReset, needsCancel and alreadyDelayed pass state
 * between the touch path and the runnable. Up or cancel ramps the speed down through requestStop.
 */
package unnamed;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public abstract class AutoScrollHelper implements View.OnTouchListener {
    private static final int defaultTapTimeout = ViewConfiguration.getTapTimeout();
    private int edgeType;
    private Runnable runnableScroller;
    private int activationDelay;
    /**
     * True once the activation delay has been applied in the current gesture; each down event
     * clears it, so only the first start in a gesture waits.
     */
    private boolean alreadyDelayed;
    /**
     * Set by startAnimation and cleared by the runnable's first pass after it restarts the
     * scroller; requestStop reads it to tell whether scrolling has really begun.
     */
    boolean needsReset;
    /**
     * Set on each down event so the runnable sends the target one cancel event per gesture before
     * it first scrolls it.
     */
    boolean needsCancel;
    boolean animating;
    private boolean enabled;
    private boolean exclusive;
    final ScrollerState scroller = new ScrollerState();
    private final Interpolator edgeInterpolator = new AccelerateInterpolator();
    /**
     * Per-axis arrays are indexed 0 for x and 1 for y. Edge sizes are fractions of the view size,
     * capped by maximumEdges. Velocities are stored in pixels per millisecond because the setters
     * divide by 1000.
     */
    private float[] relativeEdges = {0.0F, 0.0F};
    private float[] maximumEdges = {Float.MAX_VALUE, Float.MAX_VALUE};
    private float[] relativeVelocity = {0.0F, 0.0F};
    private float[] minimumVelocity = {0.0F, 0.0F};
    private float[] maximumVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
    final View target;

    /**
     * Velocity limits scale with screen density and are rounded. At density 2.0 the maximum is
     * (int)(1575*2+0.5) = 3150 px/s, stored as 3.15 px/ms. The minimum is 630 px/s, stored as 0.63
     * px/ms. Edges default to 20% of each side with edge type 1, and the activation delay defaults
     * to the system tap timeout.
     */
    public AutoScrollHelper(View view) {
        this.target = view;
        float f = Resources.getSystem().getDisplayMetrics().density;
        int i = (int) (1575.0F * f + 0.5F);
        this.setMaximumVelocity((float)i, (float)i);
        i = (int) (315.0F * f + 0.5F);
        this.setMinimumVelocity((float)i, (float)i);
        this.setEdgeType(1);
        this.setMaximumEdges(Float.MAX_VALUE, Float.MAX_VALUE);
        this.setRelativeEdges(0.2F, 0.2F);
        this.setRelativeVelocity(1.0F, 1.0F);
        this.setActivationDelay(defaultTapTimeout);
        this.setScrollDuration(500);
        this.setRampDownDuration(500);
    }

    public AutoScrollHelper setActivationDelay(int delayDuration) {
        this.activationDelay = delayDuration;
        return this;
    }

    public AutoScrollHelper setEdgeType(int type) {
        this.edgeType = type;
        return this;
    }

    public AutoScrollHelper setEnabled(boolean enabled) {
        // Turning the helper off while it is on stops any scroll in progress before the flag is
        // cleared.
        if (this.enabled && !enabled) {
            this.requestStop();
        }

        this.enabled = enabled;
        return this;
    }

    public AutoScrollHelper setMaximumEdges(float maxWidth, float maxHeight) {
        this.maximumEdges[0] = maxWidth;
        this.maximumEdges[1] = maxHeight;
        return this;
    }

    public AutoScrollHelper setMaximumVelocity(float maxXVelocity, float maxYVelocity) {
        this.maximumVelocity[0] = maxXVelocity / 1000.0F;
        this.maximumVelocity[1] = maxYVelocity / 1000.0F;
        return this;
    } 

    @Override
    public boolean onTouch(View view, MotionEvent event) {
       if (!this.enabled) {
        return false;
    } else {
        // Action codes are MotionEvent's masked actions: 0 down, 2 move, 1 up, 3 cancel. Down has
        // no break, so it falls through into the move case; the first touch therefore also
        // computes a direction and may start scrolling.
        switch(event.getActionMasked()) {
            case 0:
                this.needsCancel = true;
                this.alreadyDelayed = false;
            case 2:
                // X uses the touched view's width to find the edge zones but the target's width to
                // scale speed; y does the same with heights.
                float f1 = this.computeAxisDelta(0, event.getX(), (float)view.getWidth(), (float)this.target.getWidth());
                float f2 = this.computeAxisDelta(1, event.getY(), (float)view.getHeight(), (float)this.target.getHeight());
                this.scroller.setDirection(f1, f2);
                // Scrolling starts only if it is not already running and the target can move in
                // the computed direction. While it runs, later moves just update the direction the
                // runnable reads.
                if (!this.animating && this.shouldAnimate()) {
                    this.startAnimation();
                }
                break;
            case 1:
            case 3:
                this.requestStop();
        }

        return this.exclusive && this.animating;
    } 
}

    public AutoScrollHelper setMinimumVelocity(float minXVelocity, float minYVelocity) {
        this.minimumVelocity[0] = minXVelocity / 1000.0F;
        this.minimumVelocity[1] = minYVelocity / 1000.0F;
        return this;
    }

    /**
     * The ramp-down setter stores into ScrollerState.duration, which markStopping uses as the
     * upper bound of the ramp-down; the scroll-duration setter sets the ramp-up time.
     */
    public AutoScrollHelper setRampDownDuration(int duration) {
        this.scroller.setDuration(duration);
        return this;
    }

    public AutoScrollHelper setScrollDuration(int durationMillis) {
        this.scroller.setRampUpDuration(durationMillis);
        return this;
    }

    public AutoScrollHelper setRelativeEdges(float relativeX, float relativeY) {
        this.relativeEdges[0] = relativeX;
        this.relativeEdges[1] = relativeY;
        return this;
    }

    public AutoScrollHelper setRelativeVelocity(float relativeX, float relativeY) {
        this.relativeVelocity[0] = relativeX / 1000.0F;
        this.relativeVelocity[1] = relativeY / 1000.0F;
        return this;
    }

    /**
     * Converts a touch coordinate into a signed speed in px/ms. The edge strength from
     * computeScrollValue (-1..1) is multiplied by relativeVelocity times the target size, and its
     * magnitude is clamped to the min and max velocity. Example: strength -0.5625,
     * relativeVelocity 0.001 and target height 1000 give -0.5625 px/ms; at density 2 the magnitude
     * is raised to the 0.63 minimum, so the result is -0.63.
     */
    private float computeAxisDelta(int axis, float targetValue, float leadingEdge, float trailingEdge) {
        float f = this.computeScrollValue(this.relativeEdges[axis], leadingEdge, this.maximumEdges[axis], targetValue);
        if (f == 0.0F) {
            return 0.0F;
        } else {
            float f1 = this.relativeVelocity[axis];
            float f2 = this.minimumVelocity[axis];
            float f3 = this.maximumVelocity[axis];
            float f4 = f1 * trailingEdge;
            // The magnitude is clamped rather than the signed value, so negative speeds get the
            // same limits as positive ones.
            return f > 0.0F ? constrainFloat(f * f4, f2, f3) : -constrainFloat(-f * f4, f2, f3);
        }
    }

    /**
     * Here targetValue is the view size and currentValue is the touch coordinate. The result is a
     * strength in -1..1: negative near the leading edge, positive near the trailing edge, 0 in
     * between. The zone is relativeSize times the size, capped by maxValue. Example: size 1000
     * with fraction 0.2 gives a 200 px zone. At coordinate 50 the leading value is 1-50/200 = 0.75
     * and the trailing value for 950 is 0, so the difference -0.75 becomes -(0.75²) = -0.5625
     * through the accelerate interpolator.
     */
    private float computeScrollValue(float relativeSize, float targetValue, float maxValue, float currentValue) {
        float f = constrainFloat(relativeSize * targetValue, 0.0F, maxValue);
        float f1 = this.computeEdgeValue(currentValue, f);
        float f2 = this.computeEdgeValue(targetValue - currentValue, f);
        float f3 = f2 - f1;
        if (f3 < 0.0F) {
            f = -this.edgeInterpolator.getInterpolation(-f3);
            return constrainFloat(f, -1.0F, 1.0F);
        } else {
            f = f3 > 0.0F ? this.edgeInterpolator.getInterpolation(f3) : 0.0F;           
            return constrainFloat(f, -1.0F, 1.0F);
        }

    }

    /**
     * Measures how deep a distance lies inside an edge zone of size edgeValue. Types 0 and 1 give
     * 1 at the edge, falling linearly to 0 at the zone's inner border; for example 50 in a 200
     * zone gives 0.75. A negative distance (touch outside the view) gives 1 only for type 1 while
     * already animating, and 0 otherwise. Type 2 counts only positions outside the view; for
     * example -100 with a 200 zone gives 0.5. A zero zone gives 0.
     */
    private float computeEdgeValue(float currentValue, float edgeValue) {
        if ((double)edgeValue == 0.0D) {
            return 0.0F;
        } else {
            switch(this.edgeType) {
                case 0:
                case 1:
                    if (currentValue < edgeValue) {
                        if (currentValue >= 0.0F) {
                            return 1.0F - currentValue / edgeValue;
                        }

                        if (this.animating && this.edgeType == 1) {
                            return 1.0F;
                        }
                    }
                    break;
                case 2:
                    if (currentValue < 0.0F) {
                        return currentValue / -edgeValue;
                    }
            }

        }
        return 0.0F;
    }

    static float constrainFloat(float value, float min, float max) {
        return value > max ? max : (value < min ? min : value);
    }

    static int constrainInt(int value, int min, int max) {
        return value > max ? max : (value < min ? min : value);
    }

    /**
     * The runnable is created once and reused. Only the first start in a gesture is delayed: when
     * alreadyDelayed is false and the delay is positive, the runnable goes to a77.d0 with the
     * delay. Any restart before the next down event runs it at once.
     */
    private void startAnimation() {
        if (this.runnableScroller == null) {
            this.runnableScroller = new ScrollRunnable();
        }

        this.animating = true;
        this.needsReset = true;
        if (!this.alreadyDelayed && this.activationDelay > 0) {
            a77.d0(this.target, this.runnableScroller, (long)this.activationDelay);
        } else {
            this.runnableScroller.run();
        }

        this.alreadyDelayed = true;
    }

    /**
     * If the runnable has not yet restarted the scroller (needsReset still set, for example during
     * the activation delay), clearing animating makes its pending pass exit without scrolling.
     * Otherwise the scroller ramps down, and the runnable clears animating once isFinished reports
     * true.
     */
    private void requestStop() {
        if (this.needsReset) {
            this.animating = false;
        } else {
            this.scroller.markStopping();
        }

    }

    public abstract boolean canTargetHorizontally(int direction);

    public abstract boolean canTargetVertically(int direction);

    public abstract void scrollTargetBy(int deltaX, int deltaY);

    /**
     * The signs of the stored velocities decide which direction is asked of the subclass. Vertical
     * is checked first, and it is enough for either axis to be able to move.
     */
    boolean shouldAnimate() {
        ScrollerState srollerUtils = this.scroller;
        int scrollDirectionY = srollerUtils.getDirectionY();
        int scrollDirectionX = srollerUtils.getDirectionX();
        return scrollDirectionY != 0 && this.canTargetVertically(scrollDirectionY) || scrollDirectionX != 0 && this.canTargetHorizontally(scrollDirectionX);
    }


    /**
     * Sends the target a synthetic cancel (action 3) at the current time so it drops the touch it
     * was tracking once auto-scrolling takes over; the event is recycled after use.
     */
    void sendCancelEvent() {
        long now = SystemClock.uptimeMillis();
        MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
        this.target.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
    }

    /**
     * Each pass scrolls by the time elapsed since the previous pass, so the step size follows how
     * often the runnable runs.
     */
    private class ScrollRunnable implements Runnable {
        ScrollRunnable() {
        }

        @Override
        public void run() {
            if (AutoScrollHelper.this.animating) {
                // On the first pass after startAnimation, ScrollerState timing is reset so the
                // ramp-up begins now and computeScrollDelta has a valid last-update time.
                if (AutoScrollHelper.this.needsReset) {
                    AutoScrollHelper.this.needsReset = false;
                    AutoScrollHelper.this.scroller.start();
                }

                ScrollerState srollerUtils = AutoScrollHelper.this.scroller;
                if (!srollerUtils.isFinished() && AutoScrollHelper.this.shouldAnimate()) {
                    if (AutoScrollHelper.this.needsCancel) {
                        AutoScrollHelper.this.needsCancel = false;
                        AutoScrollHelper.this.sendCancelEvent();
                    }

                    srollerUtils.computeScrollDelta();
                    int scrollX = srollerUtils.getDeltaX();
                    int scrollY = srollerUtils.getDeltaY();
                    // Deltas are whole pixels, so the fractional part of each pass is dropped.
                    AutoScrollHelper.this.scrollTargetBy(scrollX, scrollY);
                    // The runnable passes itself and the target to a77.c0 only while scrolling
                    // continues. The else branch clears animating so the next touch can start
                    // scrolling again.
                    a77.c0(AutoScrollHelper.this.target, this);
                } else {
                    AutoScrollHelper.this.animating = false;
                }

            }
        }
    }

    /**
     * Tracks the speed curve over time. Progress runs from 0 to 0.5 during ramp-up, and from 1
     * minus progressAtStop up to 1 during ramp-down. interpolateCurve maps progress to a speed
     * factor that peaks at 0.5.
     */
    private static class ScrollerState {
        private int rampUpDuration;
        private int duration;
        /**
         * startTime at Long.MIN_VALUE and stopTime at -1 mean not started and not stopping;
         * lastUpdateTime 0 means start() has not been called.
         */
        private long startTime = -9223372036854775808L;
        private long stopTime = -1L;
        private long lastUpdateTime = 0L;
        private int deltaX = 0;
        private int deltaY = 0;
        private float directionX;
        private float directionY;
        private float progressAtStop;
        private int rampDownDuration;

        ScrollerState() {
        }

        /**
         * Examples with a 500 ms ramp-up: 250 ms after start gives 0.25, and from 500 ms on
         * progress stays at 0.5. After a stop with progressAtStop 0.5 and a 500 ms ramp-down,
         * progress is 0.5 at the stop and 1.0 after 500 ms.
         */
        private float computeProgress(long elapsedTime) {
            if (elapsedTime < this.startTime) {
                return 0.0F;
            } else if (this.stopTime >= 0L && elapsedTime >= this.stopTime) {
                float progressAtStop = this.progressAtStop;
                float stopTimeOffsetFactor = (float)(elapsedTime - this.stopTime) / (float)this.rampDownDuration;
                return 1.0F - progressAtStop + progressAtStop * AutoScrollHelper.constrainFloat(stopTimeOffsetFactor, 0.0F, 1.0F);
            } else {
                float timeOffsetFactor = (float)(elapsedTime - this.startTime) / (float)this.rampUpDuration;
                return AutoScrollHelper.constrainFloat(timeOffsetFactor, 0.0F, 1.0F) * 0.5F;
            }
        }

        /**
         * The parabola -4p²+4p is 0 at p=0, 1 at p=0.5 and 0 at p=1; p=0.25 gives 0.75. It is
         * symmetric about 0.5, so starting the ramp-down at 1 minus progressAtStop keeps the speed
         * continuous: stopping at 0.2 resumes at 0.8, and both give 0.64.
         */
        private float interpolateCurve(float progress) {
            return -4.0F * progress * progress + 4.0F * progress;
        }

        /**
         * The delta is the speed factor times the milliseconds since the last call times the
         * stored velocity, truncated to int. Example: factor 1, 16 ms and velocity 0.63 px/ms give
         * 10.08, so 10 px.
         */
        public void computeScrollDelta() {
            if (this.lastUpdateTime == 0L) {
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            } else {
                long currentAnimationTime = AnimationUtils.currentAnimationTimeMillis();
                float progress = this.computeProgress(currentAnimationTime);
                float interpolatedScroll = this.interpolateCurve(progress);
                long elapsedTime = currentAnimationTime - this.lastUpdateTime;
                this.lastUpdateTime = currentAnimationTime;
                float rawDelta = interpolatedScroll * (float)elapsedTime;
                this.deltaX = (int)(rawDelta * this.directionX);
                this.deltaY = (int)(rawDelta * this.directionY);
            }
        }

        public int getDeltaX() {
            return this.deltaX;
        }

        public int getDeltaY() {
            return this.deltaY;
        }

        /**
         * Returns the sign as -1, 0 or 1. A zero direction gives 0/0 = NaN, which the int cast
         * turns into 0.
         */
        public int getDirectionX() {
            return (int)(this.directionX / Math.abs(this.directionX));
        }

        public int getDirectionY() {
            return (int)(this.directionY / Math.abs(this.directionY));
        }

        /**
         * Reports finished only after a stop has been marked and its ramp-down time has fully
         * passed; while stopTime is -1 it returns false.
         */
        public boolean isFinished() {
            return this.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > this.stopTime + (long)this.rampDownDuration;
        }

        /**
         * The ramp-down lasts as long as scrolling has run, capped at duration. Stopping 200 ms in
         * with duration 500 ramps down over 200 ms; stopping after 800 ms ramps down over 500 ms.
         * Progress is captured before stopTime is set, so computeProgress still takes the ramp-up
         * branch.
         */
        public void markStopping() {
            long currentAnimationTime = AnimationUtils.currentAnimationTimeMillis();
            this.rampDownDuration = AutoScrollHelper.constrainInt((int)(currentAnimationTime - this.startTime), 0, this.duration);
            this.progressAtStop = this.computeProgress(currentAnimationTime);
            this.stopTime = currentAnimationTime;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setRampUpDuration(int durationMillis) {
            this.rampUpDuration = durationMillis;
        }

        public void setDirection(float deltaX, float deltaY) {
            this.directionX = deltaX;
            this.directionY = deltaY;
        }

        /**
         * Resets timing to now and zeroes the deltas; setting stopTime to -1 cancels any earlier
         * ramp-down.
         */
        public void start() {
            long currentAnimationTime = AnimationUtils.currentAnimationTimeMillis();
            this.startTime = currentAnimationTime;
            this.stopTime = -1L;
            this.lastUpdateTime = currentAnimationTime;
            this.progressAtStop = 0.5F;
            this.deltaX = 0;
            this.deltaY = 0;
        }
    }
}
