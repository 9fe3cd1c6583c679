/*
 * Runs a bug report collection through the given collector when the app is device owner, returning
 * success, or a plain failure if the collector throws. Other devices get a failure carrying an
 * error message. A second request counts as a duplicate while any action of type 38 is
 * IN_PROGRESS.
 */
package unnamed;

public class BugReportCollectionTask extends BaseAction {
    private static final String logTag = "lm0";

    private String reason;
    private BugReportCollector bugReportCollector;

    public BugReportCollectionTask(String reason, BugReportCollector collector) {
        this.reason = reason;
        this.bugReportCollector = collector;
    }

    @Override
    public ActionResult execute() {
        FileLogger.logInfoMessages(logTag, "Executing collect bug report");
        // Without device ownership the collector is never called, and the caller gets an
        // explanatory error instead of a bare failure.
        if (DeviceOwnerUtils.isDeviceOwner()) {
            try {
                bugReportCollector.collectBugReport(reason);
                return ActionResult.success();
            } catch (Exception e) {
                FileLogger.logError(logTag, e);
                return ActionResult.failure();
            }
        } else {
            return ActionResult.failureWithError(ActionErrors.buildErrorMessage("Bug report collection is available only for Device Owner"));
        }
    }

    @Override
    public boolean isDuplicate(ActionDao actionDao) {
        // One matching IN_PROGRESS record is enough to reject the new task; getDuplicateMessage
        // supplies the text shown for that rejection.
        return actionDao.getActionsByTypeAndStatus(38, "IN_PROGRESS").size() > 0;
    }

    @Override
    public String getDuplicateMessage() {
        return "Bug report collection already in progress";
    }
}
