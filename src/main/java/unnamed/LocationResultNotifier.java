package unnamed;

import com.google.android.gms.location.LocationResult;

/**
 * Delivers a LocationResult to a {@link LocationCallback}.
 */
final class LocationResultNotifier implements ListenerRegistry.Notifier {
  /**
   * The {@link LocationResult} being passed to the {@link LocationCallback}.
   */
  final LocationResult locationResult;

  /**
   * The holder argument is not kept; only the result is stored.
   */
  LocationResultNotifier(LocationCallbackHolder holder, final LocationResult locationResult) {
    this.locationResult = locationResult;
  }

  /**
   * With no listener the result is simply dropped.
   */
  @Override
  public final void onNoListener() {
  }

  /**
   * The listener must be a LocationCallback, or the cast throws.
   */
  @Override
  public final void deliver(Object listener) {
    ((LocationCallback) listener).onLocationResult(locationResult);
  }
}
