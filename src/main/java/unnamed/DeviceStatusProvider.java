package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/**
 * Reports a device's status flags and code, and builds the intent and visibility decision for a
 * given activity.
 */
public interface DeviceStatusProvider {

    boolean isActive();

    boolean isAllowed();

    boolean isAvailable();

    boolean isCompliant();

    boolean isConnected();

    boolean isEnabled();

    boolean isLocked();

    boolean isManaged();

    boolean isPending();

    boolean isReady();

    boolean isRequired();

    boolean isSecure();

    boolean isSupervised();

    Intent createIntent(Activity ctx, boolean isfocus);

    int getCode();

    SettingsStore5 getPolicy();

    Map<String, String> getParameters();

    boolean shouldShow(Activity ctx);

    /**
     * Whether the managed secure mail may share attachments with other apps.
     */
    boolean isSharingRestricted();

    /*
     * Callers ask for the reset state and the MDM state under these names too.
     */

    default boolean isResetPending() {
        return isPending();
    }

    default boolean isResetRequired(Activity ctx) {
        return shouldShow(ctx);
    }

    default Intent createResetIntent(Activity ctx, boolean isfocus) {
        return createIntent(ctx, isfocus);
    }

    default boolean isMdmEnabled() {
        return isManaged();
    }
}
