/*
 * Adapts a two-argument callback into a profile save call: given a client and a task completion,
 * it sends the stored request to the client's service with a callback that completes the task.
 */
package unnamed;

final class BiConsumerAdapter implements PairConsumer {
    private final ProfileService service;
    private final ProfileRequest config;

    BiConsumerAdapter(ProfileService profileService, ProfileRequest saveProfileRequest) {
        this.service = profileService;
        this.config = saveProfileRequest;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ProfileService profileService = this.service;
        ProfileRequest saveProfileRequest = this.config;
        // obj2 must be the task completion and obj the profile service client; any other types
        // fail these casts.
        TaskCompletion taskCompletionSource = (TaskCompletion) obj2;
        ServiceClientBase client = (ProfileServiceClient) obj;
        StatusResultCallback4 callback = new StatusResultCallback4(profileService, taskCompletionSource);
        ((ProfileServiceBinder) client.getService()).saveProfile(callback, Preconditions4.checkNotNull(saveProfileRequest), CallOptions.from(client.getClientOptions()));
    }
}
