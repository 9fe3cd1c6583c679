/*
 * Checks a buffer capacity and overflow policy. It then fuses them into a Fusible source, or it
 * wraps the source in a BufferedFlow. conflate asks for capacity -1 through a defaults helper.
 */
package unnamed;

final class BufferingKt {
    public static final <T> Collectable2<T> buffer(Collectable2<? extends T> $this$buffer, int capacity, BufferOverflow onBufferOverflow) {


        // Negative sizes are rejected except the markers -2 and -1, which the error text calls
        // BUFFERED and CONFLATED; for example -5 throws.
        if (capacity < 0 && capacity != -2 && capacity != -1) {
            String message = "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was " + capacity;
            throw new IllegalArgumentException(message.toString());
        } else if (capacity == -1 && onBufferOverflow != BufferOverflow.SUSPEND) {
            String message = "CONFLATED capacity cannot be used with non-default onBufferOverflow";


            throw new IllegalArgumentException(message.toString());
        } else {
            // Capacity -1 with SUSPEND becomes capacity 0 with DROP_OLDEST before any wrapping.
            if (capacity == -1) {
                onBufferOverflow = BufferOverflow.DROP_OLDEST;
                capacity = 0;
            }

            BufferOverflow overflow = onBufferOverflow;
            return (Collectable2) ($this$buffer instanceof Fusible ? Fusible.FuseDefaults.fuseWithDefaults$default((Fusible) $this$buffer, null, capacity, overflow, 1, null) : new BufferedFlow($this$buffer, null, capacity, overflow, 2, null));
        }
    }


    /**
     * Bits in mask pick defaults: bit 1 sets capacity to -2 and bit 2 sets overflow to SUSPEND, so
     * mask 3 applies both.
     */
    public static Collectable2 buffer$default(Collectable2 flow, int capacity, BufferOverflow onBufferOverflow, int mask, Object marker) {
        if ((mask & 1) != 0) {
            capacity = -2;
        }

        if ((mask & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }

        return FlowKt.buffered(flow, capacity, onBufferOverflow);
    }


    public static final <T> Collectable2<T> conflate(Collectable2<? extends T> $this$conflate) {
        return FlowKt.bufferedDefault$default($this$conflate, -1, null, 2, null);
    }
}
