/*
 * Static facade that forwards account, state and setting calls to the secure email manager from
 * the AppComponent singleton. It also picks which credentials activity an intent should open,
 * based on the installed version code. startSetup only clears the email retry schedule.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.SecureEmailCredsActivity;
import com.zalrenex.maas360.android.control.ui.SecureEmailCredsNewActivity;

public class SecureEmailHelper {

    public static void setAccount(AccountInfo account) {
        AppComponent.getInstance().getSecureEmailManager().setAccount(account);
    }

    public static void startSetup() {
        new EmailRetryScheduler2().clearSchedule(ControlApplication.getInstance());
    }

    public static Intent createIntent(Context context) {
        return setIntentClass(new Intent(), context);
    }

    public static Intent setIntentClass(Intent intent, Context context) {
        // Checks the version code of this app's own package: 535000 or above opens
        // SecureEmailCredsNewActivity, while 534999 opens SecureEmailCredsActivity.
        if (AppPackageHelper.getPimVersionCode(context, context.getPackageName()) >= 535000) {
            intent.setClass(context, SecureEmailCredsNewActivity.class);
        } else {
            intent.setClass(context, SecureEmailCredsActivity.class);
        }
        return intent;
    }

    public static AccountInfo getAccount2() {
        return AppComponent.getInstance().getSecureEmailManager().getAccount();
    }

    public static boolean isActive() {
        return AppComponent.getInstance().getSecureEmailManager().isActive();
    }

    public static boolean isEnabled() {
        return AppComponent.getInstance().getSecureEmailManager().isEnabled();
    }

    public static boolean isConfigured() {
        // Unlike the other checks, this passes the application's settings to the manager.
        return AppComponent.getInstance().getSecureEmailManager().isConfigured(ControlApplication.getInstance().getSettings());
    }

    public static void applySetting(String key) {
        AppComponent.getInstance().getSecureEmailManager().applySetting(key);
    }
}
