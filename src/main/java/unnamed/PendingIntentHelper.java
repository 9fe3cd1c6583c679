/*
 * Creates activity, broadcast and service PendingIntents through one path that adjusts the flags
 * first and then checks who created the returned intent. createPendingIntent builds the intent via
 * buildPendingIntent. If the system hands back an existing PendingIntent whose creator uid differs
 * from this app's uid, it cancels that one and builds again. On API 31 and later, flags that
 * specify neither mutability get FLAG_MUTABLE added. Only single-intent activity, broadcast and
 * service requests are exposed, all with null options.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class PendingIntentHelper {

    private static final String TAG = PendingIntentHelper.class.getSimpleName();

    private enum PendingType { GET_ACTIVITY, GET_ACTIVITIES, GET_SERVICE, GET_BROADCAST }

    private static PendingIntent buildPendingIntent(PendingType pendingType, Context context, int requestCode, Intent[] intents, int flags, Bundle options) {
        PendingIntent pendingIntent;
        // Applied before every creation, including the rebuild after a cancel, so both attempts
        // use identical flags.
        flags = withMutableFlag(flags);
        switch (pendingType) {
            // Only the first array element is used for the single-intent kinds.
            case GET_ACTIVITY:  pendingIntent = PendingIntent.getActivity(context, requestCode, intents[0], flags, options);
                break;
            case GET_ACTIVITIES:  pendingIntent = PendingIntent.getActivities(context, requestCode, intents, flags, options);
                break;
            // Options are not passed for services or broadcasts.
            case GET_SERVICE:  pendingIntent = PendingIntent.getService(context, requestCode, intents[0], flags);
                break;
            // Restricts delivery of the broadcast to this app's own package. This mutates the
            // caller's Intent object.
            case GET_BROADCAST:  intents[0].setPackage(context.getPackageName());
                               pendingIntent = PendingIntent.getBroadcast(context, requestCode, intents[0], flags);
                               break;
            // Unreachable for the four current enum values; it guards against a value added later
            // without a matching case.
            default:  throw new UnsupportedOperationException("Unknown operation requested: " + pendingType);
        }
        return pendingIntent;
    }

    public static PendingIntent getActivity(Context context,
                                      int requestCode, final Intent intent,
                                      int flags) {
        return createPendingIntent(PendingType.GET_ACTIVITY, context, requestCode, new Intent[] {intent}, flags, null);
    }

    public static PendingIntent getBroadcast(Context context,
                                      int requestCode, final Intent intent,
                                      int flags) {
        return createPendingIntent(PendingType.GET_BROADCAST, context, requestCode, new Intent[] {intent}, flags, null);
    }

    private static PendingIntent createPendingIntent(final PendingType pendingType, Context context, int requestCode, Intent[] intents, int flags, Bundle options) {
        final PendingIntent pendingIntent = buildPendingIntent(pendingType, context, requestCode, intents, flags, options);
        // A null result, for example with FLAG_NO_CREATE when nothing matches, skips the uid check
        // and is returned as is.
        if ((pendingIntent != null) &&
                context.getApplicationInfo() != null &&
                isCreatedByOtherUid(context, pendingIntent)) {
            FileLogger.logInfoMessages(TAG, "Received a pending intent from older uid, cancel and creating a new one");
            pendingIntent.cancel();
            // The rebuilt intent is returned without a second uid check.
            return buildPendingIntent(pendingType, context, requestCode, intents, flags, options);
        }
        return pendingIntent;
    }

    public static PendingIntent getService(Context context,
                                     int requestCode, final Intent intent,
                                     int flags) {
        return createPendingIntent(PendingType.GET_SERVICE, context, requestCode, new Intent[] {intent}, flags, null);
    }

    private static boolean isCreatedByOtherUid(Context context, PendingIntent pendingIntent) {
        // A uid of 0 or less disables the check. Example: app uid 10123 and creator uid 10050
        // gives true, causing a cancel and rebuild.
        return context.getApplicationInfo().uid > 0 && context.getApplicationInfo().uid != pendingIntent.getCreatorUid();
    }

    public static int withMutableFlag(int flag) {
        if (Build.VERSION.SDK_INT >= 31) {
            // Example on API 31: FLAG_UPDATE_CURRENT alone becomes
            // FLAG_UPDATE_CURRENT|FLAG_MUTABLE, while flags already containing FLAG_IMMUTABLE are
            // returned unchanged.
            if (((flag & PendingIntent.FLAG_IMMUTABLE) == 0) && ((flag & PendingIntent.FLAG_MUTABLE) == 0)) {
                return flag | PendingIntent.FLAG_MUTABLE;
            } else {
                return flag;
            }
        }
        return flag;
    }

}
