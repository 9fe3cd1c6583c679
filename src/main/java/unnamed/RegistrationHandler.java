package unnamed;

/**
 * Push notification registration for the agent: the events that start or redo registration, and
 * whether the device is registered.
 */
public interface RegistrationHandler {

    void onDeviceHide();

    void onMigration();

    void onIntentAction();

    boolean isRegistered();

    void onSenderIdChange();

    void reset();

    void onKeyAvailable();
}
