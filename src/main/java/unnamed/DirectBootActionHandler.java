/*
 * Runs device-management actions received while the device is in direct boot. A wipe action takes
 * priority over every other action; otherwise password-reset actions are applied. processActions
 * scans the list and either acknowledges and runs a wipe at once, or returns the reset actions it
 * completed with their status strings. Wipe parameters are written to the DAO before the wipe
 * runs, so resumeWipe can rebuild the same call from stored values. Policy calls go through a
 * wrapper around the system DevicePolicyManager obtained in the constructor.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.directbootsupport.dao.IDirectBootDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DirectBootActionHandler {
  private static final String TAG = "hl1";

  private DevicePolicyManagerWrapper policyManager;
  private Context context;
  private IDirectBootDao dao;

  public DirectBootActionHandler(Context context, IDirectBootDao dao) {
    this.context = context;
    this.dao = dao;

    DevicePolicyManager deviceRootAdmin =
        (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);

    policyManager = new DevicePolicyManagerWrapper(deviceRootAdmin);
  }

  /**
   * Returns COMPLETE when the reset with the newPassword value and the stored enrollment mode
   * succeeds, and ERROR_PASSCODE_OOC when it fails. Any exception, such as one from parsing the
   * data, yields ERROR.
   */
  private String changePasscode(DeviceManagement.OwnerType ownerType, String data) {
    try {
      FileLogger.logInfoMessages(TAG, "Changing Device Passcode");
      Map<String, String> actionData = DirectBootUtils.parseActionData(data);

      ComponentName adminComponent = DirectBootUtils.getAdminComponent(context, ownerType);

      String passwordToSet = actionData.get("newPassword");

      String activationMode = dao.getValue(IDirectBootDao.ENROLLMENT_MODE);

      if (WipeExecutor.resetPassword(
          policyManager, adminComponent, passwordToSet, activationMode, true)) {
        FileLogger.logInfoMessages(TAG, "Reset Passcode Success");
        return "COMPLETE";
      } else {
        FileLogger.logInfoMessages(TAG, "Reset Passcode Failure");
        return "ERROR_PASSCODE_OOC";
      }
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(TAG, e, "Exception while executing change password");
      return "ERROR";
    }
  }

  private void performWipe(DeviceManagement.OwnerType ownerType, boolean removeFRP, String wipeType) {
    FileLogger.logDebugMessages(TAG, "Performing wipe action in direct boot mode");

    // The flags and the wipe type are stored before the wipe is attempted so that resumeWipe can
    // later read them back and repeat the same wipe.
    dao.putBoolean("WIPE_IN_PROGRESS", true);
    dao.putBoolean("SHOULD_REMOVE_FRP", removeFRP);
    dao.putValue("EWP_WIPE_TYPE", wipeType);

    boolean shouldNetworkCallBeBlocked =
        dao.getBoolean("SHOULD_NETWORK_CALL_BE_BLOCKED", false);

    ComponentName adminComponent = DirectBootUtils.getAdminComponent(context, ownerType);

    ThreadSleeper sleeper = new ThreadSleeper();

    boolean isDeviceOwnerMode = DirectBootUtils.isDeviceOwnerMode(ownerType);

    boolean isEnhancedProfileOwner = DirectBootUtils.isEnhancedProfileOwner(ownerType);

    // Failures while building options or wiping are only logged and not rethrown, so callers get
    // no failure signal.
    try {
      boolean isEnhancedWipe = isEnhancedWipe(wipeType, ownerType, dao);

      WipeOptions options =
          new WipeOptions.WipeOptionsBuilder()
              .setNetworkCallBlocked(shouldNetworkCallBeBlocked)
              .setEnhancedProfileOwner(isEnhancedProfileOwner)
              .setEnhancedWipe(isEnhancedWipe)
              .setDeviceOwnerMode(isDeviceOwnerMode)
              .setRemoveFrp(removeFRP)
              .build();

      WipeExecutor.executeWipe(policyManager, adminComponent, sleeper, options);
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(TAG, e, "Error executing wipe");
    }
  }

  /**
   * For enhanced profile owners, the action's wipeType decides first, then the stored policy wipe
   * type, both matched case-insensitively. Example: a null wipeType with a policy of EWP_PROFILE
   * gives false. Every other owner type gets false.
   */
  private boolean isEnhancedWipe(String wipeType, DeviceManagement.OwnerType ownerType, IDirectBootDao dao) {
    if (ownerType != DeviceManagement.OwnerType.ENHANCED_PROFILE_OWNER) {
      return false;
    }

    if ("EWP_DEVICE".equalsIgnoreCase(wipeType)) {
      return true;
    }

    if ("EWP_PROFILE".equalsIgnoreCase(wipeType)) {
      return false;
    }

    String policyWipeType = dao.getValue("EWP_POLICY_WIPE_TYPE");
    if ("EWP_DEVICE".equalsIgnoreCase(policyWipeType)) {
      return true;
    }

    if ("EWP_PROFILE".equalsIgnoreCase(policyWipeType)) {
      return false;
    }

    // Without a known policy wipe type, fall back to a device wipe.
    return true;
  }

  /**
   * Passcode changes are blocked only when the DirectBootUtils vendor check matches and the API
   * level is Q or below; every other device or level allows them.
   */
  private boolean isPasscodeChangeAllowed() {
    if (DirectBootUtils.isSamsungDevice()) {
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        return true;
      } else {
        FileLogger.logInfoMessages(TAG, "Ignoring change password action for samsung device");
        return false;
      }
    } else {
      return true;
    }
  }

  /**
   * Returns the first item of type 7, which is the wipe action, or null when none is present.
   */
  private ActionItem findWipeAction(List<ActionItem> items) {
    for (ActionItem actionItem : items) {
      if (actionItem.getType() == 7) {
        FileLogger.logInfoMessages(TAG, "Wipe Action Received from Portal");
        return actionItem;
      }
    }
    return null;
  }

  /**
   * FRP removal is requested when RemoveFactoryRstProtection holds any non-blank text. A missing
   * key or a whitespace-only value means false.
   */
  private boolean shouldRemoveFrp(ActionItem wipeAction) {
    Map<String, String> wipeData = DirectBootUtils.parseActionData(wipeAction.getData());
    String frpExecutionData = wipeData.get("RemoveFactoryRstProtection");
    return !TextUtils.isEmpty(frpExecutionData != null ? frpExecutionData.trim() : frpExecutionData);
  }

  /**
   * Returns only the actions that produced a status. When a wipe is found, the empty list is
   * returned and no other action runs. A null input also gives an empty list.
   */
  public List<ActionItem> processActions(List<ActionItem> actionItems) {
    List<ActionItem> processedActions = new ArrayList<>();

    DeviceManagement.OwnerType ownerType = DirectBootUtils.getEnrollmentMode(dao);

    if (actionItems != null) {
      ActionItem wipeAction = findWipeAction(actionItems);
      if (wipeAction != null) {
        // The wipe action is queued for acknowledgment before the wipe itself begins.
        DirectBootManager.getInstance()
            .getHelper()
            .queueRequest(wipeAction, "ACTIONS_ACK_REQUEST");
        boolean removeFrp = shouldRemoveFrp(wipeAction);
        Map<String, String> actionData = DirectBootUtils.parseActionData(wipeAction.getData());
        String wipeType = actionData.get("wipeType");
        performWipe(ownerType, removeFrp, wipeType);
        return processedActions;
      }

      for (ActionItem actionItem : actionItems) {
        // Stays null for non-reset types and for blocked resets, so those items are left out of
        // the result.
        String actionExecutionStatus = null;
        if (actionItem.getType() == 6) {
          FileLogger.logInfoMessages(TAG, "Checking for reset password action");
          if (isPasscodeChangeAllowed()) {
            FileLogger.logInfoMessages(TAG, "Executing action: " + actionItem.getType());
            actionExecutionStatus = changePasscode(ownerType, actionItem.getData());
          }
        }
        if (!TextUtils.isEmpty(actionExecutionStatus)) {
          actionItem.setStatus(actionExecutionStatus);
          processedActions.add(actionItem);
        }
      }
    }
    return processedActions;
  }

  /**
   * Re-runs a wipe from the values performWipe stored. Missing values fall back to no FRP removal
   * and a null wipe type, which isEnhancedWipe then resolves through the policy setting.
   */
  public void resumeWipe() {
    DeviceManagement.OwnerType ownerType = DirectBootUtils.getEnrollmentMode(dao);
    boolean removeFrp = dao.getBoolean("SHOULD_REMOVE_FRP", false);
    String wipeType = dao.getValue("EWP_WIPE_TYPE");
    performWipe(ownerType, removeFrp, wipeType);
  }
}
