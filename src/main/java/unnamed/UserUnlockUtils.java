/*
 * Reports whether the current user is unlocked by querying the system UserManager service through
 * a nested helper.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

public class UserUnlockUtils {

    public static boolean isUserUnlocked2(Context context) {
        return UserManagerHelper.isUserUnlocked3(context);
    }

    static class UserManagerHelper {
        static boolean isUserUnlocked3(Context context) {
            UserManager userManager = context.getSystemService(UserManager.class);
            return userManager.isUserUnlocked();
        }
    }

}
