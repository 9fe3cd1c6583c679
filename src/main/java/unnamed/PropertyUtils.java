/*
 * Reads a named setting from three places in order: Security properties, then the current thread's
 * override map, then System properties. It returns the first non-null value, and the int and
 * boolean helpers parse that string.
 */
package unnamed;

import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.Security;
import java.util.Map;

public class PropertyUtils {
    private static final ThreadLocal overrides = new ThreadLocal();

    public static int getIntProperty(String name, int defValue) {
        String prop = getProperty(name);
        if (prop != null) {
            // A non-numeric value throws NumberFormatException; only a missing value falls back to
            // defValue.
            return Integer.parseInt(prop);
        }
        return defValue;
    }

    public static String getProperty(final String key) {
        String value = (String) AccessController.doPrivileged(new PrivilegedAction() {
            public final Object run() {
                return Security.getProperty(key);
            }
        });
        if (value != null) {
            return value;
        }
        // This step is skipped when the current thread has no map set in overrides.
        Map overrideMap = (Map) overrides.get();
        if (overrideMap != null) {
            value = (String) overrideMap.get(key);
            if (value != null) {
                return value;
            }
        }
        return (String) AccessController.doPrivileged(new PrivilegedAction() {
            public final Object run() {
                return System.getProperty(key);
            }
        });
    }

    public static boolean getBooleanProperty(String name) {
        try {
            return isTrueValue(getProperty(name));
        } catch (AccessControlException e) {
            return false;
        }
    }

    private static boolean isTrueValue(String val) {
        // Matches "true" in any letter case, such as TRUE or tRuE, and nothing else; null gives
        // false.
        return val != null && val.length() == 4 && (val.charAt(0) == 't' || val.charAt(0) == 'T') && ((val.charAt(1) == 'r' || val.charAt(1) == 'R') && ((val.charAt(2) == 'u' || val.charAt(2) == 'U') && (val.charAt(3) == 'e' || val.charAt(3) == 'E')));
    }
}
