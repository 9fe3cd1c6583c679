/*
 * Builds mutable value flows and decides when a buffer request needs fusing. stateFlowOf wraps the
 * initial value in a ValueFlowImpl. buffer either returns its input unchanged or hands it to
 * FlowFusion. The two marker objects are created once in the static block and shared through their
 * getters.
 */
package unnamed;

/**
 * Helpers for creating value flows and fusing them with buffer settings.
 */
public final class FlowSupport2
{
    private static final AngleWrapper PENDING_SYMBOL;
    private static final AngleWrapper NONE_SYMBOL;

    public static final <T> MutableValueFlow<T> stateFlowOf(T value) {
        // A null initial value is swapped for NullMarker.NULL, so the flow itself is never built
        // with a raw null.
        if (value == null) {
            value = (T)NullMarker.NULL;
        }
        ValueFlowImpl<Object> mutableFlow = new ValueFlowImpl<Object>(value);
        return (MutableValueFlow<T>)mutableFlow;
    }

    public static final <T> Collectable2<T> buffer(final ValueHolder2<? extends T> valueHolder2, final FlowContext context, final int capacity, final OverflowStrategy bufferOverflow) {
        // With DROP_OLDEST and a capacity of 0, 1 or -2 the source is returned as is; capacity 2
        // or any other overflow strategy goes through fusion.
        if ((capacity >= 0 && capacity < 2 || capacity == -2) && bufferOverflow == OverflowStrategy.DROP_OLDEST) {
            return (Collectable2<T>)valueHolder2;
        }
        return FlowFusion.fuse(valueHolder2, context, capacity, bufferOverflow);
    }

    public static final AngleWrapper getNoneSymbol() {
        return FlowSupport2.NONE_SYMBOL;
    }

    public static final AngleWrapper getPendingSymbol() {
        return FlowSupport2.PENDING_SYMBOL;
    }

    static {
        PENDING_SYMBOL = new AngleWrapper("PENDING");
        NONE_SYMBOL = new AngleWrapper("NONE");
    }
}
