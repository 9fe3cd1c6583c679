package unnamed;

/**
 * What the threat-defence messages act on: the protection's on/off state, reputation changes and
 * incoming SMS checks.
 */
public interface SecurityStateDelegate {

    void setEnabled(boolean enabled);

    void onReputationChanged();

    void showSmsNotification();

    void onSmsReceived(String sender, String body);
}
