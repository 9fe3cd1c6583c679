package unnamed;

import com.zalrenex.maas360.android.control.Dao.model.Action;

import java.util.List;

/**
 * The server side of action sync: fetches the device's pending actions and reports their status.
 */
public interface ActionSyncReporter {

    /** Sends the status of the given actions; true when the server took them. */
    boolean reportActions(List<Action> actions);

    /** Returns the actions pending for this device, or null when none could be fetched. */
    List<Action> fetchPendingActions();

    /** Tells the server that the action was received; true on success. */
    boolean acknowledgeAction(Action action);
}
