/*
 * Picks a channel implementation from a capacity and an overflow policy, with 0, -1, -2 and
 * Integer.MAX_VALUE treated as special capacities. The $default variant fills in omitted arguments
 * from a bit mask and then delegates.
 */
package unnamed;

public final class ChannelFactoryKt {

    /**
     * SUSPEND maps to an ArrayChannel sized by the capacity, and any other overflow policy maps to
     * a BufferedChannel with that policy. A rendezvous or default capacity with a non-SUSPEND
     * policy becomes a one-slot buffer.
     */
    public static final <E> Channel2<E> createChannel(
            int capacity, BufferOverflow onBufferOverflow, ContextFunction<? super E, UnitValue> onUndeliveredElement) {
        switch (capacity) {
            case 0:
                if (onBufferOverflow == BufferOverflow.SUSPEND)
                    return new ArrayChannel<E>(0, onUndeliveredElement);
                else
                    return new BufferedChannel<E>(1, onBufferOverflow, onUndeliveredElement);
            // Any overflow policy other than SUSPEND is rejected here with
            // IllegalArgumentException rather than overridden.
            case -1:
                // conflated: only the default overflow is allowed, the oldest element is dropped
                if (onBufferOverflow != BufferOverflow.SUSPEND)
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                return new BufferedChannel<E>(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement);
            // The overflow policy is ignored for this capacity.
            case Integer.MAX_VALUE:
                // unlimited
                return new ArrayChannel<E>(Integer.MAX_VALUE, onUndeliveredElement);
            case -2:
                // default buffer capacity
                if (onBufferOverflow == BufferOverflow.SUSPEND)
                    return new ArrayChannel<E>(Channel2.Companion.getDefaultCapacity(), onUndeliveredElement);
                else
                    return new BufferedChannel<E>(1, onBufferOverflow, onUndeliveredElement);
            default:
                if (onBufferOverflow == BufferOverflow.SUSPEND)
                    return new ArrayChannel<E>(capacity, onUndeliveredElement);
                else
                    return new BufferedChannel<E>(capacity, onBufferOverflow, onUndeliveredElement);
        }
    }

    /**
     * Mask bit 1 defaults the capacity to 0, bit 2 the overflow policy to SUSPEND, and bit 4 the
     * callback to null. For example, mask 5 resets capacity and callback but keeps the given
     * policy, giving an ArrayChannel of capacity 0 when that policy is SUSPEND.
     */
    public static Channel2 createChannel$default(
            int capacity, BufferOverflow onBufferOverflow, ContextFunction onUndeliveredElement, int mask, Object handler) {
        if ((mask & 1) != 0) {
            capacity = 0;
        }
        if ((mask & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        if ((mask & 4) != 0) {
            onUndeliveredElement = null;
        }
        return ChannelFactoryKt.createChannel(capacity, onBufferOverflow, onUndeliveredElement);
    }
}
