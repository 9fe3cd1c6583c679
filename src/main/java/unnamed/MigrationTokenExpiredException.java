/*
 * Single shared exception for an expired migration token; the private constructor keeps INSTANCE
 * the only one.
 */
package unnamed;

public final class MigrationTokenExpiredException extends BaseParseException {
    public static final MigrationTokenExpiredException INSTANCE = new MigrationTokenExpiredException();

    private MigrationTokenExpiredException() {
        super("The migration token has expired.", null, 2, null);
    }
}
