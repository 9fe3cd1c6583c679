/*
 * Declares what a lock screen view must offer: showing the lock, setup and app-list screens,
 * reporting errors and messages, toggling the lock and password visibility, following resume and
 * pause, and restoring state from a Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface LockScreenView extends BaseView {
    void clearState();

    void showLockScreen();

    void showError(int errorFlag, String errorMsg);

    void finishActivity();

    void setLockEnabled(boolean enabled);

    void showAppList(Map<String, String> appAvailabilityMap, List<AppEntry2> entries);

    void refresh();

    boolean isActive();

    void hide();

    void dismiss();

    void onResume();

    void restoreState(Bundle state);

    void showSetup();

    void onPause();

    void setPasswordVisible(boolean visible);

    void showMessage(String message);

    void enableKiosk();
}
