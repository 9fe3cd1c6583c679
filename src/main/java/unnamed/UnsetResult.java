package unnamed;

/**
 * Shared instance created with code -1 and no value.
 */
public final class UnsetResult extends Deferred<Object> {
    /**
     * The only instance, since the constructor is private.
     */
    public static final UnsetResult UNSET = new UnsetResult();

    private UnsetResult() {
        super(-1, null);
    }
}
