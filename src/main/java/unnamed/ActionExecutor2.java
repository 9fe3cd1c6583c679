/*
 * Synchronises device actions with a server and runs them locally. refresh checks the license and
 * fetches the server list. processReceivedActions prunes and stores that list, dispatches, then
 * runs every stored action in ActionComparator order through executePendingActions. Each action
 * runs through a PolicyTarget from the factory via runAction, and updateActionStatus writes its
 * ActionResult2 to the store. isReady then reports pending and in-progress results back to the
 * server.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.model.Action;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ActionExecutor2 implements Refreshable2 {

	private static final String TAG = ActionExecutor2.class.getSimpleName();
	private ControlApplication controlApplication;
	private ActionFactory handlerFactory;
	private ActionSyncReporter actionServer;
	private ActionDispatcher actionDispatcher;
	private ActionDao actionStore;
	/**
	 * Static and volatile, so a cancelExecution call from any thread reaches every instance's
	 * loop. executePendingActions clears it only after a run over a non-empty list, so a cancel
	 * made while the store is empty stays set for the next run.
	 */
	private static volatile boolean cancelled = false;

	public ActionExecutor2(ControlApplication controlApplication,
			ActionFactory handlerFactory, ActionSyncReporter actionServer,
			ActionDispatcher actionDispatcher, ActionDao actionStore) {
		this.controlApplication = controlApplication;
		this.handlerFactory = handlerFactory;
		this.actionServer = actionServer;
		this.actionDispatcher = actionDispatcher;
		this.actionStore = actionStore;
	}

	public static void cancelExecution() {
		cancelled = true;
		FileLogger.logInfoMessages(TAG, "Action execution cancelled");
	}

	/**
	 * Deletes stale actions from local db that are no more needed. They can be
	 * identified by checking db actions against server action list
	 */
	private void deleteStaleActions(List<Action> srvList) {
		// A stored action counts as present only when both its id and its publish time match an
		// entry in srvList. For example, the same id with a newer publish time still gets the
		// stored row deleted.
		List<Action> list = actionStore.getAllActions();
		for (Action dbAction : list) {
			if (!containsAction(dbAction, srvList)) {
				FileLogger.logInfoMessages(TAG,
						"Deleting Action since no more present in portal "
								+ dbAction);
				actionStore.deleteAction(dbAction.getActionId(),
						dbAction.getPublishTime());
			}
		}

	}

	/**
	 * Records the fresh result and reports pending results before the handler runs, and the
	 * runAction result is not stored. A null handler makes runAction throw; that exception, like
	 * any other, is only logged.
	 */
	private void handleRemoveCorpControl(Action action, String pTimestamp) {
		try {
			FileLogger.logEvent(2, "Action remove corp control pushed from server");
			ActionResult2 result = ActionResult2.create();
			updateActionStatus(action, result, pTimestamp);
			isReady();
			PolicyTarget handler = getHandler(action);
			runAction(action, handler);
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
	}

	/**
	 * Linear scan that calls equals on the given action's id and publish time, so both must be
	 * non-null.
	 */
	private boolean containsAction(Action action, List<Action> actionList) {
		for (Action tempAction : actionList) {
			String actionId = tempAction.getActionId();
			String publishId = tempAction.getPublishTime();
			if (action.getActionId().equals(actionId)
					&& action.getPublishTime().equals(publishId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Type 8 marks the action that executePendingActions holds back and runs last through
	 * handleRemoveCorpControl.
	 */
	private boolean isDeleteType(Action action) {
		return action.getType() == 8;
	}

	private void logTiming(String actionName, long startTime) {
		long endTime = System.currentTimeMillis();
		long timing = endTime - startTime;
		FileLogger.logInfoMessages(
				TAG,
				"Timing: ",
				actionName,
				" took  " + timing,
				"ms");
	}

	/**
	 * Null means there is no final status yet. SEND_ACK sends an acknowledgement and returns null,
	 * and any unlisted status also returns null. Either way runAction falls back to
	 * getFeatureHandler.
	 */
	private ActionResult2 executeHandler(Action action,
									   PolicyTarget handler) {
		ActionResult result = handler.resolveAction(actionStore);
		switch (result.getStatus()) {
		case SEND_ACK:
			actionServer.acknowledgeAction(action);
			return null;
		case IN_PROGRESS:
			return ActionResult2.inProgress();
		case COMPLETE:
			return ActionResult2.complete(result.getExtras());
		case FAIL:
			return ActionResult2.fail(result.getExtras());
		default:
			break;
		}
		return null;
	}

	@Override
	public boolean isReady() {
		// Reports pending actions plus stored IN_PROGRESS actions that have a granular status and
		// are marked pending upload. The list from getPendingActions is appended to, so it must be
		// mutable.
		List<Action> olderActions = actionStore.getPendingActions();
		List<Action> inProgressActions = actionStore.getActions("IN_PROGRESS");
		olderActions.addAll(inProgressActions.stream()
				.filter(a -> TextUtils.equals("IN_PROGRESS", a.getStatus()) &&
						!TextUtils.isEmpty(a.getGranularStatus()) && a.isPendingUpload())
				.collect(Collectors.toList()));
		// Type 3 actions with a stored result get result data built from it before upload.
		olderActions.stream().filter(action -> action.getType() == 3 && !TextUtils.isEmpty(action.getResult())).forEach(action -> {
			action.setResultData(new ResultDataBuilder(action.getActionId()).buildResultData(action.getResult()));
		});
		if (olderActions.size() > 0) {
			boolean status = actionServer.reportActions(olderActions);
			if (status) {
				// After a successful report, in-progress actions are written back and all others
				// are deleted. On failure the store is not touched, and the method returns false,
				// as it also does when there is nothing to report.
				Map<Boolean, List<Action>> groupedActions = olderActions.stream().collect(Collectors
						.partitioningBy(action -> TextUtils.equals("IN_PROGRESS", action.getStatus())));
				List<Action> activeActions = groupedActions.get(true);
				List<Action> archivedActions = groupedActions.get(false);
				if (activeActions != null && !activeActions.isEmpty()) {
					actionStore.insertActions(activeActions);
				}
				if (archivedActions != null && !archivedActions.isEmpty()) {
					deleteActions(archivedActions);
				}
			}
			return status;
		}
		return false;
	}

	@Override
	public void refresh() {
		if (!controlApplication.getLicenseService()
				.isAllowed()) {
			FileLogger.logWarningMessages(TAG, "Action Sync not allowed");
			return;
		}
		List<Action> srvList = actionServer.fetchPendingActions();
		if (srvList != null) {
			processReceivedActions(srvList);
			isReady();
		}
	}

	public PolicyTarget getHandler(Action action) {
		if (action != null) {
			return handlerFactory.createAction(action);
		}
		return null;
	}

	/**
	 * Runs an action through its handler, unless it is filtered out or
	 * conflicts with another action.
	 */
	public ActionResult2 runAction(Action action,
									 PolicyTarget handler) {
		// A handler whose platform availability check fails is reported as filtered before timing
		// starts.
		if (handler.getPlatformType() != null) {
			if (!handler.getPlatformType().availabilityCheck.getAsBoolean()) {
				FileLogger.logErrorMessages(TAG, "Action was filtered and did not run: ", action.getName());
				return ActionResult2.filtered();
			}
		}
		long startTime = System.currentTimeMillis();
		// A true isApplicable counts as a conflict with another stored action, so the action fails
		// with an error built from the handler's identifier.
		if (handler.isApplicable(actionStore)) {
			FileLogger.logErrorMessages(TAG,
					"Conflicting action for type " + action.getType());
			return ActionResult2.fail(ActionUtils.buildErrorMessage(handler
					.getIdentifier()));
		}
		FileLogger.logInfoMessages(TAG, "Executing action ", action.getName());
		ActionResult2 status = executeHandler(action, handler);
		if (status != null) {
			return status;
		}
		// When executeHandler gives no status, the handler's feature result is used; only this
		// path logs timing.
		status = handler.getFeatureHandler();
		logTiming("Action " + action.getName(), startTime);
		return status;
	}

	/**
	 * Execute pending actions in local db
	 */
	public void executePendingActions(String pTimestamp) {
		List<Action> list = actionStore.getAllActions();
		Collections.sort(list, new ActionComparator());
		if (list.size() > 0) {
			FileLogger.logInfoMessages(TAG,
					"Num of pending actions " + list.size());
			// Only the last type-8 action in sorted order is kept, because each later one
			// overwrites this variable. It runs after the loop, even when the loop was cancelled
			// part way.
			Action removeCorpAction = null;
			for (Action action : list) {
				if (cancelled) {
					break;
				}
				if (action == null)
					continue;
				if (isDeleteType(action)) {
					removeCorpAction = action;
					continue;
				}
				FileLogger.logInfoMessages(TAG, "Executing action : " + action);
				try {
					PolicyTarget handler = getHandler(action);
					if (handler != null) {
						
						ActionResult2 result = runAction(action, handler);
						updateActionStatus(action, result, pTimestamp);
					} else {
						FileLogger.logErrorMessages(TAG,"Unknown action id " + action.getActionId());
					}
				} catch (Exception e) {
					FileLogger.logError(TAG, e);
				}
			}
			if (null != removeCorpAction) {
				handleRemoveCorpControl(removeCorpAction, pTimestamp);
			}
			cancelled = false;
		} else {
			FileLogger.logInfoMessages(TAG, "No pending action found in the db");
		}
	}
	
	/**
	 * Processes the list of actions received from backend
	 */
	public void processReceivedActions(List<Action> list) {
		// This timestamp is used for saving; execution gets a fresh one taken after dispatch.
		String timestamp = DeviceUtils2.getCurrentGmtTimeString();
		if (null == list || list.isEmpty()) {
			FileLogger.logErrorMessages(TAG, "No actions found in parsed xml");
			return;
		}
		FileLogger.logInfoMessages(TAG,
				"ActionList Size while processing " + list.size());
		if (saveActions(list, timestamp)) {
			actionDispatcher.dispatch();
			executePendingActions(DeviceUtils2.getCurrentGmtTimeString());
		} else {
			FileLogger.logErrorMessages(TAG, "Unable to save received actions in DB");
		}
	}

	public void deleteActions(List<Action> actionList) {
		for (Action action : actionList) {
			actionStore.deleteAction(action.getActionId(),
					action.getPublishTime());
		}
	}

	public boolean saveActions(List<Action> actionList,
			String currentGmtTimeString) {
		// Returns false only for null or empty input. Otherwise it removes stale rows, passes the
		// list and timestamp to the store, and returns true whatever the store does.
		if (actionList == null || actionList.isEmpty()) {
			FileLogger.logErrorMessages(TAG, "Unable to save empty or null actions");
			return false;
		}
		deleteStaleActions(actionList);
		actionStore.deleteActions(actionList, currentGmtTimeString);
		return true;
	}

	public void updateActionStatus(Action action, ActionResult2 result, String timestamp) {
		if (null != action && null != result) {
			if (TextUtils.isEmpty(result.getStatus())) {
				FileLogger.logWarningMessages(TAG, "action status is empty");
				return;
			}
			// EXECUTING results are never written. A result with extras updates the row and keeps
			// the action's own execution time; one without extras is written with the given
			// timestamp.
			if (!result.getStatus().equals("EXECUTING")) {
				if (null != result.getExtras() && !result.getExtras().isEmpty()) {
					actionStore.updateActionData(action.getActionId(), action.getPublishTime(), result.getStatus(), action.getGranularStatus(), action.getExecutionTime(), result.getExtras());
				} else {
					actionStore.insertAction(action.getActionId(), action.getPublishTime(), result.getStatus(), action.getGranularStatus(), timestamp);
				}
			}
		} else {
			FileLogger.logErrorMessages(TAG,"action or status null can't update db");
		}
	}
}
