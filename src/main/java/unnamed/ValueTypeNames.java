/*
 * Maps a numeric value-type code to its name constant.
 */
package unnamed;

public final class ValueTypeNames {
    public static String typeName(int n) {
        // Codes 2 to 7 have their own names, and 1 leaves the switch to return "NONE". Every other
        // code, such as 0, 8 or -1, takes the default "BUNDLE_VALUE".
        switch (n) {
            default: {
                return "BUNDLE_VALUE";
            }
            case 7: {
                return "DOUBLE_VALUE";
            }
            case 6: {
                return "FLOAT_VALUE";
            }
            case 5: {
                return "LONG_VALUE";
            }
            case 4: {
                return "INT_VALUE";
            }
            case 3: {
                return "STRING_VALUE";
            }
            case 2: {
                return "BOOLEAN_VALUE";
            }
            case 1:
        }
        return "NONE";
    }
}
