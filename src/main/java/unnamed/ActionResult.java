/*
 * Immutable pair of an ActionStatus outcome and a map of extra values. The constructor stores both
 * references as given, with no copy and no null check.
 */
package unnamed;

import java.util.Map;

public class ActionResult {
    private final ActionStatus status;
    private final Map<String, Object> extras;

    public enum ActionStatus {
        SEND_ACK,
        FAIL,
        IN_PROGRESS,
        COMPLETE,
        NONE
    }

    public ActionResult(ActionStatus status, Map<String, Object> extras) {
        this.status = status;
        this.extras = extras;
    }

    public ActionStatus getStatus() {
        return status;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
