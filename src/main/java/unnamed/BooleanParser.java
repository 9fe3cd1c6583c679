/*
 * Converts loose text flags to booleans without allocating. parseBooleanOrNull matches a fixed
 * word set case-insensitively, one character at a time: "true", "yes", "on", "t", "y" and "1" give
 * true, while "false", "no", "off", "f", "n" and "0" give false. Anything else gives null.
 * parseBoolean collapses that null to false.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BooleanParser {

    private static final List<Boolean> BOOLEANS = Collections.unmodifiableList(Arrays.asList(false, true));

    public static boolean parseBoolean(String value) {
        Boolean flag = parseBooleanOrNull(value);
        // Both null and false map to false, so unrecognised text such as "maybe" cannot be told
        // apart from "false" here.
        return flag != null && flag == true ? true : false;
    }

    public static Boolean parseBooleanOrNull(String value) {
        // This reference comparison only short-cuts the identical string instance. Any other
        // string equal to "true" still reaches the length-4 branch and gives the same result.
        if (value == "true") {
            return true;
        } else if (value == null) {
            // The null check sits after the identity test, so a null argument returns null rather
            // than throwing on length().
            return null;
        } else {
            int length = value.length();
            int index;
            char c0;
            char c1;
            char c2;
            char c3;
            // Branching on length first means each case tests only the words of that length.
            // Length 0, and any length of 6 or more, falls to default and returns null.
            switch (length) {
                case 1:
                    index = value.charAt(0);
                    // The character is widened into the int variable, and comparisons against char
                    // literals still work. For example, "Y" gives true and "0" gives false.
                    if (index == 'y' || index == 'Y' || index == 't' || index == 'T' || index == '1') {
                        return true;
                    }

                    if (index == 'n' || index == 'N' || index == 'f' || index == 'F' || index == '0') {
                        return false;
                    }
                    break;
                case 2:
                    c0 = value.charAt(0);
                    c1 = value.charAt(1);
                    // Each character is checked independently, so mixed case such as "oN" or "No"
                    // is accepted.
                    if (c0 == 'o' || c0 == 'O') {
                        if (c1 == 'n' || c1 == 'N') {
                            return true;
                        }
                    }

                    if (c0 == 'n' || c0 == 'N') {
                        if (c1 == 'o' || c1 == 'O') {
                            return false;
                        }
                    }
                    break;
                case 3:
                    index = value.charAt(0);
                    c0 = value.charAt(1);
                    c1 = value.charAt(2);
                    if (index == 'y' || index == 'Y') {
                        if (c0 == 'e' || c0 == 'E') {
                            if (c1 == 's' || c1 == 'S') {
                                return true;
                            }
                        }
                    }

                    // "OFF" reaches this test after failing the "yes" test and gives false.
                    if (index == 'o' || index == 'O') {
                        if (c0 == 'f' || c0 == 'F') {
                            if (c1 == 'f' || c1 == 'F') {
                                return false;
                            }
                        }
                    }
                    break;
                case 4:
                    index = value.charAt(0);
                    c0 = value.charAt(1);
                    c1 = value.charAt(2);
                    c2 = value.charAt(3);
                    if (index == 't' || index == 'T') {
                        if (c0 == 'r' || c0 == 'R') {
                            if (c1 == 'u' || c1 == 'U') {
                                if (c2 == 'e' || c2 == 'E') {
                                    return true;
                                }
                            }
                        }
                    }
                    break;
                case 5:
                    index = value.charAt(0);
                    c0 = value.charAt(1);
                    c1 = value.charAt(2);
                    c2 = value.charAt(3);
                    c3 = value.charAt(4);
                    if (index == 'f' || index == 'F') {
                        if (c0 == 'a' || c0 == 'A') {
                            if (c1 == 'l' || c1 == 'L') {
                                if (c2 == 's' || c2 == 'S') {
                                    if (c3 == 'e' || c3 == 'E') {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // This is reached for any unmatched input. No trimming is done, so " yes" has length
            // 4, is not "true", and returns null.
            return null;
        }
    }
}
