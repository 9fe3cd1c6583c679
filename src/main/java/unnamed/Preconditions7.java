/*
 * Argument check that throws IllegalArgumentException with a message built from a format template.
 */
package unnamed;

public class Preconditions7 {
    /**
     * With no args the template is returned unformatted, so a literal "%" in it stays as written;
     * otherwise String.format applies the args.
     */
    private static String formatMessage(String message, Object... args) {
        if (ArrayUtils3.isEmpty(args)) {
            return message;
        }
        return String.format(message, args);
    }

    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(formatMessage(errorMessageTemplate, errorMessageArgs));
        }
    }
}
