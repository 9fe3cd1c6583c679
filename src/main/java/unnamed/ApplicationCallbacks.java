package unnamed;

/**
 * What screens and components ask of the running agent application: its enrollment state, its
 * managed-state store, and the signal that the UI is up.
 */
public interface ApplicationCallbacks {

    void onUiReady();

    ManagedStateStore getManagedStateStore();

    boolean isEnrollmentInProgress();

    boolean isStandalone();

    boolean isFeatureEnabled();
}
