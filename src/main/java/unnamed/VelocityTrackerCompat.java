package unnamed;

import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Helper for accessing features in {@link VelocityTracker}.
 */
public final class VelocityTrackerCompat {
    /**
     * Fallback trackers per velocity tracker, used before API 34 for rotary encoder
     * motion events.
     */
    private static Map<VelocityTracker, FlingVelocityTracker> trackers =
            Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Add a user's movement to the tracker. Before API 34, rotary encoder
     * motion events are also passed to a fallback tracker.
     *
     * @param velocityTracker The tracker to add the movement to.
     * @param ev The MotionEvent you received and would like to track.
     */
    public static void addMovement(VelocityTracker velocityTracker,
            MotionEvent ev) {
        velocityTracker.addMovement(ev);
        // From API 34 the platform tracker handles the rotary axis itself, so no fallback is
        // created.
        if (Build.VERSION.SDK_INT >= 34) {
            return;
        }

        if (ev.getSource() == InputDevice.SOURCE_ROTARY_ENCODER) {
            // Track rotary encoder events with the fallback tracker.
            if (!trackers.containsKey(velocityTracker)) {
                // A fallback is created on the first rotary event seen for each tracker.
                VelocityTrackerCompat.trackers.put(velocityTracker, new FlingVelocityTracker());
            }

            trackers.get(velocityTracker).addMovement(ev);
        }
    }

    /**
     * Equivalent to invoking {@link #computeCurrentVelocityWithMax(VelocityTracker,
     * int, float)} with a maximum velocity of Float.MAX_VALUE.
     *
     * @see #computeCurrentVelocityWithMax(VelocityTracker, int, float)
     */
    public static void computeCurrentVelocity(VelocityTracker velocityTracker,
            int units) {
        // Float.MAX_VALUE means no practical clamp.
        computeCurrentVelocityWithMax(velocityTracker, units, Float.MAX_VALUE);
    }

    /**
     * Compute the current velocity based on the points that have been
     * collected. You can then retrieve the velocity with
     * {@link #getVelocity(VelocityTracker, int)}.
     *
     * @param units The units you would like the velocity in.  A value of 1
     * provides pixels per millisecond, 1000 provides pixels per second, etc.
     * @param maxVelocity The maximum velocity that can be computed by this method.
     */
    public static void computeCurrentVelocityWithMax(
            VelocityTracker velocityTracker, int units, float maxVelocity) {
        velocityTracker.computeCurrentVelocity(units, maxVelocity);

        // A fallback exists only for trackers that got rotary events below API 34. Otherwise only
        // the platform tracker computes.
        FlingVelocityTracker tracker = getState(velocityTracker);
        if (tracker != null) {
            tracker.clampVelocity(units, maxVelocity);
        }
    }


    /**
     * Retrieve the last computed velocity for the given axis.  You must first call
     * {@link #computeCurrentVelocity(VelocityTracker, int)} or
     * {@link #computeCurrentVelocityWithMax(VelocityTracker, int, float)}
     * before calling this function.
     *
     * @return The previously computed velocity for the axis, or 0 if it is not tracked.
     */
    public static float getVelocity(VelocityTracker velocityTracker, int velocity) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34Helper.getAxisVelocity(velocityTracker, velocity);
        }

        // Below API 34, X and Y always come from the platform tracker. Other axes use the
        // fallback, or return 0 when no rotary event was tracked.
        if (velocity == MotionEvent.AXIS_X) {
            return velocityTracker.getXVelocity();
        } else if (velocity == MotionEvent.AXIS_Y) {
            return velocityTracker.getYVelocity();
        }

        FlingVelocityTracker tracker = getState(velocityTracker);
        if (tracker != null) {
            return tracker.getAxisVelocity(velocity);
        }

        return 0;
    }

    private static FlingVelocityTracker getState(VelocityTracker velocityTracker) {
        return VelocityTrackerCompat.trackers.get(velocityTracker);
    }

    private static class Api34Helper {
        static float getAxisVelocity(VelocityTracker velocityTracker, int velocity) {
            return velocityTracker.getAxisVelocity(velocity);
        }
    }
}
