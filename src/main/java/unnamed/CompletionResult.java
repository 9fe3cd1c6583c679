/*
 * Result handler holding a fixed listener registry; complete() sets a null result on the task
 * completion.
 */
package unnamed;

final class CompletionResult implements ResultHandler {
    final ListenerRegistry result;
    final TaskCompletion completer;

    CompletionResult(ServiceStub serviceStub, ListenerRegistry listenerRegistry, TaskCompletion taskCompletion) {
        this.result = listenerRegistry;
        this.completer = taskCompletion;
    }

    @Override // unnamed.ResultHandler
    public final void a(ListenerRegistry listenerRegistry) {
        // Replacing the registry is not supported; every call throws IllegalStateException.
        throw new IllegalStateException();
    }

    @Override // unnamed.ResultHandler
    public final ListenerRegistry getResult() {
        return this.result;
    }

    @Override // unnamed.ResultHandler
    public final void complete() {
        this.completer.trySetResult(null);
    }
}
