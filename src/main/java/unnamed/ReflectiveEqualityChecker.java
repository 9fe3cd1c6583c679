package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Accumulates a single result in equal. Once it turns false, every later append is a no-op, so
 * comparison stops at the first mismatch.
 */
public class ReflectiveEqualityChecker {

    /**
     * <p>
     * Pairs of objects currently being compared by reflectionAppend in this thread, used to break out of
     * cycles. A pair is removed again once its comparison is complete.
     * </p>
     */
    private static final ThreadLocal<Set<Pair4<IdentityKey, IdentityKey>>> registry = ThreadLocal.withInitial(
            HashSet::new);

    private boolean equal = true;

    /**
     * Whether to test transient fields or not.
     */
    private boolean testTransients;

    /**
     * Whether to test recursively or not.
     */
    private boolean testRecursively;

    /**
     * The upper-most class to test.
     */
    private Class<?> reflectUpToClass;

    /**
     * Fields to exclude.
     */
    private String[] excludeFields;

    /**
     * Classes in this list are compared with equals() rather than field by field, even in
     * recursive mode.
     */
    private List<Class<?>> bypassClasses = new ArrayList<>(1);

    public ReflectiveEqualityChecker() {
        bypassClasses.add(String.class);
    }

    /**
     * Non-recursive: field values are compared with their own equals() unless they are arrays.
     */
    public static boolean isEqualsWithOptions(Object lhs, Object rhs, boolean testTransients, Class<?> reflectUpToClass, String... excludeFields) {
        return reflectionEquals(lhs, rhs, testTransients, reflectUpToClass, false, excludeFields);
    }

    public static boolean isEquals(Object lhs, Object rhs, String... excludeFields) {
        return isEqualsWithOptions(lhs, rhs, false, null, excludeFields);
    }

    /**
     * <p>Registers the given object. Used by the reflection methods to avoid infinite loops.
     *
     * @param lhs {@code this} object to register.
     * @param rhs the other object to register.
     */
    private static void registerPair(final Object lhs, final Object rhs) {
        getRegistry().add(pairOf(lhs, rhs));
    }

    /**
     * <p>Unregisters the given pair of objects. Used by the reflection methods
     * to avoid infinite loops.
     *
     * @param lhs <code>this</code> object to unregister.
     * @param rhs the other object to unregister.
     */
    private static void unregisterPair(final Object lhs, final Object rhs) {
        // The thread-local set is dropped once empty, so no set stays attached to the thread after
        // the outermost comparison.
        final Set<Pair4<IdentityKey, IdentityKey>> s = getRegistry();
        s.remove(pairOf(lhs, rhs));
        if (s.isEmpty()) {
            registry.remove();
        }
    }

    /**
     * Callers pass two non-null objects with lhs an array. Differing runtime classes, for example
     * int[] vs long[] or String[] vs Object[], are unequal. Any non-primitive array is handled as
     * Object[].
     */
    private void compareArrayOrObject(Object lhs, Object rhs) {
        Class<?> lhsClass = lhs.getClass();
        Class<?> rhsClass = rhs.getClass();
        if (lhsClass != rhsClass) {
            setEquals(false);
            return;
        }
        if (lhs instanceof long[]) {
            append((long[]) lhs, (long[]) rhs);
        } else if (lhs instanceof int[]) {
            append((int[]) lhs, (int[]) rhs);
        } else if (lhs instanceof short[]) {
            append((short[]) lhs, (short[]) rhs);
        } else if (lhs instanceof char[]) {
            append((char[]) lhs, (char[]) rhs);
        } else if (lhs instanceof byte[]) {
            append((byte[]) lhs, (byte[]) rhs);
        } else if (lhs instanceof double[]) {
            append((double[]) lhs, (double[]) rhs);
        } else if (lhs instanceof float[]) {
            append((float[]) lhs, (float[]) rhs);
        } else if (lhs instanceof boolean[]) {
            append((boolean[]) lhs, (boolean[]) rhs);
        } else {
            append((Object[]) lhs, (Object[]) rhs);
        }
        return;
    }

    /**
     * <p>Returns a key pair for identifying lhs pair in the registry.
     *
     * @param lhs <code>this</code> object.
     * @param rhs the other object.
     */
    static Pair4<IdentityKey, IdentityKey> pairOf(final Object lhs, final Object rhs) {
        return Pair4.of(new IdentityKey(lhs), new IdentityKey(rhs));
    }

    /**
     * <p>Returns the registry of object pairs being traversed by the reflection
     * methods in the current thread.
     *
     * @return Set the registry of objects being traversed
     */
    static Set<Pair4<IdentityKey, IdentityKey>> getRegistry() {
        return registry.get();
    }

    /**
     * Both orders are checked, so comparing (a, b) while (b, a) is in progress also counts as a
     * cycle.
     */
    static boolean isRegistered(final Object lhs, final Object rhs) {
        final Set<Pair4<IdentityKey, IdentityKey>> registry = getRegistry();
        final Pair4<IdentityKey, IdentityKey> pair = pairOf(lhs, rhs);
        final Pair4<IdentityKey, IdentityKey> swappedPair = Pair4.of(pair.getRight(), pair.getLeft());

        return registry != null &&
                (registry.contains(pair) || registry.contains(swappedPair));
    }

    /**
     * A pair already being compared higher up the stack is skipped without changing equal, which
     * ends reference cycles. The finally block unregisters the pair even when a field read throws.
     */
    private void reflectionAppend(final Object lhs, final Object rhs, final Class<?> clazz) {
        if (isRegistered(lhs, rhs)) {
            return;
        }
        try {
            registerPair(lhs, rhs);

            final Field[] fields = clazz.getDeclaredFields();
            AccessibleObject.setAccessible(fields, true);
            // Stops reading fields at the first mismatch.
            for (int i = 0; i < fields.length && equal; i++) {
                final Field f = fields[i];
                // Skipped fields: excluded names, names containing '$', transients unless
                // testTransients is set, statics, and fields marked ExcludeFromEquals.
                if (!ArrayUtils3.contains(excludeFields, f.getName())
                        && (f.getName().indexOf('$') == -1)
                        && (testTransients || !Modifier.isTransient(f.getModifiers()))
                        && (!Modifier.isStatic(f.getModifiers()))
                        && !f.isAnnotationPresent(ExcludeFromEquals.class)) {
                    appendObject(FieldAccessor.getFieldValue(f, lhs), FieldAccessor.getFieldValue(f, rhs));
                }
            }
        } finally {
            unregisterPair(lhs, rhs);
        }
    }

    /**
     * The same reference, including two nulls, is equal. Exactly one null is unequal.
     */
    public static boolean reflectionEquals(Object lhs, Object rhs, boolean testTransients,
                                           Class<?> reflectUpToClass, boolean testRecursive, String... excludeFields) {
        if (lhs == rhs) {
            return true;
        }
        if (lhs == null || rhs == null) {
            return false;
        }
        return
                new ReflectiveEqualityChecker()
                        .setExcludeFields(excludeFields)
                        .setReflectUpToClass(reflectUpToClass)
                        .setTestTransients(testTransients)
                        .setTestRecursive(testRecursive)
                        .appendClassAware(lhs, rhs)
                        .isEquals();
    }

    /**
     * <p>
     * Sets the <code>equals</code> field.
     * </p>
     *
     * @param equals The equals to set.
     */
    protected void setEquals(final boolean equals) {
        this.equal = equals;
    }

    public ReflectiveEqualityChecker setExcludeFields(String... excludeFields) {
        this.excludeFields = excludeFields;
        return this;
    }

    public ReflectiveEqualityChecker setReflectUpToClass(Class<?> reflectUpToClass) {
        this.reflectUpToClass = reflectUpToClass;
        return this;
    }

    public ReflectiveEqualityChecker setTestRecursive(boolean testRecursive) {
        this.testRecursively = testRecursive;
        return this;
    }

    public ReflectiveEqualityChecker setTestTransients(boolean testTransients) {
        this.testTransients = testTransients;
        return this;
    }


    /**
     * <p>Test if two <code>byte</code>s are equal.</p>
     *
     * @param lhs the left hand <code>byte</code>
     * @param rhs the right hand <code>byte</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final byte lhs, final byte rhs) {
        if (equal) {
            equal = (lhs == rhs);
        }
        return this;
    }

    /**
     * <p>Test if two <code>char</code>s are equal.</p>
     *
     * @param lhs the left hand <code>char</code>
     * @param rhs the right hand <code>char</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final char lhs, final char rhs) {
        if (equal) {
            equal = (lhs == rhs);
        }
        return this;
    }

    /**
     * <p>Test if two <code>double</code>s are equal by testing that the
     * pattern of bits returned by doubleToLongBits are equal.</p>
     *
     * <p>This handles NaNs, Infinities, and <code>-0.0</code>.</p>
     *
     * @param lhs the left hand <code>double</code>
     * @param rhs the right hand <code>double</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final double lhs, final double rhs) {
        // Comparing the bit patterns makes 0.0 and -0.0 unequal, while two NaNs compare equal.
        if (equal) {
            return append(Double.doubleToLongBits(lhs), Double.doubleToLongBits(rhs));
        }
        return this;
    }

    /**
     * <p>Test if two <code>float</code>s are equal by testing that the
     * pattern of bits returned by floatToIntBits are equal.</p>
     *
     * <p>This handles NaNs, Infinities, and <code>-0.0</code>.</p>
     *
     * @param lhs the left hand <code>float</code>
     * @param rhs the right hand <code>float</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final float lhs, final float rhs) {
        if (equal) {
            return append(Float.floatToIntBits(lhs), Float.floatToIntBits(rhs));
        }
        return this;
    }

    /**
     * <p>Test if two <code>int</code>s are equal.</p>
     *
     * @param lhs the left hand <code>int</code>
     * @param rhs the right hand <code>int</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final int lhs, final int rhs) {
        if (equal) {
            equal = (lhs == rhs);
        }
        return this;
    }

    /**
     * <p>Test if two <code>long</code>s are equal.</p>
     *
     * @param lhs the left hand <code>long</code>
     * @param rhs the right hand <code>long</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final long lhs, final long rhs) {
        if (equal) {
            equal = (lhs == rhs);
        }
        return this;
    }

    /**
     * <p>
     * Compares two <code>Object</code>s. Arrays are compared element by element; when recursive testing is
     * enabled and the class is not a primitive or wrapper type, the objects are compared field by field by
     * reflection. Other types are compared using <code>Object.equals()</code>.
     * </p>
     *
     * @param lhs the left hand <code>Object</code>
     * @param rhs the right hand <code>Object</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker appendObject(final Object lhs, final Object rhs) {
        if (!equal) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null || rhs == null) {
            setEquals(false);
            return this;
        }
        final Class<?> lhsClass = lhs.getClass();
        if (lhsClass.isArray()) {
            compareArrayOrObject(lhs, rhs);
            return this;
        }
        // Recursion compares the objects field by field. Primitives and wrappers still use
        // equals().
        if (this.testRecursively && !TypeUtil.isPrimitiveOrWrapper(lhsClass)) {
            appendClassAware(lhs, rhs);
            return this;
        }
        // Uses the equals() of lhs, so an asymmetric equals can give different results when the
        // arguments are swapped.
        equal = lhs.equals(rhs);
        return this;
    }

    /**
     * <p>Test if two <code>short</code>s are equal.</p>
     *
     * @param lhs the left hand <code>short</code>
     * @param rhs the right hand <code>short</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final short lhs, final short rhs) {
        if (equal) {
            equal = (lhs == rhs);
        }
        return this;
    }

    /**
     * <p>Test if two <code>boolean</code>s are equal.</p>
     *
     * @param lhs the left hand <code>boolean</code>
     * @param rhs the right hand <code>boolean</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final boolean lhs, final boolean rhs) {
        if (!equal) {
            return this;
        }
        equal = lhs == rhs;
        return this;
    }

    /**
     * <p>Performs a deep comparison of two <code>byte</code>
     * arrays.</p>
     *
     * @param lhs the left hand <code>byte[]</code>
     * @param rhs the right hand <code>byte[]</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final byte[] lhs, final byte[] rhs) {
        if (!equal) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null || rhs == null) {
            setEquals(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEquals(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; i++) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    /**
     * <p>Performs a deep comparison of two <code>char</code>
     * arrays.</p>
     *
     * @param lhs the left hand <code>char[]</code>
     * @param rhs the right hand <code>char[]</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final char[] lhs, final char[] rhs) {
        if (!equal) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null || rhs == null) {
            setEquals(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEquals(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; i++) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    /**
     * <p>Performs a deep comparison of two <code>double</code>
     * arrays.</p>
     *
     * @param lhs the left hand <code>double[]</code>
     * @param rhs the right hand <code>double[]</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final double[] lhs, final double[] rhs) {
        if (!equal) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null || rhs == null) {
            setEquals(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEquals(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; i++) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    /**
     * <p>Performs a deep comparison of two <code>float</code>
     * arrays.</p>
     *
     * @param lhs the left hand <code>float[]</code>
     * @param rhs the right hand <code>float[]</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final float[] lhs, final float[] rhs) {
        if (!equal) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null || rhs == null) {
            setEquals(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEquals(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; i++) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    /**
     * <p>Performs a deep comparison of two <code>int</code>
     * arrays.</p>
     *
     * @param lhs the left hand <code>int[]</code>
     * @param rhs the right hand <code>int[]</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final int[] lhs, final int[] rhs) {
        if (!equal) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null || rhs == null) {
            setEquals(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEquals(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; i++) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    /**
     * <p>Performs a deep comparison of two <code>long</code>
     * arrays.</p>
     *
     * @param lhs the left hand <code>long[]</code>
     * @param rhs the right hand <code>long[]</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final long[] lhs, final long[] rhs) {
        if (!equal) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null || rhs == null) {
            setEquals(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEquals(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; i++) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    /**
     * <p>Performs a deep comparison of two <code>Object</code>
     * arrays. This also will be called for the top level
     * of multi-dimensional, ragged, and multi-typed arrays.</p>
     *
     * <p>Note that this method does not compare the type of
     * the arrays, only the elements. It is assumed that two
     * arrays of the same length with the same objects at the
     * same indices will be equal.</p>
     *
     * @param lhs the left hand <code>Object[]</code>
     * @param rhs the right hand <code>Object[]</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final Object[] lhs, final Object[] rhs) {
        if (!equal) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null || rhs == null) {
            setEquals(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEquals(false);
            return this;
        }
        // Elements go through appendObject, so nested arrays and recursive mode apply per element.
        // Two nulls at the same index are equal.
        for (int i = 0; i < lhs.length && equal; i++) {
            appendObject(lhs[i], rhs[i]);
        }
        return this;
    }

    /**
     * <p>Performs a deep comparison of two <code>short</code>
     * arrays.</p>
     *
     * @param lhs the left hand <code>short[]</code>
     * @param rhs the right hand <code>short[]</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final short[] lhs, final short[] rhs) {
        if (!equal) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null || rhs == null) {
            setEquals(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEquals(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; i++) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    /**
     * <p>Performs a deep comparison of two <code>boolean</code>
     * arrays.</p>
     *
     * @param lhs the left hand <code>boolean[]</code>
     * @param rhs the right hand <code>boolean[]</code>
     * @return this checker
     */
    public ReflectiveEqualityChecker append(final boolean[] lhs, final boolean[] rhs) {
        if (!equal) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null || rhs == null) {
            setEquals(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEquals(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; i++) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    public boolean isEquals() {
        return equal;
    }

    public ReflectiveEqualityChecker appendClassAware(final Object lhs, final Object rhs) {
        if (!equal) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null || rhs == null) {
            equal = false;
            return this;
        }
        // Find the class to test
        Class lhsClazz = lhs.getClass(), rhsClazz = rhs.getClass();
        Class testClazz;
        // Picks the more derived class when one object is an instance of the other's class. For
        // example, for Base and Derived extends Base, Derived is used. Reading its fields from the
        // Base object then lands in the catch below.
        if (lhsClazz.isInstance(rhs)) {
            testClazz = rhsClazz.isInstance(lhs) ? lhsClazz : rhsClazz;
        } else if (rhsClazz.isInstance(lhs)) {
            testClazz = lhsClazz.isInstance(rhs) ? rhsClazz : lhsClazz;
        } else {
            // Unrelated classes, for example String and Integer, are unequal without reading any
            // field.
            equal = false;
            return this;
        }
        try {
            // Arrays go back through appendObject, which requires both arrays to have exactly the
            // same class.
            if (testClazz.isArray()) {
                appendObject(lhs, rhs);
                return this;
            }
            // Matches the exact runtime class of either side. Subclasses of a listed class are not
            // bypassed.
            if (bypassClasses != null && (bypassClasses.contains(lhsClazz)
                    || bypassClasses.contains(rhsClazz))) {
                equal = lhs.equals(rhs);
                return this;
            }
            // Append all the fields of the class
            reflectionAppend(lhs, rhs, testClazz);
            // Walks superclasses up to and including reflectUpToClass. With null it continues
            // through Object, whose getSuperclass() is null, for example Derived, then Base, then
            // Object.
            while (testClazz.getSuperclass() != null && testClazz != reflectUpToClass) {
                testClazz = testClazz.getSuperclass();
                reflectionAppend(lhs, rhs, testClazz);
            }
        } catch (IllegalArgumentException e) {
            // In this case, we tried to test a subclass vs. a superclass and
            // the subclass is not an instance of the superclass
            equal = false;
            return this;
        }
        return this;
    }
}
