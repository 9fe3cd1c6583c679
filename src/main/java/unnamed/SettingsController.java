/*
 * Forwards sync lifecycle callbacks to the VpnSettingsManager taken from the app component. Start
 * and cancel enable it, completion disables it, and pause, detail, notification, label and dismiss
 * events pass straight through, while state changes, stop and retry are ignored.
 */
package unnamed;

import java.util.Set;

public class SettingsController extends BasePolicyHandler implements SyncEventListener {
    private final VpnSettingsManager settings;

    public SettingsController(AppComponent appComponent) {
        settings = appComponent.getVpnSettings();
    }

    @Override
    public void onStateChanged(PolicyEvent policyEvent) {

    }

    @Override
    protected Set<String> getKeys() {
        return null;
    }

    @Override
    public void onStart() {
        settings.setEnabled(true);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {
        settings.pause();
    }

    @Override
    public void onDetail(String detail) {
        settings.setDetail(detail);
    }

    @Override
    public void onNotify(String notification) {
        settings.setNotification(notification);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onCancel() {
        // Cancelling leaves the settings enabled, the same as onStart; only onComplete turns them
        // off.
        settings.setEnabled(true);
    }

    @Override
    public void onComplete() {
        settings.setEnabled(false);
    }

    @Override
    public void onLabel(String label) {
        settings.setLabel(label);
    }

    @Override
    public void onDismiss() {
        settings.dismiss();
    }
}
