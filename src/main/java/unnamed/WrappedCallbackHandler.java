/*
 * A request that does no work itself: execute fetches the executor held by its owning Builder and
 * passes the callback and completion to it. Features, throttling and version go to
 * ExecutableRequest.
 */
package unnamed;

/**
 * Request whose execution is handed to the executor of its {@link ExecutableRequest.Builder}.
 */
final class WrappedCallbackHandler extends ExecutableRequest {
    final ExecutableRequest.Builder owner;

    WrappedCallbackHandler(ExecutableRequest.Builder owner,
                           FeatureRollout[] features, boolean throttlingEnabled, int version) {
        super(features, throttlingEnabled, version);
        this.owner = owner;
    }

    @Override
    protected final void execute(ApiClient.Callback2 callback,
                                 TaskCompletion completion) {
        ExecutableRequest.Builder.getExecutor(owner).accept(callback, completion);
    }
}
