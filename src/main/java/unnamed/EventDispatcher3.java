/*
 * Receives results on any thread and re-posts them to the main looper, where every registered
 * listener gets onResult2 while the listener set is locked.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class EventDispatcher3 implements ResultCallback6, CallbackHolder, DeviceHandlerApi {
	private final AppComponent eventBus;
	private final Set<CallbackHolder.Listener> listeners = new HashSet<>();

	public EventDispatcher3(AppComponent eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public void onResult(LazyFieldlessBase result) {
		// A new Handler is made for each result, and posting it keeps listener calls on the main
		// thread.
		new Handler(Looper.getMainLooper()).post(() -> notifyListeners2(result));
	}

	private void notifyListeners2(LazyFieldlessBase result) {
		synchronized (listeners) {
			listeners.forEach(cb -> cb.onResult2(result));
		}
	}

}
