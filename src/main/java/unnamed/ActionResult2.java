/*
 * Builds immutable results only through static factories, because the constructor is private. The
 * many factory names are aliases, and each gives one of three statuses: COMPLETE, ERROR or
 * IN_PROGRESS. A caller reading the result sees only the status, the optional granular status and
 * the extras, not which factory made it.
 */
package unnamed;

import java.util.Map;

/**
 * The outcome of running a server action: the status stored for the action ("COMPLETE",
 * "ERROR", "IN_PROGRESS" or "EXECUTING") and the extras reported with it.
 */
public final class ActionResult2 {

    static final String COMPLETE = "COMPLETE";

    static final String ERROR = "ERROR";

    static final String IN_PROGRESS = "IN_PROGRESS";

    /**
     * Always one of the three constants below, since each factory passes one of them.
     */
    private final String status;

    /**
     * Set only through completed; every other factory leaves it null.
     */
    private final String granularStatus;

    private final Map<String, Object> extras;

    private ActionResult2(String status, String granularStatus, Map<String, Object> extras) {
        this.status = status;
        this.granularStatus = granularStatus;
        // The map is kept by reference, so later changes the caller makes to it show in getExtras.
        this.extras = extras;
    }

    public String getStatus() {
        return status;
    }

    public String getGranularStatus() {
        return granularStatus;
    }

    /**
     * May be null when nothing is reported with the status.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * A finished action with nothing to report.
     */
    public static ActionResult2 create() {
        return success();
    }

    public static ActionResult2 success() {
        return new ActionResult2(COMPLETE, null, null);
    }

    public static ActionResult2 success(Map<String, Object> extras) {
        return new ActionResult2(COMPLETE, null, extras);
    }

    public static ActionResult2 succeeded() {
        return success();
    }

    public static ActionResult2 complete(Map<String, Object> extras) {
        return success(extras);
    }

    /**
     * The only factory that takes a granular status.
     */
    public static ActionResult2 completed(String granularStatus, Map<String, Object> extras) {
        return new ActionResult2(COMPLETE, granularStatus, extras);
    }

    /**
     * Like skipped and empty, this gives the same COMPLETE result with no extras as success.
     */
    public static ActionResult2 partialSuccess() {
        return success();
    }

    public static ActionResult2 skipped() {
        return success();
    }

    public static ActionResult2 empty() {
        return success();
    }

    public static ActionResult2 failure() {
        return new ActionResult2(ERROR, null, null);
    }

    public static ActionResult2 failure(Map<String, Object> extras) {
        return new ActionResult2(ERROR, null, extras);
    }

    public static ActionResult2 fail(Map<String, Object> extras) {
        return failure(extras);
    }

    public static ActionResult2 failed(Map<String, Object> extras) {
        return failure(extras);
    }

    public static ActionResult2 error() {
        return failure();
    }

    public static ActionResult2 error(Map<String, Object> extras) {
        return failure(extras);
    }

    public static ActionResult2 notFound(Map<String, Object> extras) {
        return failure(extras);
    }

    /**
     * Like filtered, this is a plain ERROR with no extras, the same as failure.
     */
    public static ActionResult2 networkUnavailable() {
        return failure();
    }

    /**
     * The action's platform condition failed, so it was not run.
     */
    public static ActionResult2 filtered() {
        return failure();
    }

    public static ActionResult2 inProgress() {
        return new ActionResult2(IN_PROGRESS, null, null);
    }

    public static ActionResult2 pending() {
        return inProgress();
    }

    public static ActionResult2 scheduled() {
        return inProgress();
    }

    /**
     * Like pending and scheduled, this gives IN_PROGRESS with no granular status or extras.
     */
    public static ActionResult2 rebootPending() {
        return inProgress();
    }
}
