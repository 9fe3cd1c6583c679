/*
 * Helpers around the AIDL interface of the network component host service: choosing whether its
 * VPN notification is shown, asking it to shut down, and querying device support and component
 * installation. Most helpers take an already connected INetworkComponentHostService, while
 * ShutdownService binds to the service itself and does its work in the connection callback. Each
 * NCHSReturnCodeParcel result is compared with RESULT_OPERATION_COMPLETED, and RemoteException is
 * logged instead of thrown.
 */
package com.cisco.anyconnect.vpn.android.util;

import static com.cisco.anyconnect.vpn.android.util.AppLog.Severity.DBG_ERROR;
import static com.cisco.anyconnect.vpn.android.util.AppLog.Severity.DBG_INFO;
import static com.cisco.anyconnect.vpn.android.util.AppLog.Severity.DBG_WARN;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.cisco.android.nchs.aidl.INetworkComponentHostService;
import com.cisco.android.nchs.aidl.NCHSReturnCode;
import com.cisco.android.nchs.aidl.NCHSReturnCodeParcel;
import com.cisco.android.nchs.aidl.NCHSState;
import com.cisco.android.nchs.aidl.NativeComponentInfo;
import com.cisco.android.nchs.permissions.Prerequisites;

public final class NchsUtils {
    
    private static final String ENTITY_NAME = "NchsUtils";
    
    private NchsUtils() {
        throw new IllegalAccessError("this class cannot be instantiated");
    }
    
    /**
     * getNativeComponentState reports IDLE when its lookup fails, so a failed lookup hides the
     * notification unless userRequested is true. For example ACTIVE without HAVE_AVF_PRIVS shows
     * it, and a state that is neither ACTIVE nor IDLE falls to the last branch and shows it too.
     */
    public static void AdjustVpnNotificationDisplay(
            final Context context,
            final INetworkComponentHostService inchsPrivLessService,
            final Prerequisites.Permissions avfPrivileges,
            final boolean userRequested) {
        

        if (inchsPrivLessService == null) {
            AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "Unexpected null NCHS");
            return;
        }

        /* 
         * Dynamically adjust the display notification icon for AnyConnect:
         *   - Hide notification if we hold AVF privileges and the component is active
         *   - Hide notification if the component is idle and the user did not request it
         *   - Otherwise display it
         */
        NCHSState PayloadActiveState = getNativeComponentState(context, inchsPrivLessService);

        if ((NCHSState.ACTIVE == PayloadActiveState) &&
                (Prerequisites.Permissions.HAVE_AVF_PRIVS == avfPrivileges)) {
            SetDisplayNotification(inchsPrivLessService, context, "AnyConnect", false);
        } else if ((NCHSState.IDLE == PayloadActiveState) && !userRequested) {
            SetDisplayNotification(inchsPrivLessService, context, "AnyConnect", false);
        } else {
            SetDisplayNotification(inchsPrivLessService, context, "AnyConnect", true);
        }
    }

    /**
     * Passes this app's package name as the caller and packageName as the target. A result other
     * than RESULT_OPERATION_COMPLETED and a RemoteException are both only logged, so the caller
     * cannot tell whether the change took effect.
     */
    public static void SetDisplayNotification(final INetworkComponentHostService inchsPrivLessService, 
            final Context context, final String packageName, final boolean isDisplayed) {

        if (inchsPrivLessService == null) {
            AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "Unexpected null NCHS");
            return;
        }

        try {
            NCHSReturnCodeParcel ret =
                    inchsPrivLessService.SetDisplayNotifications(context.getPackageName(),
                            packageName, isDisplayed);

            NCHSReturnCode errCode = ret.getCode();
            if (NCHSReturnCode.RESULT_OPERATION_COMPLETED != errCode) {
                AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "failed to SetDisplayNotifications: "
                        + errCode);
            }
        } catch (RemoteException e) {
            AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "got RemoteException trying to SetDisplayNotifications",
                    e);
            return;
        }
    }

    /**
     * Returns the state of the first component whose package name equals this app's. When none
     * matches or the remote call fails, the error is logged and IDLE is returned, so callers
     * cannot tell a missing component from an idle one.
     */
    private static NCHSState getNativeComponentState(final Context context,
            final INetworkComponentHostService inchsPrivLessService) {
        try {
            NativeComponentInfo[] Data = inchsPrivLessService.GetAllComponentInfo();
            for (NativeComponentInfo item : Data) {
                if (item.getPackageName().equals(context.getPackageName())) {
                    return item.getState();
                }
            }
        } catch (RemoteException e) {
            AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, e.toString());
        }

        AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "Did not find NativeComponentInfo for "
                + context.getPackageName());

        return NCHSState.IDLE;
    }

    /**
     * Returns as soon as the bind request is made; the shutdown request is sent later from
     * onServiceConnected, so its outcome reaches only the log.
     */
    public static void ShutdownService(final Context context, final String reason) {
        if (context == null) {
            AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "ShutdownService: no context");
            return;
        }

        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName className, final IBinder service) {
                INetworkComponentHostService inchsService =
                        INetworkComponentHostService.Stub.asInterface(service);

                if (inchsService == null) {
                    AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "failed to get NCHS interface.");
                    // Unbinding here and in the finally block below releases the connection
                    // whichever way the shutdown request ends.
                    context.unbindService(this);
                    return;
                }

                try {
                    NCHSReturnCodeParcel ret =
                            inchsService.ShutdownService(context.getPackageName(), reason);
                    NCHSReturnCode errCode = ret.getCode();

                    if (NCHSReturnCode.RESULT_OPERATION_COMPLETED != errCode) {
                        AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, 
                                "failed to shutdown NCHS: " + errCode);
                    }
                } catch (RemoteException e) {
                    AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, 
                            "got RemoteException trying to shutdown NCHS", e);
                } finally {
                    context.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                AppLog.logDebugMessage(DBG_INFO, ENTITY_NAME, 
                        "lost NCHS service");
                // The binding is dropped here too, instead of being left to reconnect.
                context.unbindService(this);
            }
        };

        // BIND_AUTO_CREATE starts the service if it is not running; a false result only logs a
        // warning, and no connection callback will follow.
        boolean result = context.bindService(
                new Intent(context,
                        com.cisco.android.nchs.NetworkComponentHostService.class),
                connection,
                Context.BIND_AUTO_CREATE);

        if (!result) {
            AppLog.logDebugMessage(DBG_WARN, ENTITY_NAME, "failed to bind to NCHS service");
        }
    }
    
    /**
     * A null service throws IllegalArgumentException, and only a RESULT_OPERATION_COMPLETED code
     * counts as supported.
     */
    public static boolean isDeviceSupported(INetworkComponentHostService inchsService) {
        /* In the event of a remote exception, we return false. */

        if (inchsService == null) {
            throw new IllegalArgumentException("Unexpected null inputs");
        }

        NCHSReturnCodeParcel response;
        try {
            response = inchsService.IsDeviceSupported();
        } catch (RemoteException e) {
            AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "Remote Exception occurred in NCHS aidl call.", e);
            return false;
        }

        return (NCHSReturnCode.RESULT_OPERATION_COMPLETED == response.getCode());
    }

    /**
     * Both arguments must be non-null or IllegalArgumentException is thrown; the component counts
     * as installed only when the service answers RESULT_OPERATION_COMPLETED for
     * componentPackageName.
     */
    public static boolean isNativeComponentInstalled(INetworkComponentHostService inchsService, String componentPackageName) {
        /* In the event of a remote exception, we return not installed. */

        if (inchsService == null || componentPackageName == null) {
            throw new IllegalArgumentException("Unexpected null inputs");
        }

        NCHSReturnCodeParcel response;
        try {
            response = inchsService.IsNetworkComponentInstalled(componentPackageName);
        } catch (RemoteException e) {
            AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "Remote Exception occurred in NCHS aidl call.", e);
            return false;
        }

        return (NCHSReturnCode.RESULT_OPERATION_COMPLETED == response.getCode());
    }
}
