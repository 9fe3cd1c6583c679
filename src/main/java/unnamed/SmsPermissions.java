/*
 * Checks the two SMS permissions, RECEIVE_SMS and READ_SMS, either as one yes-or-no answer from
 * the application context or as the list still to request for a given context.
 */
package unnamed;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SmsPermissions {

    public static boolean hasSmsPermissions() {
        AppContext context = AppContext.getInstance();
        return PermissionHelper.checkPermissionGranted(context, Manifest.permission.RECEIVE_SMS)
                && PermissionHelper.checkPermissionGranted(context, Manifest.permission.READ_SMS);
    }

    public static String[] getMissingSmsPermissions(Context context) {
        List<String> missingSmsPermissions = new ArrayList<>();

        if (!PermissionHelper.checkPermissionGranted(context, Manifest.permission.RECEIVE_SMS)) {
            missingSmsPermissions.add(Manifest.permission.RECEIVE_SMS);
        }
        if (!PermissionHelper.checkPermissionGranted(context, Manifest.permission.READ_SMS)) {
            missingSmsPermissions.add(Manifest.permission.READ_SMS);
        }

        // The order is fixed, RECEIVE_SMS before READ_SMS; an empty array means both are granted.
        return missingSmsPermissions.toArray(new String[0]);
    }
}
