/*
 * Declares boolean status queries on top of FlagProvider, plus refresh(); what each flag reflects
 * and when it changes is left to implementations.
 */
package unnamed;

public interface StatusFlags extends FlagProvider {
    boolean isActivated();

    /**
     * The one void member; this interface does not fix its effect on the flags.
     */
    void refresh();

    boolean isCompliant();

    boolean isConfigured();

    boolean isConnected();

    boolean isEnrolled();

    boolean isEncrypted();

    boolean isExpired();

    boolean isIdle();

    boolean isLocked();

    boolean isManaged();

    boolean isOnline();

    boolean isPaused();

    boolean isPending();

    boolean isProvisioned();

    boolean isRegistered();

    boolean isRestricted();

    boolean isRoaming();

    boolean isRunning();

    boolean isSecure();

    boolean isSupported();

    boolean isSuspended();

    boolean isSynced();

    boolean isTrusted();

    boolean isValid();

    boolean isVerified();

    boolean isVisible();

    boolean isAllowed();

    boolean isBlocked();

    boolean isCached();


    boolean isCharging();

    boolean isComplete();

    boolean isDirty();

    boolean isEnabled();

    boolean isReady();

    boolean isRequired();

    boolean isRooted();

}
