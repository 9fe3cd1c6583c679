/*
 * Passes its name and three collaborators unchanged to the WebServiceClient constructor and adds
 * nothing else.
 */
package unnamed;

public class ScheduledTask extends WebServiceClient {

    public ScheduledTask(String name, ProgressCallback settings, WebServiceConnectionFactory callback, LimitController runner) {
        super(name, settings, callback, runner);
    }
}
