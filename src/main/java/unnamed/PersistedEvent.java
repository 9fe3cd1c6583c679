/*
 * Immutable value that holds an event id, its transport context and the event payload, exposed
 * through the TimedEvent getters. getTimestamp returns the id and getPayload returns the transport
 * context. equals and hashCode use the same three values.
 */
package unnamed;

final class PersistedEvent extends TimedEvent {
    private final long id;
    private final TransportContext transportContext;
    private final MapBackedValues event;

    /**
     * The transport context and the event must be non-null, and a null throws NullPointerException
     * naming the field. The id is not checked.
     */
    PersistedEvent(long id, TransportContext transportContext, MapBackedValues event) {
        this.id = id;
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        } else {
            this.transportContext = transportContext;
            if (event == null) {
                throw new NullPointerException("Null event");
            } else {
                this.event = event;
            }
        }
    }

    @Override
    public MapBackedValues getSource() {
        return this.event;
    }

    @Override
    public long getTimestamp() {
        return this.id;
    }

    @Override
    public TransportContext getPayload() {
        return this.transportContext;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof TimedEvent) {
            TimedEvent that = (TimedEvent)o;
            // Compares against any TimedEvent through its getters, so another subclass with equal
            // values also counts as equal.
            return this.id == that.getTimestamp() && this.transportContext.equals(that.getPayload()) && this.event.equals(that.getSource());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        long h = this.id;
        // Folds the 64-bit id into 32 bits by XORing its two halves. It then mixes in each field
        // with the multiplier 1000003, in the fixed order id, context, event.
        return (((int)(h ^ h >>> 32) ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
    }

    @Override
    public String toString() {
        String idText = String.valueOf(this.id);
        return "PersistedEvent{id=" + idText + ", transportContext=" + String.valueOf(this.transportContext) + ", event=" + String.valueOf(this.event) + "}";
    }
}
