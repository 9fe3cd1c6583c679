/*
 * Turns a server-sent Action into the PolicyTarget object that carries it out. The choice is made
 * by the action's numeric type and, for type 41 only, by an action name read from its parameters.
 * createAction is the public entry. It takes the shared ControlApplication instance and hands each
 * constructor only what that target needs: the app, the action id, the group name, the parsed
 * params, the status or the extras. Type 41 is passed to createMultiOemAction, which switches a
 * second time on a name. Numeric types with no case are logged and give null, so callers must
 * check for null before running a target.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.model.Action;
import unnamed.ActionExecutor;
import com.zalrenex.maas360.android.control.multioem.action.MultiOemActionUtils;
import com.zalrenex.maas360.android.control.multioem.action.ZebraDownloadHelper;
import com.zalrenex.maas360.android.control.osupgrade.OSUpgradeUtils;

import java.util.Map;

/**
 * Action factory to create PolicyTarget, as
 * per the type and payload of the given action
 */
public class ActionFactory {
    /**
     * Tag passed to FileLogger when an unknown action type is reported.
     */
    private static final String logTag = "";

    /**
     * Builds the target for a multi-OEM action of type 41. The name and the key/value map both
     * come from the same params of data. Every branch receives the action id, that map and the
     * name itself. A name that matches no case falls to ZebraGenericAction, so this method never
     * returns null.
     */
    private PolicyTarget createMultiOemAction(Action data) {
        ControlApplication app = ControlApplication.getInstance();
        String actionType = MultiOemActionUtils.getActionName(ActionUtils.getParams(data));
        Map<String, String> actionData = MultiOemActionUtils.getActionParams(ActionUtils.getParams(data));
        switch (actionType) {
            case "ZEBRA_REMOTE_REBOOT": {
                // The reboot target is the only one here that also receives the action's current
                // status.
                return new ZebraRemoteRebootAction(data.getActionId(), actionData, actionType, data.getStatus(), app);
            }
            case "ZEBRA_REMOTE_ENTERPRISE_RESET": {
                // Enterprise reset and file copy both depend on the shared ZebraDownloadHelper
                // singleton.
                return new EnterpriseResetAction(data.getActionId(), actionData, actionType, app,
                        ZebraDownloadHelper.getInstance());
            }
            case "ZEBRA_COPY_FILE_FROM_REMOTE": {
                return new LookupAction(data.getActionId(), actionData, actionType, ZebraDownloadHelper.getInstance());
            }
            // The Zebra wipe target wraps a separate WipeAction built with the same app and action
            // id.
            case "ZEBRA_REMOTE_WIPE":
                return new ZebraRemoteWipeAction(data.getActionId(), actionData, actionType, app,
                        new WipeAction(app, data.getActionId()));
            // Local and remote OS upgrades share one target class; the name passed in is what
            // tells them apart.
            case "ZEBRA_OS_UPGRADE_FROM_LOCAL":
            case "ZEBRA_OS_UPGRADE_FROM_REMOTE":
                return new OsUpgradeStatus(data.getActionId(), actionData, actionType, OsUpgradeHandler.create());
            // Any other name, including a name added later on the server, gets the generic Zebra
            // target with the download helper.
            default: {
                return new ZebraGenericAction(data.getActionId(), actionData, actionType, ZebraDownloadHelper.getInstance());
            }
        }
    }

    /**
     * Creates a {@link PolicyTarget} depending on the type
     * of the passed {@link Action}.
     * @param data {@link Action}
     * @return {@link PolicyTarget}, or null for an unknown type
     */
    public PolicyTarget createAction(Action data) {
        // Fetched once so that every branch needing a context, HTTP client, login manager or task
        // manager uses the same instance.
        ControlApplication app = ControlApplication.getInstance();
        // Each case matches one numeric type code. Codes 33/51, 16/50 and 42–44 share a target,
        // and the order of the cases has no effect.
        switch(data.getType()) {
            case 5:
                return new LockDeviceAction(app);
            case 3:
               return new LocateDeviceAction(app, data.getActionId());
            case 2:
                // The EAS export target is given a new ExchangeEasExporter for each action.
                return new ExchangeEasExportAction(new ExchangeEasExporter());
            case 27:
                return new GlobalAddressListExportAction();
            case 4:
                return new MessageNotificationAction(app, ActionUtils.getParams(data));
            case 13:
                return new AppSettingsUpdateAction();
            case 7:
                // The process-kill target also receives a WipeAction built for the same action id.
                return new RemoteViewProcessKillAction(app, ActionUtils.getParams(data), new WipeAction(app, data.getActionId()));
            case 29:
                return new DeviceInfoUpdateAction();
            case 18:
                return new ActiveSyncExportAction();
            case 8:
                return new RemoveCorpControlAction(ActionUtils.getParams(data), app);
            case 6:
                return new PasscodeResetAction(ActionUtils.getParams(data), app,
                        new PasscodeResetHelper(app));
            case 21:
                return new InstallAppAction(data.getActionId(), ActionUtils.getParams(data), app.getHttpClient());
            case 9:
               // For type 9, a managed device type selects the AMAPI policy path. Otherwise the
               // update runs through a new PolicyProcessor. Both paths are keyed by the action's
               // group name.
               if (ControlUtils.hasManagedDeviceType()) {
                   return new AmapiPolicyAction(data.getGroupName());
               }
               return new PolicyUpdateAction(new PolicyProcessor(app), data.getGroupName());
            case 10:
                return new SelectiveWipeAction(SelectiveWipeHandler.getInstance(app));
            case 12:
                return new RogueAppPolicyAction(ActionUtils.getParams(data));
            case 20:
                return new RemoteControlAction(app, ActionUtils.getParams(data));
            case 35:
                return new RemoteSessionAction(app, ActionUtils.getParams(data));
            case 33:
            case 51:
                return new PinningCertUpdateAction();
            case 16:
            case 50:
                // Both type codes build the certificate update from the group name, reference and
                // detail.
                return new DeviceRemovalCertUpdateAction(data.getGroupName(), data.getReference(), data.getDetail());
            case 11:
                return new RevokeSelectiveWipeAction2(app, SelectiveWipeHandler.getInstance(app));
            case 17:
                return new DeviceInfoSyncAction(DeviceInfoSyncManager.getInstance());
            case 54:
                // Managed devices use the system device policy service directly
                if (ControlUtils.hasManagedDeviceType()) {
                    // In this branch no component name is given; the reporter receives null for
                    // it.
                    return new DeviceMdmInfoReporter(ActionUtils.getParams(data),
                            null,
                            new DevicePolicyWrapper((DevicePolicyManager) (app.getSystemService(Context.DEVICE_POLICY_SERVICE))));
                }
                else {
                    // Off managed devices, both the component name and the policy wrapper come
                    // from the AEPolicyEnforcementHelper singleton.
                    AEPolicyEnforcementHelper enforcementHelper = AEPolicyEnforcementHelper.getInstance();
                    return new DeviceMdmInfoReporter(ActionUtils.getParams(data),
                            enforcementHelper.getComponentName(),
                            enforcementHelper.getDevicePolicyWrapper());
                }
            case 28:
                return new CertEnqueueAction(data.getGroupName());

            case 61:
                return new SharedDeviceSignInAction(app, ActionUtils.getParams(data));

            case 62:
                return new SharedDeviceSignoutAction();

            case 65:
                return new InstallLicensedAppsAction(data);

            case 66:
                return new RemoveHttpsCertAction(data);

            case 45:
                return new RevertMdmTransformAction(ActionUtils.getParams(data));

            case 42:
            case 43:
            case 44:
                // EfotaAction receives the type code itself so that it can tell types 42, 43 and
                // 44 apart.
                return new EfotaAction(data.getType(), data.getActionId(), ActionUtils.getParams(data), new EfotaHelper(app));

            case 46:
                return new ScepCertUpdateAction(data.getActionId(), ActionUtils.getParams(data));
            case 41: {
                // Type 41 is the only type that is resolved a second time, by the action name in
                // its params.
                return createMultiOemAction(data);
            }
            case 47: {
                return new GroupCommandAction(data.getActionId(), data.getGroupName(), new GroupCommandHandler());
            }
            case 36: {
                return new CseCredentialsAction(data.getGroupName());
            }
            case 38:
                return new BugReportCollectionTask(data.getActionId(), new BugReportCollector(app));

            case 55:
                // The OTA parameters are parsed by OSUpgradeUtils before the task is built, and
                // the action's extras are passed along with them.
                return new OsUpgradeTask(data.getActionId(), OSUpgradeUtils.parseOtaActionParams(ActionUtils.getParams(data)),
                        OsUpgradeHandler.create(), data.getExtras());

            case 32:
                // Types 32 and 31 both enter programmer mode through the login manager; only type
                // 31 also passes the action's params.
                return new EnterProgrammerModeAction(app.getLoginManager());

            case 31:
                return new EnterProgrammerModeAction2(app.getLoginManager(), ActionUtils.getParams(data));

            case 14:
                return new DeviceLogCollectionTask(data.getActionId(), ActionUtils.getParams(data), LogCollector.getInstance());

            case 37:
                // The managed task target receives the task manager and the action's status along
                // with its id.
                return new ManagedTaskAction(data.getActionId(), app.getTaskManager(), data.getStatus());

            case 56:
                return new RestrictNativeEmailAction(data.getActionId());

            case 39:
                // Custom commands get the extras, the params and a new ActionExecutor to run the
                // command.
                return new CustomCommandAction(data.getActionId(), data.getExtras(), ActionUtils.getParams(data), new ActionExecutor());

            case 57:
                return new CleanupApplicationDataAction(data.getActionId());

            case 58:
                return new RevokeDatawedgeCertAction(data.getActionId());

            case 60:
                return new RemoveSecureAppsAction(data.getActionId());

            case 64: {
                return new PrepareForMigrationAction(ActionUtils.getParams(data), app);
            }

            case 59:
                return new ClearNotificationQueueAction(data.getActionId());

            case 63:
                return new RemoteUnlockDeviceActionHandler(data.getActionId());

            case 67:
                return new RemoteConfigAction(data.getActionId(), ActionUtils.getParams(data));

            // An unmatched type is logged with its code, and null is returned instead of a target.
            default:
                FileLogger.logErrorMessages(logTag, "Unknown ActionType: " + data.getType());
                return  null;
        }
    }
}
