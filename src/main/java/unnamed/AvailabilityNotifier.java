/*
 * Captures one location-availability value at construction and passes it to each listener the
 * registry delivers to. A failed notification is ignored.
 */
package unnamed;

import com.google.android.gms.location.LocationAvailability;

final class AvailabilityNotifier implements ListenerRegistry.Notifier {
    final LocationAvailability availability;

    @Override
    public final void onNotifyListenerFailed() {
    }

    AvailabilityNotifier(LocationClient locationClient, LocationAvailability locationAvailability) {
        this.availability = locationAvailability;
    }

    /**
     * The listener must be a LocationCallbackBase, because the cast throws ClassCastException for
     * any other type.
     */
    @Override
    public final void deliver(Object obj) {
        ((LocationCallbackBase) obj).onLocationAvailability(this.availability);
    }
}
