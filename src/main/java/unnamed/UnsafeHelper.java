/*
 * Builds two MemoryAccessor instances once, in the static initializer. unsafeAccessor is created
 * reflectively from a class loaded by name and stays null when that class or its no-argument
 * constructor fails. safeAccessor is always a SafeMemoryAccessor. probeClass is set only when
 * ReflectionProbe loads, and checkMessageClass then accepts subclasses of it as well. The
 * remaining helpers act through an accessor the caller passes in.
 */
package unnamed;

final class UnsafeHelper {
    private static final MemoryAccessor unsafeAccessor;
    private static final MemoryAccessor safeAccessor;
    private static final Class probeClass;

    public static final int NO_FLAGS = 0;

    /**
     * May return null, as the static initializer shows, so callers need the safe accessor as a
     * fallback.
     */
    public static MemoryAccessor getUnsafeAccessor() {
        return unsafeAccessor;
    }

    public static MemoryAccessor getSafeAccessor() {
        return safeAccessor;
    }

    /**
     * Callers must use the returned object, because it may be a newly created holder rather than
     * the one passed in.
     */
    static Object setFieldValue(Object message, int fieldNumber, int offset, Object value,
                                MemoryAccessor accessor) {
        // Without a holder, one is created from the message first.
        if (value == null) {
            value = accessor.allocateCopy(message);
        }
        accessor.setIntValue(value, fieldNumber, offset);
        return value;
    }

    /**
     * Reads the value from both objects, merges them with the accessor and stores the result on
     * dest.
     */
    static void mergeFields(MemoryAccessor accessor, Object dest, Object src) {
        Object destValue = accessor.getValue(dest);
        Object srcValue = accessor.getValue(src);
        accessor.setValue(
                dest,
                accessor.mergeValues(destValue, srcValue));
    }

    /**
     * A GeneratedMessageLite subclass always passes. Any other class passes only if probeClass is
     * null or is a superclass of it; for example, with probeClass loaded, String is rejected.
     */
    public static void checkMessageClass(Class msgClass) {
        if (!GeneratedMessageLite.class.isAssignableFrom(msgClass)) {
            if (probeClass != null) {
                if (!probeClass.isAssignableFrom(msgClass)) {
                    throw new IllegalArgumentException("" +
                            "Message classes must extend GeneratedMessage or GeneratedMessageLite"
                    );
                }
            }
        }
    }

    /**
     * Null-safe equality: two nulls are equal through ==, and a null a against a non-null b gives
     * false before equals would be called.
     */
    static boolean valuesEqual(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null) {
            return false;
        }
        return a.equals(b);
    }

    static {
        Class probe;
        // Reading a static field loads the class, so a missing class leaves the probe empty.
        try {
            probe = ReflectionProbe.class;
            int probeField = ReflectionProbe.probeField;
        } catch (Throwable unused) {
            probe = null;
        }
        probeClass = probe;

        Class openClass = null;
        // Any Throwable here, including a missing class, leaves openClass null and therefore
        // unsafeAccessor null.
        try {
            openClass = Class.forName("s17");
        } catch (Throwable unused) {
        }
        MemoryAccessor accessor;
        if (openClass == null) {
            accessor = null;
        } else {
            try {
                // Only a public no-argument constructor is tried; if it fails, unsafeAccessor is
                // null.
                accessor = (MemoryAccessor) openClass.getConstructor().newInstance();
            } catch (Throwable unused) {
                accessor = null;
            }
        }
        unsafeAccessor = accessor;
        safeAccessor = new SafeMemoryAccessor();
    }
}
