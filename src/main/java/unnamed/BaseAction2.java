package unnamed;

/**
 * Base of the device actions that do all their work in {@link #execute}: they need no server
 * acknowledgement first, conflict with no other action, and run on every kind of device unless
 * they name a {@link PolicyTarget.DeviceCategory}.
 */
public abstract class BaseAction2 implements PolicyTarget {

    public abstract ActionResult2 execute();

    /**
     * Nothing to resolve up front, so the executor goes straight on to {@link #getFeatureHandler}.
     */
    @Override
    public ActionResult resolveAction(ActionDao action) {
        return new ActionResult(ActionResult.ActionStatus.NONE, null);
    }

    @Override
    public ActionResult2 getFeatureHandler() {
        return execute();
    }

    @Override
    public boolean isApplicable(ActionDao action) {
        return false;
    }

    @Override
    public String getIdentifier() {
        return getClass().getSimpleName();
    }
}
