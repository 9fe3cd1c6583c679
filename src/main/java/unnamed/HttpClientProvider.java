package unnamed;

/**
 * Schedules the upload of the events stored for a transport context, to run when the device can
 * reach the backend. The attempt number sets how long the upload waits before it runs.
 */
public interface HttpClientProvider {

    void schedule(TransportContext transportContext, int attemptNumber);
}
