package unnamed;

/**
 * Adds no behaviour; all four arguments go straight to WebServiceClient.
 */
public class ScheduledTask extends WebServiceClient {

    public ScheduledTask(String name, ProgressCallback settings, WebServiceConnectionFactory callback, RequestInterceptor runner) {
        super(name, settings, callback, runner);
    }
}
