package unnamed;

/**
 * Sends a stored CallRequest when accepted: it casts the client to ServiceStub and the completion
 * to TaskCompletion, then calls sendRequest with a null middle argument.
 */
final class ProfileConsumer implements ClientCall {
    private final CallRequest request;

    ProfileConsumer(CallRequest request, LocationRequest2 locationRequest2) {
        this.request = request;

    }

    @Override
    public final void accept(Object client, Object completion) {
        TaskCompletion taskCompletion = (TaskCompletion) completion;
        ServiceStub serviceStub = (ServiceStub) client;
        ApiKey api = LocationClientApi.CLIENT_API;
        serviceStub.sendRequest(this.request, null, taskCompletion);
    }

}
