/*
 * Builds SerializableState objects that describe how to ask the user for a permission or a
 * settings change. Each one holds an action, an integer identifier, a list of permission names or
 * settings actions, and four texts for the rationale screen and the blocking screen. Most texts
 * come from string resources, and many are formatted with the app's label. Every method is static
 * and builds a new object, and only getLocationRationale can return null.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class PermissionRationales {
    public static SerializableState getLocationRationale(Context context, int permission) {

        // Reads the app name from the application's label resource and uses it as the format
        // argument for the messages below.
        String appName = context.getString(context.getApplicationInfo().labelRes);
        String title = context.getString(StringResourceIds.location_rationale_permission_title);
        String rationale = "";
        // Both titles come from the same resource, so only the two messages differ between cases.
        String blockingTitle = context.getString(StringResourceIds.location_rationale_permission_title);
        String blockingMessage = "";
        // The permission list is the same for every accepted case, and only the texts change.
        List<String> permissions = CollectionUtil.toList(LocationPermissions.getLocationPermissions(context));

        // Only 2, 10, 12, 13 and 15 produce a state, and any other value returns null, so callers
        // must check. For example, 15 falls through to the texts used for 10.
        switch (permission) {
            case 2:
                rationale = context.getString(StringResourceIds.location_rationale_notification_permission_msg, appName);
                blockingMessage = context.getString(StringResourceIds.location_blocking_permission_msg, appName);
                return new SerializableState(PermissionRequestAction.SHOW_RATIONALE_SCREEN, permission, permissions, title, rationale, blockingTitle, blockingMessage);

            case 13:
                rationale = context.getString(StringResourceIds.location_rationale_permission_geofence_msg, appName);
                blockingMessage = context.getString(StringResourceIds.location_blocking_permission_geofence_msg, appName);
                return new SerializableState(PermissionRequestAction.SHOW_RATIONALE_SCREEN, permission, permissions, title, rationale, blockingTitle, blockingMessage);

            case 12:
                // Unlike the other cases, these two messages take no app-name argument.
                rationale = context.getString(StringResourceIds.location_rationale_permission_corporate_settings_msg);
                blockingMessage = context.getString(StringResourceIds.location_blocking_permission_corporate_settings_msg);
                return new SerializableState(PermissionRequestAction.SHOW_RATIONALE_SCREEN, permission, permissions, title, rationale, blockingTitle, blockingMessage);

            case 10:
            case 15:
                rationale = context.getString(StringResourceIds.location_rationale_permission_security_msg, appName);
                blockingMessage = context.getString(StringResourceIds.location_blocking_permission_security_msg, appName);
                return new SerializableState(PermissionRequestAction.SHOW_RATIONALE_SCREEN, permission, permissions, title, rationale, blockingTitle, blockingMessage);

            default:
                return null;
        }
    }

    public static SerializableState getLocationSettingsRationale() {
        // Places a settings action name in the permission-list slot, uses identifier 21, and
        // leaves all four texts empty.
        return new SerializableState(PermissionRequestAction.SHOW_LOCATION_SETTINGS_SERVICE, 21, CollectionUtil.toList(new String[]{"android.settings.LOCATION_SOURCE_SETTINGS"}), "", "", "", "");
    }

    public static SerializableState getSmsRationale(Context context) {
        String appName = context.getString(context.getApplicationInfo().labelRes);
        String title = context.getString(StringResourceIds.sms_rationale_permission_title);
        String rationale = context.getString(StringResourceIds.sms_rationale_permission_msg, appName);
        String blockingTitle = context.getString(StringResourceIds.sms_blocking_permission_title);
        String blockingMessage = context.getString(StringResourceIds.sms_blocking_permission_msg, appName);
        // The list comes from getMissingSmsPermissions, not from a fixed array like the other
        // methods.
        String[] permissions = SmsPermissions.getMissingSmsPermissions(context);
        return new SerializableState(PermissionRequestAction.SHOW_RATIONALE_SCREEN, 18, CollectionUtil.toList(permissions), title, rationale, blockingTitle, blockingMessage);
    }

    public static SerializableState getStorageRationale(Context context) {
        String appName = context.getString(context.getApplicationInfo().labelRes);
        String title = context.getString(StringResourceIds.storage_rationale_permission_title);
        String rationale = context.getString(StringResourceIds.bulk_enrollment_storage_rationale_permission_msg, appName);
        String blockingTitle = context.getString(StringResourceIds.storage_blocking_permission_title);
        String blockingMessage = context.getString(StringResourceIds.bulk_enrollment_storage_blocking_permission_msg, appName);
        // Lists a fixed storage read permission no matter what has already been granted.
        return new SerializableState(PermissionRequestAction.SHOW_RATIONALE_SCREEN, 7, CollectionUtil.toList(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}), title, rationale, blockingTitle, blockingMessage);
    }

    public static SerializableState getUsageAccessRationale(Context context) {
        String title = context.getString(StringResourceIds.usage_rationale_permission_title);
        String message = context.getString(StringResourceIds.usage_rationale_permission_message);
        // The rationale title and message stay empty, and the two resource texts go into the
        // blocking title and message slots.
        return new SerializableState(PermissionRequestAction.SHOW_USAGE_PERMISSION_SCREEN, 17, CollectionUtil.toList(new String[]{"android.settings.USAGE_ACCESS_SETTINGS"}), "", "", title, message);
    }

    public static SerializableState getNotificationRationale(Context context) {
        String title = context.getString(StringResourceIds.notification_rationale_title);
        String message = context.getString(StringResourceIds.notification_rationale_message);
        String blockingTitle = context.getString(StringResourceIds.notification_blocking_title);
        String blockingMessage = context.getString(StringResourceIds.notification_blocking_message);
        // Uses the same slot layout as the rationale-screen methods, with one fixed permission
        // name and no app-name formatting.
        return new SerializableState(PermissionRequestAction.SHOW_RATIONALE_SCREEN, 19, CollectionUtil.toList(new String[]{"android.permission.POST_NOTIFICATIONS"}), title, message, blockingTitle, blockingMessage);
    }

    public static SerializableState getExactAlarmRationale(Context context) {
        String appName = context.getString(context.getApplicationInfo().labelRes);
        String blockingTitle = context.getString(StringResourceIds.exact_alarm_blocking_permission_title);
        String blockingMessage = context.getString(StringResourceIds.exact_alarm_blocking_permission_msg, appName);
        // Only the blocking texts are set, and the message is formatted with the app name.
        return new SerializableState(PermissionRequestAction.SHOW_EXACT_ALARM_PERMISSION_SCREEN, 20, CollectionUtil.toList(new String[]{"android.settings.REQUEST_SCHEDULE_EXACT_ALARM"}), "", "", blockingTitle, blockingMessage);
    }
}
