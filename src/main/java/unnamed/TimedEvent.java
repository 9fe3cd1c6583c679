/*
 * Abstract timestamped event with a payload and a source; create builds a PersistedEvent from
 * these three values.
 */
package unnamed;

public abstract class TimedEvent {

  public static TimedEvent create(long timestamp, TransportContext payload, MapBackedValues source) {
    return new PersistedEvent(timestamp, payload, source);
  }

  public abstract long getTimestamp();

  public abstract TransportContext getPayload();

  public abstract MapBackedValues getSource();
}
