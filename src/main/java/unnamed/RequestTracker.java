/*
 * Tracks request tasks through a pause and resume lifecycle. Every added request goes into a
 * weakly keyed set, so requests no longer referenced elsewhere drop out of it. Requests held back
 * while paused are also kept in a strong pending set, which keeps them alive. The paused flag
 * decides whether new or retried requests start at once or wait. resumeAll restarts every request
 * that is neither stopped nor running, then empties the pending set.
 */
package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
    // Requests are held weakly.
    private final Set<RunnableTask2> requests =
            Collections.newSetFromMap(new WeakHashMap<RunnableTask2, Boolean>());
    private final Set<RunnableTask2> pendingRequests = new HashSet<>();
    private boolean paused;

    public boolean cancelRequest(RunnableTask2 request) {
        if (request == null) {
            // A null request counts as already cleared.
            return true;
        }
        boolean isOwnedByUs = requests.remove(request);
        // The pending removal is evaluated first, so it always runs, even when the removal from
        // requests already succeeded.
        isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
        if (isOwnedByUs) {
            // Only requests found in either set are cleared; an unknown request is left alone and
            // false is returned.
            request.clear();
        }
        return isOwnedByUs;
    }

    public void cancelAll() {
        // Iterating a snapshot lets cancelRequest remove entries from requests without disturbing
        // the loop.
        final List<RunnableTask2> currentRequests = CollectionUtils.snapshot(requests);
        for (RunnableTask2 request : currentRequests) {
            cancelRequest(request);
        }
        pendingRequests.clear();
    }

    public void pauseAll() {
        paused = true;
        final List<RunnableTask2> currentRequests = CollectionUtils.snapshot(requests);
        for (RunnableTask2 request : currentRequests) {
            // pauseAll clears running or stopped requests and queues them, whereas pauseRunning
            // only pauses running ones.
            if (request.isRunning() || request.isStopped()) {
                request.clear();
                pendingRequests.add(request);
            }
        }
    }

    public void pauseRunning() {
        paused = true;
        final List<RunnableTask2> currentRequests = CollectionUtils.snapshot(requests);
        for (RunnableTask2 request : currentRequests) {
            if (request.isRunning()) {
                request.pause();
                pendingRequests.add(request);
            }
        }
    }

    public void retryFailed() {
        final List<RunnableTask2> currentRequests = CollectionUtils.snapshot(requests);
        for (RunnableTask2 request : currentRequests) {
            // Requests that are neither stopped nor paused are cleared and then restarted, or
            // queued if the tracker is paused.
            if (!request.isStopped() && !request.isPaused()) {
                request.clear();
                if (!paused) {
                    request.resume();
                } else {
                    pendingRequests.add(request);
                }
            }
        }
    }

    public void resumeAll() {
        paused = false;
        final List<RunnableTask2> currentRequests = CollectionUtils.snapshot(requests);
        for (RunnableTask2 request : currentRequests) {
            if (!request.isStopped() && !request.isRunning()) {
                request.resume();
            }
        }
        // Requests started above no longer need the strong reference, so the pending set is
        // emptied.
        pendingRequests.clear();
    }

    /**
     * Starts tracking the given request.
     */
    public void addRequest(RunnableTask2 request) {
        requests.add(request);
        if (!paused) {
            request.resume();
        } else {
            // While paused, a new request is cleared and queued rather than started; resumeAll
            // starts it later.
            request.clear();
            if (Log.isLoggable("RequestTracker", Log.VERBOSE)) {
                Log.v("RequestTracker", "Paused, delaying request");
            }
            pendingRequests.add(request);
        }
    }

    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + paused + "}";
    }
}
