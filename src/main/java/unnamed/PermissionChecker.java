/*
 * Checks a permission for a pid and uid in two stages: first the platform permission check, then
 * the app-op tied to that permission. The result is 0 when granted, -1 when denied and -2 when the
 * permission is held but its op is refused.
 */
package unnamed;

import android.content.Context;

public final class PermissionChecker {
    public static int checkPermissionForUid(Context context, String str, int i, int i2, String str2) {
        if (context.checkPermission(str, i, i2) == -1) {
            return -1;
        }
        String permissionToOp = AppOpsHelper.permissionToOp(str);
        if (permissionToOp == null) {
            return 0;
        }
        if (str2 == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(i2);
            // Without a package name, the uid's first package is used, and a uid with no packages
            // is denied.
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            str2 = packagesForUid[0];
        }
        // The op is checked directly only when the uid is this process's own and the package is
        // this app; otherwise a proxy-op check is made. Any op result other than 0 becomes -2.
        return (android.os.Process.myUid() == i2 && ObjectUtils3.equal(context.getPackageName(), str2) ? AppOpsHelper.checkOperation(context, i2, permissionToOp, str2) : AppOpsHelper.checkProxyOp(context, permissionToOp, str2)) == 0 ? 0 : -2;
    }

    public static int checkSelfPermission(Context context, String str) {
        return checkPermissionForUid(context, str, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }
}
