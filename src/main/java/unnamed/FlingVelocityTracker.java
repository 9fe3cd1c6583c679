package unnamed;

import android.view.MotionEvent;

/**
 * A simplified velocity tracker for the scroll axis.
 */
class FlingVelocityTracker {

    /**
     * Historical velocity data.
     */
    private final float[] axisValueHistory;

    /**
     * Historical velocity timestamps.
     */
    private final long[] eventTimes;

    /**
     * Current calculated velocity. Recalculated if new data is available.
     */
    private float velocity;

    /**
     * Velocity data helpers.
     */
    private int sampleCount;
    /**
     * Samples form a ring of 20. The newest sample is at headIndex, and sampleCount entries end
     * there.
     */
    private int headIndex;

    /**
     * Creates an empty velocity tracker.
     */
    FlingVelocityTracker() {
        // Allocate space for 20 samples.
        this.axisValueHistory = new float[20];
        // The two arrays run in parallel: the same index holds one sample's value and its time.
        this.eventTimes = new long[this.axisValueHistory.length];
        this.velocity = 0.0f;
        this.sampleCount = 0;
        this.headIndex = 0;
    }

    /**
     * Reset state to allow new history of events. Allows to handle new touch events.
     */
    private void reset() {
        // Only the count is cleared; old array entries are ignored rather than erased, and
        // headIndex keeps moving.
        this.sampleCount = 0;
        this.velocity = 0.0f;
    }

    /**
     * Calculates the current value of the velocity in axis/ms.
     *
     * @return Current calculated velocity in axis/ms.
     */
    private float computeVelocity() {
        // Not enough points to compute anything.
        if (this.sampleCount < 2) {
            return 0.0f;
        }

        // Calculate oldest index in sample history.
        int oldestIndex = (this.headIndex + this.axisValueHistory.length - (this.sampleCount - 1))
                % this.axisValueHistory.length;

        // Drop old values (older than 100ms).
        final long LIMIT = 100;
        // Example: headIndex 3 with 5 samples gives an oldest index of (3 + 20 - 4) % 20 = 19.
        final long newestTime = this.eventTimes[this.headIndex];
        long oldestTime = this.eventTimes[oldestIndex];
        // Trimming to the 100 ms window lowers sampleCount permanently, not just for this call.
        while ((newestTime - oldestTime) > LIMIT) {
            this.sampleCount--;
            oldestIndex = (oldestIndex + 1) % this.eventTimes.length;
            oldestTime = this.eventTimes[oldestIndex];
        }

        // Not enough points to compute anything.
        if (this.sampleCount < 2) {
            return 0.0f;
        }

        // Only 2 points, we can only go with difference of these 2.
        if (this.sampleCount == 2) {
            final int nextOldestIndex = (oldestIndex + 1) % this.axisValueHistory.length;
            // Check for zero time delta collision.
            if (oldestTime == this.eventTimes[nextOldestIndex]) {
                return 0.0f;
            }
            // Each stored value is a per-event scroll delta, not a position. For example, 2.0 over
            // 8 ms gives 0.25 per ms.
            return this.axisValueHistory[nextOldestIndex] / (this.eventTimes[nextOldestIndex] - oldestTime);
        }

        // Compute velocity from all remaining samples.
        float visistedVelocity = 0.0f;
        int velocityCount = 0;
        // Pairs with equal timestamps are skipped rather than divided by zero.
        for (int i = 0; i < this.sampleCount - 1; i++) {
            int index = oldestIndex + i;
            long currentTime = this.eventTimes[index % this.eventTimes.length];

            // Prevent 0 time delta event from being used in the calculations.
            if (this.eventTimes[(index + 1) % this.eventTimes.length] != currentTime) {
                velocityCount++;
                float prevVelocity = signedSqrt(visistedVelocity);
                float instantVelocity = this.axisValueHistory[(index + 1) % this.axisValueHistory.length]
                        / (this.eventTimes[(index + 1) % this.eventTimes.length] - currentTime);
                // The accumulator is squared-speed-like. Example: one pair at 0.5 adds 0.5*0.5 =
                // 0.25, which is halved to 0.125. signedSqrt(0.125) = sqrt(0.25) = 0.5, so a
                // single pair returns its own velocity.
                visistedVelocity += (instantVelocity - prevVelocity) * Math.abs(instantVelocity);
                if (velocityCount == 1) {
                    visistedVelocity *= 0.5f;
                }
            }
        }

        return signedSqrt(visistedVelocity);
    }

    /**
     * Calculates the square root of the value preserving sign.
     *
     * @param value
     *            The value to get the root from.
     * @return The square root preserving sign of the value.
     */
    private static float signedSqrt(final float value) {
        final float valueSign = (value < 0.0f ? -1.0f : 1.0f);
        // The factor 2 offsets the halving of the first pair.
        return valueSign * (float) Math.sqrt(Math.abs(value) * 2.0f);
    }

    /**
     * Adds a motion event sample to the history.
     *
     * @param event
     *            MotionEvent containing information about motion.
     */
    void addMovement(final MotionEvent event) {
        // Restrict time difference up to 40MS.
        final long EVENT_TIME_DIFFERENCE_THRESHOLD = 40;
        long eventTime = event.getEventTime();

        // Check if enough time expired since the last velocity sample. If true it means that we should skip previous
        // events from the velocity data set.
        if (this.sampleCount != 0
                && (eventTime - this.eventTimes[this.headIndex]) > EVENT_TIME_DIFFERENCE_THRESHOLD) {
            // A gap over 40 ms starts a new gesture, so earlier samples cannot skew the result.
            this.reset();
        }

        this.headIndex = (this.headIndex + 1) % this.axisValueHistory.length;
        // The count caps at 20; beyond that the oldest slot is overwritten.
        if (this.sampleCount != this.axisValueHistory.length) {
            this.sampleCount += 1;
        }

        this.axisValueHistory[this.headIndex] = event.getAxisValue(MotionEvent.AXIS_SCROLL);
        this.eventTimes[this.headIndex] = eventTime;
    }

    /**
     * Computes the current velocity and clamps it to the given limit.
     *
     * @param pixelsPerSecond
     *            The resolution of the VelocityTracker reading in units of time so that the velocity for mil sec is:
     *            <code>1000/pixelsPerSecond</code>.
     * @param maximumVelocity
     *            Non null velocity limit.
     */
    void clampVelocity(final int pixelsPerSecond, final float maximumVelocity) {
        // computeVelocity returns units per ms and may shrink sampleCount. For example, 0.25 *
        // 1000 = 250, then clamped to ±|maximumVelocity|.
        this.velocity = this.computeVelocity() * pixelsPerSecond;
        if (this.velocity < -Math.abs(maximumVelocity)) {
            this.velocity = -Math.abs(maximumVelocity);
        } else if (this.velocity > Math.abs(maximumVelocity)) {
            this.velocity = Math.abs(maximumVelocity);
        }
    }

    /**
     * Returns the velocity for the given axis.
     *
     * @param axis
     *            The axis identifier for the axis value to retrieve.
     * @return The velocity for the scroll axis, 0 for any other axis.
     */
    float getAxisVelocity(final int axis) {
        // Only the scroll axis is tracked.
        if (axis != MotionEvent.AXIS_SCROLL) {
            return 0.0f;
        }
        return this.velocity;
    }

}
