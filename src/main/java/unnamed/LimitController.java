package unnamed;

/**
 * Holds web-service calls to the per-hour limits the server set: a call is intercepted once its
 * web service used up its count in the current hour, and every completed call is counted.
 */
public class LimitController {
    private static final String TAG = "LimitController";
    private static final long HOUR_MILLIS = 3600000L;

    private final WebserviceLimitController controller;

    public LimitController(WebserviceLimitController controller) {
        this.controller = controller;
    }

    /** True when {@code request} must not go out now. */
    public boolean shouldIntercept(WebServiceRequest request) {
        if (controller == null || !controller.isLimitControllerEnabled()) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - controller.getHourStartTime() >= HOUR_MILLIS) {
            controller.resetCounters();
            controller.setHourStartTime(now);
        }
        String service = request.getRequestType();
        boolean limited = controller.getUsageCount(service) >= controller.getLimitFor(service);
        if (limited) {
            FileLogger.logWarningMessages(TAG, "Hourly limit reached for webservice ", service);
        }
        return limited;
    }

    /** Counts a finished call of {@code request}'s web service. */
    public void notifyComplete(WebServiceRequest request) {
        if (controller == null || !controller.isLimitControllerEnabled()) {
            return;
        }
        controller.removeLimit(request.getRequestType());
        controller.commitLimits();
    }
}
