package unnamed;

/**
 * Runs {@link ApiConnectionHandler#dispatchPending(ApiConnectionHandler)} for its owner.
 */
final class DeferredCallbackRunnable implements Runnable {
    /**
     * Fixed at construction; every run dispatches for this same handler.
     */
    final ApiConnectionHandler owner;

    /**
     * Creates a runnable bound to the specified {@link ApiConnectionHandler}.
     *
     * @param owner connection handler to dispatch for
     */
    DeferredCallbackRunnable(ApiConnectionHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Delegates entirely; this runnable holds no state of its own.
        ApiConnectionHandler.dispatchPending(owner);
    }
}
