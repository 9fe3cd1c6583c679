/*
 * Sends a basic sign-in request for a client: accept casts the client's service to
 * SignInServiceProxy2 and wraps handler and completion in a TaskStatusCallback, so the outcome
 * reaches the completion.
 */
package unnamed;

final class ActionConsumer implements PairConsumer<SignInServiceClient, TaskCompletion<Void>> {
    private final ApiHandler handler;
    private final RequestParams callback;

    ActionConsumer(ApiHandler handler, RequestParams callback) {
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * The callback is checked with Preconditions4.checkNotNull here, when the request is sent, not
     * in the constructor.
     */
    @Override
    public final void accept(SignInServiceClient client, TaskCompletion<Void> completion) {
        ((SignInServiceProxy2) client.getService())
                .sendBasicRequest(
                        new TaskStatusCallback(handler, completion),
                        Preconditions4.checkNotNull(callback),
                        SignInRequestHelper.create(client.getContext()));
    }
}
