/*
 * Describes one screen for the shared-device flow to show, and carries it between components as a
 * Parcelable. Every static factory ends in launch, which sets the event type to
 * LAUNCH_OR_UPDATE_ACTIVITY and builds the ComponentName. The status factories target
 * SharedDeviceStatusActivity and the error factories target SharedDeviceErrorActivity; each then
 * adds its own extras keys. A non-null message is kept both in the message field and under
 * SHOW_MESSAGE in extras, so the target activity can read it from extras alone.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalrenex.maas360.android.control.sharedDevice.ui.SharedDeviceErrorActivity;
import com.zalrenex.maas360.android.control.sharedDevice.ui.SharedDeviceStatusActivity;

/**
 * A screen state that the shared-device flow asks the UI to show: what to do, which activity
 * shows it, and the data that activity restores from (its extras).
 */
public class ActivityIntent implements Parcelable {

    /**
     * These extras keys are package-private, so code outside this package that reads these extras
     * must repeat the string values.
     */
    static final String SHOW_MESSAGE = "SHOW_MESSAGE";

    static final String SHOW_FINISH_IMAGE = "SHOW_FINISH_IMAGE";

    static final String ERROR_TITLE_KEY = "SHARED_DEVICE_ERROR_TITLE_KEY";

    static final String ERROR_MESSAGE_KEY = "SHARED_DEVICE_ERROR_MESSAGE_KEY";

    static final String ERROR_SHOW_CONTINUE = "SHARED_DEVICE_ERROR_SHOW_CONTINUE";

    static final String STATE_EXECUTOR = "STATE_EXECUTOR";

    /**
     * Rebuilds instances through the private Parcel constructor; Android requires a static field
     * with exactly this name on every Parcelable.
     */
    public static final Creator<ActivityIntent> CREATOR = new Creator<ActivityIntent>() {
        @Override
        public ActivityIntent createFromParcel(Parcel in) {
            return new ActivityIntent(in);
        }

        @Override
        public ActivityIntent[] newArray(int size) {
            return new ActivityIntent[size];
        }
    };

    private final UiEventType eventType;

    private final ComponentName componentName;

    private final String message;

    /**
     * Not final because setExtras replaces it; it starts empty so the factories can add keys at
     * once.
     */
    private Bundle extras = new Bundle();

    private ActivityIntent(UiEventType eventType, ComponentName componentName, String message) {
        this.eventType = eventType;
        this.componentName = componentName;
        this.message = message;
        // A null message leaves SHOW_MESSAGE absent rather than storing null under it, which is
        // how forError screens are built.
        if (message != null) {
            extras.putString(SHOW_MESSAGE, message);
        }
    }

    private ActivityIntent(Parcel in) {
        int type = in.readInt();
        // -1 stands for a null event type and any other value is an ordinal, so writer and reader
        // must share the same UiEventType constant order.
        eventType = type < 0 ? null : UiEventType.values()[type];
        // A leading int of 0 or 1 says whether a ComponentName follows.
        componentName = in.readInt() != 0 ? ComponentName.readFromParcel(in) : null;
        message = in.readString();
        // This class's loader lets the bundle unparcel custom Parcelable values; a null bundle
        // becomes an empty one, so extras is never null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        extras = bundle != null ? bundle : new Bundle();
    }

    private static ActivityIntent launch(Context context, Class<?> activity, String message) {
        return new ActivityIntent(UiEventType.LAUNCH_OR_UPDATE_ACTIVITY,
                new ComponentName(context, activity), message);
    }

    /**
     * create, forActivity, createWithMessage, createForActivity and showError differ only in name;
     * the first two pass no message.
     */
    public static ActivityIntent create(Context context, Class<?> activity) {
        return launch(context, activity, null);
    }

    public static ActivityIntent forActivity(Context context, Class<?> activity) {
        return launch(context, activity, null);
    }

    public static ActivityIntent createWithMessage(Context context, Class<?> activity, String message) {
        return launch(context, activity, message);
    }

    public static ActivityIntent createForActivity(Context context, Class<?> activity, String message) {
        return launch(context, activity, message);
    }

    public static ActivityIntent showError(Context context, Class<?> activity, String message) {
        return launch(context, activity, message);
    }

    /**
     * The status screen with a message and its progress indicator.
     */
    public static ActivityIntent forMessage(Context context, String message) {
        return launch(context, SharedDeviceStatusActivity.class, message);
    }

    public static ActivityIntent withMessage(Context context, String message) {
        return forMessage(context, message);
    }

    public static ActivityIntent withTitle(Context context, String title) {
        return forMessage(context, title);
    }

    public static ActivityIntent forProgress(Context context, String message) {
        return forMessage(context, message);
    }

    public static ActivityIntent createProgress(Context context, String message) {
        return forMessage(context, message);
    }

    public static ActivityIntent showProgress(Context context, String message) {
        return forMessage(context, message);
    }

    public static ActivityIntent createSignOut(Context context, String message) {
        return forMessage(context, message);
    }

    /**
     * The status screen with a message; with finished true it shows the finish image and reports
     * completion.
     */
    public static ActivityIntent createResultIntent(Context context, String message, boolean finished) {
        // SHOW_FINISH_IMAGE is written even when finished is false, so the activity always finds
        // the key.
        ActivityIntent intent = forMessage(context, message);
        intent.extras.putBoolean(SHOW_FINISH_IMAGE, finished);
        return intent;
    }

    /**
     * The error screen with title and message resources; state is the flow state its buttons
     * report to.
     */
    public static ActivityIntent forError(Context context, int titleId, int messageId, int state) {
        // The message is null, so the error screen gets its text only from the resource ids below
        // and never from SHOW_MESSAGE.
        ActivityIntent intent = launch(context, SharedDeviceErrorActivity.class, null);
        intent.extras.putInt(ERROR_TITLE_KEY, titleId);
        intent.extras.putInt(ERROR_MESSAGE_KEY, messageId);
        intent.extras.putInt(STATE_EXECUTOR, state);
        return intent;
    }

    public static ActivityIntent createForError(Context context, int titleId, int messageId, int state) {
        return forError(context, titleId, messageId, state);
    }

    /**
     * The error screen that, with showContinue, also offers to go on.
     */
    public static ActivityIntent createDialog(Context context, int titleId, int messageId, int state,
            boolean showContinue) {
        ActivityIntent intent = forError(context, titleId, messageId, state);
        // Only createDialog writes ERROR_SHOW_CONTINUE; intents from forError lack the key
        // entirely.
        intent.extras.putBoolean(ERROR_SHOW_CONTINUE, showContinue);
        return intent;
    }

    public UiEventType getEventType() {
        return eventType;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the live Bundle rather than a copy, so a caller's changes alter what is later
     * parceled.
     */
    public Bundle getExtras() {
        return extras;
    }

    /**
     * Replaces the extras, keeping the message this screen state was made with.
     */
    public void setExtras(Bundle bundle) {
        // The copy keeps later changes to the caller's bundle out of this object; a SHOW_MESSAGE
        // already in the new bundle wins over the stored message.
        extras = bundle != null ? new Bundle(bundle) : new Bundle();
        if (message != null && !extras.containsKey(SHOW_MESSAGE)) {
            extras.putString(SHOW_MESSAGE, message);
        }
    }

    public void addExtras(Bundle bundle) {
        if (bundle != null) {
            // putAll overwrites keys already present, SHOW_MESSAGE included, and unlike setExtras
            // it keeps the older keys.
            extras.putAll(bundle);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (event type, component flag, component, message, extras) must stay
        // exactly what the Parcel constructor reads back.
        dest.writeInt(eventType == null ? -1 : eventType.ordinal());
        dest.writeInt(componentName != null ? 1 : 0);
        if (componentName != null) {
            componentName.writeToParcel(dest, flags);
        }
        dest.writeString(message);
        dest.writeBundle(extras);
    }

    @Override
    public String toString() {
        // Extras are left out of the string.
        return "ActivityIntent{eventType=" + eventType + ", component=" + componentName
                + ", message=" + message + "}";
    }
}
