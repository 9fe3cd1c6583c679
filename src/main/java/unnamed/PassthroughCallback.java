/*
 * Listener that accepts every dialog result and ignores messages. On error it re-enables the view
 * only when the view is a SettingsItemView.
 */
package unnamed;

public class PassthroughCallback implements ChannelListener {

    @Override
    public boolean canHandle(PolicyRule dialog, EditResult result) {
        return true;
    }

    @Override
    public void onMessage(PolicyRule dialog, EditResult result) {

    }

    @Override
    public void onError(BaseSettingsView view, String error) {
        if (view instanceof SettingsItemView) {
            SettingsItemView itemView = (SettingsItemView) view;
            itemView.setEnabled(true);
        }
    }
}
