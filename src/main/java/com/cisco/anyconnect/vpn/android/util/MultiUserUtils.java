/*
 * Wraps user-related platform calls for a multi-user device, reaching hidden APIs (UserHandle, the
 * user service's getUsers, the package service) through reflection. The reflective methods catch
 * every Exception and return a fallback: user 0, a partial or empty list, or null. A failure
 * caused by a SecurityException inside the called method is not even logged.
 */
package com.cisco.anyconnect.vpn.android.util;

import static com.cisco.anyconnect.vpn.android.util.AppLog.Severity.DBG_ERROR;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MultiUserUtils {

    public static final String INTERACT_ACROSS_USERS_PERMISSION = "android.permission.INTERACT_ACROSS_USERS_FULL";

    public static final int DEVICE_OWNER = 0;

    private static final String USER_SERVICE = "user";

    private static final String ENTITY_NAME = "MultiUserUtils";

    public static final int ANDROID_MU_USER_RANGE = 100000;

    /**
     * Falls back to DEVICE_OWNER (0) whenever the reflective lookup or call fails.
     */
    public static int myUserId() {
        try {
            Class<?> userHandleClass = Class.forName("android.os.UserHandle");
            Method myUserIdMethod = userHandleClass.getMethod("myUserId");
            return (Integer) myUserIdMethod.invoke(null);
        } catch (Exception e) {
            return DEVICE_OWNER;
        }
    }

    /**
     * Takes the value modulo ANDROID_MU_USER_RANGE; for example 1010045 becomes 10045, and a value
     * already below 100000 is returned unchanged.
     */
    public static int getUserFreeAppId(final int appId) {
        return appId % ANDROID_MU_USER_RANGE;
    }

    /**
     * Returns the id of every user that getUsers reports except 0, in the order reported. On
     * failure the ids gathered so far are returned, possibly none.
     */
    public static List<Integer> getAdditionalUserIds(final Context context) {
        List<Integer> userIds = new ArrayList<Integer>();

        try {
            Object userServiceProxy = context.getSystemService(USER_SERVICE);
            Method getUsersMethod = userServiceProxy.getClass().getMethod("getUsers", (Class<?>[])null);
            List<?> users = (List<?>) getUsersMethod.invoke(userServiceProxy, (Object[])null);
            Field idField = Class.forName("android.content.pm.UserInfo").getField("id");

            for (Object user : users) {
                int userId = idField.getInt(user);
                if (userId == DEVICE_OWNER) {
                    // Skip the device owner id
                    continue;
                } else {
                    userIds.add(userId);
                }
            }
        } catch (Exception e) {
            // Reflection wraps an exception thrown by the called method in
            // InvocationTargetException, so a SecurityException shows up as the cause. Such
            // permission failures return quietly, and any other failure is logged.
            boolean isPermissionIssue = e.getCause() instanceof SecurityException;
            if (!isPermissionIssue) {
                AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "getAdditionalUserIds failed", e);
            }
        }

        return userIds;
    }

    /**
     * Queries the package service directly so a userId can be given, and returns null when
     * anything fails, including a SecurityException from the service.
     */
    public static PackageInfo getPackageInfo(final String packageName, final int flags,
            final int userId) {
        try {
            String serviceName = "package";

            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);

            IBinder b = (IBinder)getServiceMethod.invoke(null, serviceName);
            Class<?> iPackageManagerStubClass = Class.forName("android.content.pm.IPackageManager$Stub");
            Method asInterfaceMethod = iPackageManagerStubClass.getMethod("asInterface", IBinder.class);
            Object proxy = asInterfaceMethod.invoke(null, b);

            Class<?> iPackageManagerClass = proxy.getClass();

            @SuppressWarnings("unchecked")
            Method getPackageInfoMethod = iPackageManagerClass.getMethod("getPackageInfo",
                    new Class[] {String.class, int.class, int.class});

            PackageInfo pInfo =
                    (PackageInfo) getPackageInfoMethod.invoke(proxy, packageName, flags, userId);
            return pInfo;
        } catch (Exception e) {
            boolean isPermissionIssue = e.getCause() instanceof SecurityException;
            if (!isPermissionIssue) {
                AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "getPackageInfo failed", e);
            }
        }

        return null;
    }

    /**
     * Checks only whether this app's own package holds INTERACT_ACROSS_USERS_FULL, as the package
     * manager reports it.
     */
    public static boolean hasInteractAcrossUsersPermission(final Context context) {
        int permission =
                context.getPackageManager().checkPermission(INTERACT_ACROSS_USERS_PERMISSION, context.getPackageName());
        return permission == PackageManager.PERMISSION_GRANTED;
    }
}
