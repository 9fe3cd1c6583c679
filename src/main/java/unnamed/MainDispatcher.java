package unnamed;

/**
 * Dispatcher that describes itself as the main dispatcher or its immediate variant.
 */
public abstract class MainDispatcher extends a01 {
    /**
     * Returns the immediate variant of this dispatcher; may throw {@link UnsupportedOperationException}.
     */
    public abstract MainDispatcher immediate();

    @Override
    public String toString() {
        String str = describeMain();
        if (str != null) return str;
        return ObjectStringsKt.getClassSimpleName(this) + '@' + ObjectStringsKt.identityHexString(this);
    }

    @Override
    public a01 w0(int parallelism, String name) {
        FlowSupport.checkParallelism(parallelism);
        return FlowSupport.withOptionalName(this, name);
    }

    protected final String describeMain() {
        MainDispatcher main = CoroutineDispatchers.getMainDispatcher();
        if (this == main) {
            return "Dispatchers.Main";
        }
        MainDispatcher immediateMain = null;
        try {
            immediateMain = main.immediate();
        } catch (UnsupportedOperationException e) {
            // immediate is not supported by underlying dispatcher
        }
        if (this == immediateMain) {
            return "Dispatchers.Main.immediate";
        }
        return null;
    }
}
