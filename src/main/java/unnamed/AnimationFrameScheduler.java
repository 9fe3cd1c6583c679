package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

/**
 * This class performs the frame callbacks for a particular thread.
 */
public class AnimationFrameScheduler {
    /**
     * Each thread gets its own scheduler, so callbacks added on one thread run on that thread's
     * frames.
     */
    private static final ThreadLocal<AnimationFrameScheduler> threadInstance = new ThreadLocal<>();
    /**
     * These members track the start times of individual FrameCallbacks and delays that may have
     * been set along with them. The start-time mechanism is only used if a non-zero delay is
     * passed into the AnimationFrameScheduler along with the
     * FrameCallback. Otherwise, startTimes will remain empty.
     */
    private final PendingRequestMap<FrameCallback, Long> startTimes = new PendingRequestMap<>();
    /**
     * Removed callbacks are set to null rather than deleted, so indexes stay valid while a frame
     * iterates. cleanupCallbacks drops the nulls afterwards.
     */
    final ArrayList<FrameCallback> callbacks = new ArrayList<>();
    private final FrameTicker frameTicker = new FrameTicker();
    private final Runnable frameTick = () -> frameTicker.doFrame();
    long lastFrameTime = 0;
    private boolean hasPendingRemovals = false;
    private FrameDispatcher dispatcher;
    /**
     * Stays 1 below API 33. From API 33 it is read when the first callback is added and updated by
     * the tracker.
     */
    public float durationScale = 1f;
    public DurationScaleTracker durationScaleTracker;

    public AnimationFrameScheduler(FrameDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * If there are any pending removals, remove them from the list. No-op if there are no pending
     * removals. This should only be called when we know it is safe - after we return from a
     * callback, for instance.
     *
     * @see #removeCallback(AnimationFrameScheduler.FrameCallback)
     */
    private void cleanupCallbacks() {
        if (hasPendingRemovals) {
            // Iterates backwards so each removal shifts only indexes already visited.
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                if (callbacks.get(i) == null) {
                    callbacks.remove(i);
                }
            }
            // Tracking stops once the last callback is gone. The tracker exists here because it is
            // created in addCallback on the same API level.
            if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                durationScaleTracker.stopTracking();
            }
            hasPendingRemovals = false;
        }
    }

    /**
     * Returns an AnimationFrameScheduler for the current thread. If there is no such instance
     * associated with this thread, one is created.
     */
    static AnimationFrameScheduler getInstance() {
        // Choreographer.getInstance throws when the calling thread has no Looper, so the first
        // call must come from a Looper thread.
        if (threadInstance.get() == null) {
            threadInstance.set(new AnimationFrameScheduler(new ChoreographerFrameDispatcher()));
        }
        return threadInstance.get();
    }

    /**
     * Utility function to check for readiness of a callback, based on the start time and
     * current delay amount.
     */
    private boolean isReady(FrameCallback callback, long currentTime) {
        Long startTime = startTimes.get(callback);
        if (startTime == null) {
            return true;
        } else if (startTime < currentTime) {
            // Now that the time is ready, remove the entry from the startTimes list
            startTimes.remove(callback);
            return true;
        }
        return false;
    }

    /**
     * Adds a new callback to the list.
     *
     * @param callback The callback to add to the list
     */
    void addCallback(FrameCallback callback, long delay) {
        // If we are adding the first callback, request a frame pulse
        if (callbacks.size() == 0) {
            dispatcher.postFrame(frameTick);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.durationScale = ValueAnimator.getDurationScale();
                if (this.durationScaleTracker == null) {
                    this.durationScaleTracker = new DurationScaleTrackerImpl();
                }
                this.durationScaleTracker.startTracking();
            }
        }
        // A duplicate add is ignored, but a positive delay still resets its start time. A zero
        // delay leaves any earlier start time in place.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }

        if (delay > 0) {
            startTimes.put(callback, (SystemClock.uptimeMillis() + delay));
        }
    }

    /**
     * Runs processing for this frame.
     */
    void runAnimationFrame(long frameTime) {
        long currentTime = SystemClock.uptimeMillis();
        // The size is read on every pass, so callbacks added during a frame also run in that
        // frame.
        for (int i = 0; i < callbacks.size(); i++) {
            FrameCallback callback = callbacks.get(i);
            if (callback == null) {
                continue;
            }
            if (isReady(callback, currentTime)) {
                // The return value of onFrame is not used here.
                callback.onFrame(frameTime);
            }
        }

        cleanupCallbacks();
    }

    public float getDurationScale() {
        return this.durationScale;
    }

    boolean isCurrentThread() {
        return this.dispatcher.isOnLooperThread();
    }

    /**
     * Removes the given callback from the list, so it will no longer be called for frame events.
     *
     * @param callback The callback to remove from the list.
     */
    void removeCallback(FrameCallback callback) {
        // The slot is only nulled, so removing a callback from inside onFrame does not disturb the
        // loop in runAnimationFrame.
        startTimes.remove(callback);
        int id = callbacks.indexOf(callback);
        if (id >= 0) {
            callbacks.set(id, null);
            hasPendingRemovals = true;
        }
    }

    public interface DurationScaleTracker {
        boolean startTracking();

        boolean stopTracking();
    }

    interface FrameCallback {
        boolean onFrame(long frameTime);
    }

    public class DurationScaleTrackerImpl implements DurationScaleTracker {
        ValueAnimator.DurationScaleChangeListener listener;

        @Override
        public boolean startTracking() {
            if (this.listener == null) {
                // The listener writes into the enclosing scheduler, so later frames see the new
                // scale.
                this.listener = (newScale) -> getScheduler().durationScale = newScale;
                return ValueAnimator.registerDurationScaleChangeListener(this.listener);
            }
            return true;
        }

        @Override
        public boolean stopTracking() {
            boolean value = ValueAnimator.unregisterDurationScaleChangeListener(this.listener);
            this.listener = null;
            return value;
        }

        private AnimationFrameScheduler getScheduler() {
            return AnimationFrameScheduler.this;
        }
    }

    /**
     * Runs one frame and requests the next one while callbacks remain.
     */
    private class FrameTicker {
        /**
         * When the list empties, no further frame is posted. The next addCallback restarts the
         * pulse.
         */
        void doFrame() {
            lastFrameTime = SystemClock.uptimeMillis();
            runAnimationFrame(lastFrameTime);
            if (callbacks.size() > 0) {
                dispatcher.postFrame(frameTick);
            }
        }
    }

    static final class ChoreographerFrameDispatcher implements FrameDispatcher {
        private final Choreographer choreographer = Choreographer.getInstance();
        /**
         * Captures the Looper of the thread that built the dispatcher. isOnLooperThread compares
         * against that thread.
         */
        private final Looper looper = Looper.myLooper();

        @Override
        public void postFrame(Runnable runnable) {
            // The Choreographer's frame time is not passed on. doFrame uses
            // SystemClock.uptimeMillis instead.
            choreographer.postFrameCallback(frameTimeNanos -> runnable.run());
        }

        @Override
        public boolean isOnLooperThread() {
            return Thread.currentThread() == looper.getThread();
        }
    }
}
