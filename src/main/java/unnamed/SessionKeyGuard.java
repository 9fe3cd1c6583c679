/*
 * Callback task bound to one listener key, created with 4 and a TaskCompletion passed to
 * CallbackTask. When run, it removes the key's entry from the handler's listener map, and if none
 * was registered it completes the task with false.
 */
package unnamed;

public final class SessionKeyGuard extends CallbackTask {
    public final ListenerRegistry.ListenerKey key;

    public SessionKeyGuard(ListenerRegistry.ListenerKey listenerKey, TaskCompletion taskCompletion) {
        super(4, taskCompletion);
        this.key = listenerKey;
    }

    @Override
    public final void onComplete(ResultTracker resultTracker, boolean z) {
    }

    @Override
    public final boolean accepts(ApiConnectionHandler apiConnectionHandler) {
        // With no holder registered for the key this returns false; findMatches below returns null
        // in the same case.
        if (((RunnableHolder) apiConnectionHandler.getListenerMap().get(this.key)) != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final FeatureRollout[] findMatches(ApiConnectionHandler apiConnectionHandler) {
        if (((RunnableHolder) apiConnectionHandler.getListenerMap().get(this.key)) != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final void doExecute(ApiConnectionHandler apiConnectionHandler) {
        RunnableHolder runnableHolder = (RunnableHolder) apiConnectionHandler.getListenerMap().remove(this.key);
        if (runnableHolder != null) {
            apiConnectionHandler.onListenerRemoved();
            throw null;
        }
        this.taskCompletion.trySetResult(Boolean.FALSE);
    }
}
