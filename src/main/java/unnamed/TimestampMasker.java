/*
 * Returns current epoch milliseconds wrapped in five asterisks on each side.
 */
package unnamed;

public class TimestampMasker
{
    public static String generate() {
        return "*****" + Long.toString(System.currentTimeMillis()) + "*****";
    }
}
