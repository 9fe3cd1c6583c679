/*
 * Relays a listener-registry notification to the owner's callbacks.
 */
package unnamed;

final class ResultCallbackAdapter implements ListenerRegistry.Notifier {

    final ResultOwner owner;

    ResultCallbackAdapter(final ResultOwner resultOwner) {
        this.owner = resultOwner;
    }

    @Override
    public final void deliver(final Object o) {
        // The delivered object must be a LocationCallbackBase or the cast throws; the result goes
        // to the owner's callbacks.
        final LocationCallbackBase listener = (LocationCallbackBase) o;
        owner.getCallbacks().notifyResult();
    }

    /**
     * With no listener there is nothing to notify.
     */
    @Override
    public final void onNoListener() {
    }

}
