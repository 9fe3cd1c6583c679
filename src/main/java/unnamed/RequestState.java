/*
 * Pairs a ClientSettings with a TaskCompletion throttle key and exposes both through final
 * getters, with no setters.
 */
package unnamed;

final class RequestState {

    private ClientSettings client;
    private TaskCompletion throttleKey;

    public final ClientSettings getClient() {
        return client;
    }

    public final TaskCompletion getThrottleKey() {
        return throttleKey;
    }

}
