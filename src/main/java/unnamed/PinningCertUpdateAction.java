/*
 * Action that logs and triggers the portal pinning-certificate update, then reports success
 * without checking any outcome.
 */
package unnamed;

public class PinningCertUpdateAction extends BaseAction2 {

  private static final String TAG = "h27";

  @Override
  public ActionResult2 execute() {
    FileLogger.logInfoMessages(TAG, "Executing Pinning CERT Update action ");
    ActionTriggers.onUpdatePinningCertsPortalAction();

    return ActionResult2.success();
  }
}
