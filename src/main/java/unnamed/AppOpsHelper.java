/*
 * Checks app-op permission state through AppOpsManager, choosing the call by platform level.
 * checkOperation is the entry point and falls back to checkProxyOp below API 29; the nested
 * classes only wrap the system-service calls, so results are AppOpsManager mode codes, where 0 is
 * MODE_ALLOWED.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

public final class AppOpsHelper {

    static class AppOpsQ {
        static int checkOp(AppOpsManager appOpsManager, String str, int i, String str2) {
            // Without the system service this returns 1 (MODE_IGNORED), so callers get a
            // not-allowed result instead of a crash.
            if (appOpsManager == null) {
                return 1;
            }
            return appOpsManager.checkOpNoThrow(str, i, str2);
        }

        static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }

        static AppOpsManager getAppOpsManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }
    }

    static class AppOpsCompat {
        static String toOpName(String str) {
            return AppOpsManager.permissionToOp(str);
        }

        static <T> T getSystemService(Context context, Class<T> cls) {
            return context.getSystemService(cls);
        }

        static int noteProxyOp(AppOpsManager appOpsManager, String str, String str2) {
            return appOpsManager.noteProxyOpNoThrow(str, str2);
        }
    }

    public static int checkOperation(Context context, int i, String str, String str2) {
        if (Build.VERSION.SDK_INT >= 29) {
            AppOpsManager appOpsManager = AppOpsQ.getAppOpsManager(context);
            int checkOp = AppOpsQ.checkOp(appOpsManager, str, Binder.getCallingUid(), str2);
            // The calling Binder uid with package str2 is checked first, and any non-zero mode is
            // returned as is. Only an allowed result leads to a second check of uid i under this
            // app's own op package; below API 29 the i argument is not used.
            return checkOp != 0 ? checkOp : AppOpsQ.checkOp(appOpsManager, str, i, AppOpsQ.getOpPackageName(context));
        }
        return checkProxyOp(context, str, str2);
    }

    public static int checkProxyOp(Context context, String str, String str2) {
        return AppOpsCompat.noteProxyOp(AppOpsCompat.getSystemService(context, AppOpsManager.class), str, str2);
    }

    public static String permissionToOp(String str) {
        return AppOpsCompat.toOpName(str);
    }
}
