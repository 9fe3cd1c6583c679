/*
 * Holds a location settings request. When called with a service client and a task completion, it
 * registers that request on the client's location service with a callback that forwards the result
 * to the completion.
 */
package unnamed;

final class LocationSettingsRequestCall implements PairConsumer {
    private final LocationSettingsRequestData locationSettingsRequest;

    LocationSettingsRequestCall(LocationSettingsRequestData request) {
        this.locationSettingsRequest = request;
    }

    @Override
    public final void accept(Object gmsServiceBroker, Object tasksCompletion) {
        TaskCompletion taskCompletion = (TaskCompletion) tasksCompletion;
        RemoteServiceClient gmsService = (LocationServiceClient) gmsServiceBroker;
        LocationSettingsRequestData request = this.locationSettingsRequest;
        // Checked when the call runs, not in the constructor, so a null request fails only at that
        // point.
        Preconditions4.checkArgument(request != null, "locationSettingsRequest can't be null");
        ((LocationService) gmsService.getService()).registerCallback(request,
                new ResultForwarder(taskCompletion), null);
    }

}
