/*
 * Decides whether the default SMS role can still be requested and builds the system intent that
 * requests it. RoleManager is used on Android 10 and later, the Telephony change-default screen
 * before. Both methods test the platform version the same way, so they take the same branch on a
 * given device.
 */
package unnamed;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Telephony;

/**
 * Asks for the default SMS app role: through RoleManager on Android 10 and later, through the
 * change-default-SMS screen before.
 */
public class DefaultSmsStateController implements DeviceStateController {

    private final Context context;

    private final AppScope scope;

    public DefaultSmsStateController(Context context, AppScope scope) {
        this.context = context;
        this.scope = scope;
    }

    @Override
    public boolean isAvailable() {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            return roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_SMS)
                    && !roleManager.isRoleHeld(RoleManager.ROLE_SMS);
        }
        // Before Android 10 the role counts as requestable whenever this package is not the
        // current default SMS app, which includes the case where no default is set.
        return !scope.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(context));
    }

    @Override
    public Intent buildIntent(SmsRoleQuery query) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            // The role comes from the query rather than being fixed to ROLE_SMS; without a
            // RoleManager no intent is built and null is returned.
            return roleManager == null ? null : roleManager.createRequestRoleIntent(query.getRole());
        }
        return new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
                .putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, scope.getPackageName());
    }
}
