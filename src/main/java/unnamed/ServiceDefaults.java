package unnamed;

/**
 * Holds one shared ThrowableSuppression, a VersionAwareProvider created when the class is
 * initialized.
 */
public final class ServiceDefaults {

    public static final ThrowableSuppression DEFAULT = new VersionAwareProvider();

}
