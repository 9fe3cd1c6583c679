/*
 * Exposes the constant 0; the constructor ignores its DefaultsSource argument.
 */
package unnamed;

public class Defaults
{
    public static final int DEFAULT_VALUE = 0;
    
    Defaults(final DefaultsSource source) {
    }
}
