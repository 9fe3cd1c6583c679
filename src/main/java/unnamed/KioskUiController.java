/*
 * Process-wide singleton that forwards kiosk events to one registered PlaybackCallback, with each
 * event mapped to a fixed callback method, for example notifyKioskEnabled to onError and
 * launchKiosk to onMuteChanged. When no listener is registered, each method does nothing, and the
 * launch and prompt methods return false. Registering replaces any previous listener and
 * unregistering clears it; both are synchronized, while the event methods read the field without
 * locking.
 */
package unnamed;

import android.net.Uri;

public class KioskUiController {
    private static final String TAG = "rt1";
    /**
     * Only one listener at a time; null means no UI is attached and events are dropped.
     */
    private PlaybackCallback uiListener = null;
    private static KioskUiController instance;

    public synchronized static KioskUiController getInstance() {
        if (instance == null) {
            instance = new KioskUiController();
        }
        return instance;
    }

    public boolean isUiRegistered() {
        return uiListener != null;
    }

    public void notifyKioskEnabled() {
        // Copying the field to a local keeps the null check and the call on the same object if
        // another thread unregisters in between.
        PlaybackCallback listener = uiListener;
        if (listener != null) {
            listener.onError();
        }
    }

    public void updateProgress(long schedulerType, long packageVersion) {
        PlaybackCallback listener = uiListener;
        if (listener != null) {
            listener.onProgress(schedulerType, packageVersion);
        }
    }

    /**
     * The failure is logged whether or not a UI is registered; the status code reaches the
     * listener through onSeek.
     */
    public void showKioskFailure(String failureReason, int kioskStatus) {
        FileLogger.logErrorMessages(TAG, "Enabling Kiosk mode failed due to ", failureReason);
        PlaybackCallback listener = uiListener;
        if (listener != null) {
            listener.onSeek(kioskStatus);
        }
    }

    /**
     * Returns true only when a listener received the request, so callers can tell whether the UI
     * handled it.
     */
    public boolean launchKiosk(boolean showKioskFirstTimeOwnPackage) {
        PlaybackCallback listener = uiListener;
        if (listener != null) {
            listener.onMuteChanged(showKioskFirstTimeOwnPackage);
            return true;
        } else {
            FileLogger.logInfoMessages(TAG, "No UI to launch kiosk");
            return false;
        }
    }

    public void hideKioskUi() {
        PlaybackCallback listener = uiListener;
        if (listener != null) {
            listener.onBuffering();
        }
    }

    public void notifyKioskInstalled() {
        if (uiListener != null) {
            FileLogger.logInfoMessages(TAG, "Kiosk App Installed. Informing UI");
            uiListener.onRelease();
        }
    }

    public void showKioskSettings() {
        PlaybackCallback listener = uiListener;
        if (listener != null) {
            listener.onPause2();
        }
    }

    public void showKioskStatus() {
        PlaybackCallback listener = uiListener;
        if (listener != null) {
            listener.onResume2();
        }
    }

    public boolean promptKioskInstall(Uri uri) {
        if (uiListener != null) {
            FileLogger.logInfoMessages(TAG, "Prompting for Kiosk Install");
            uiListener.onSourceChanged(uri);
            return true;
        } else {
            FileLogger.logWarningMessages(TAG, "No UI to prompt for Install");
            return false;
        }
    }

    public boolean promptUnknownSources(Uri uri) {
        if (uiListener != null) {
            FileLogger.logInfoMessages(TAG, "Prompting for enable unknown source steps screen");
            uiListener.onSourceLoaded(uri);
            return true;
        } else {
            FileLogger.logWarningMessages(TAG, "No UI to prompt for unknown sources");
            return false;
        }
    }

    /**
     * Unlike the other prompts, nothing is logged when no UI is registered.
     */
    public boolean promptAccessibility() {
        if (uiListener != null) {
            FileLogger.logInfoMessages(TAG, "Prompting for accessibility service");
            uiListener.onStop();
            return true;
        } else {
            return false;
        }
    }

    public boolean promptDefaultLauncher() {
        if (uiListener != null) {
            FileLogger.logInfoMessages(TAG, "Prompting for set Kiosk as Default Launcher");
            uiListener.onRepeat();
            return true;
        } else {
            FileLogger.logWarningMessages(TAG, "No UI to prompt for Install");
            return false;
        }
    }

    /**
     * Replaces any earlier listener without notice; passing null has the same effect as
     * unregisterUiListener apart from the log text.
     */
    public synchronized void registerUiListener(PlaybackCallback playbackCallback) {
        FileLogger.logInfoMessages(TAG, "Registering Kiosk UI Listener");
        uiListener = playbackCallback;
    }

    public void notifyKioskRemoved() {
        PlaybackCallback listener = uiListener;
        if (listener != null) {
            listener.onShuffle();
        }
    }

    public void hideUi() {
        PlaybackCallback listener = uiListener;
        if (listener != null) {
            listener.onComplete();
        }
    }

    public synchronized void unregisterUiListener() {
        FileLogger.logInfoMessages(TAG, "Unregistering Kiosk UI Listener");
        this.uiListener = null;
    }
}
