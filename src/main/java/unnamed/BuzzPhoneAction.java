/*
 * Runs the phone-buzz action. It asks the shared BuzzPlayer to start buzzing and turns its boolean
 * answer into a success or failure result.
 */
package unnamed;

public class BuzzPhoneAction extends BaseAction2 {
    private static final String TAG = "tb0";

    public BuzzPhoneAction() {
    }

    @Override // unnamed.BaseAction2
    public ActionResult2 execute() {
        FileLogger.logInfoMessages(TAG, "Executing buzz phone action");
        if (BuzzPlayer.getInstance().startBuzz()) {
            return ActionResult2.success();
        }
        return ActionResult2.failure();
    }
}
