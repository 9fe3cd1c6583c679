package unnamed;

/**
 * Exception to be thrown when a migration token could not be parsed.
 */
public final class InvalidMigrationTokenException extends BaseParseException {

    /**
     * Instance of the exception.
     */
    public static final InvalidMigrationTokenException INSTANCE = new InvalidMigrationTokenException();

    /**
     * Private, so INSTANCE is the only instance; its stack trace is captured once, during class
     * initialisation.
     */
    private InvalidMigrationTokenException() {
        super("The migration token could not be parsed.");
    }
}
