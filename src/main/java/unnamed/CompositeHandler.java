/*
 * Forwards each data or response call to fixed arrays of handlers, one after another in array
 * order. The constructor copies both arrays element by element and turns a null array into an
 * empty one. After that, later changes to the caller's arrays have no effect, and dispatching with
 * no handlers does nothing.
 */
package unnamed;

public final class CompositeHandler implements ProviderContract {
    private final DataHandler[] dataHandlers;
    private final ResponseListener[] eventHandlers;

    /**
     * Only the arrays are copied, not the handlers in them, so the same handler objects are shared
     * with the caller. Each element must be non-null or dispatch throws NullPointerException.
     */
    public CompositeHandler(DataHandler[] dataHandlers, ResponseListener[] eventHandlers) {
        int i;
        if (dataHandlers != null) {
            i = dataHandlers.length;
            this.dataHandlers = new DataHandler[i];

            for(int index = 0; index < i; ++index) {
                this.dataHandlers[index] = dataHandlers[index];
            }
        } else {
            this.dataHandlers = new DataHandler[0];
        }

        if (eventHandlers != null) {
            i = eventHandlers.length;
            this.eventHandlers = new ResponseListener[i];

            for(int index = 0; index < i; ++index) {
                this.eventHandlers[index] = eventHandlers[index];
            }
        } else {
            this.eventHandlers = new ResponseListener[0];
        }
    }

    @Override
    public void dispatchData(SessionProvider session,ArchiveOptions ArchiveOptions) {
        int index = 0;

        for(int count = this.dataHandlers.length; index < count; ++index) {
            this.dataHandlers[index].dispatchData(session,ArchiveOptions);
        }

    }

    @Override
    public void onResponse(SessionStore sessionStore, ArchiveOptions config) {
        int index = 0;

        for(int count = this.eventHandlers.length; index < count; ++index) {
            this.eventHandlers[index].onResponse(sessionStore,config);
        }
    }


}
