/*
 * Adds suppressed exceptions through reflection. A nested holder looks up Throwable's
 * addSuppressed(Throwable) and getSuppressed methods once, on first use, and addSuppressed invokes
 * the former when it was found. Any throwable raised on the way is rethrown unwrapped.
 */
package unnamed;

import java.lang.reflect.Method;

public class ThrowableSuppression {
    /**
     * Being a nested class, its static block runs only on first access to one of its fields, not
     * when the outer class loads.
     */
    private static final class SuppressedReflector {
        public static final SuppressedReflector INSTANCE = new SuppressedReflector();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method addSuppressed;
            Method[] methodArr = Throwable.class.getMethods();
            Preconditions.checkNotNull(methodArr);
            int length = methodArr.length;
            int i = 0;
            // Takes the first method named addSuppressed whose sole parameter type is Throwable;
            // when none matches, the field ends up null.
            while (true) {
                if (i >= length) {
                    addSuppressed = null;
                    break;
                }
                Method it = methodArr[i];
                if (Preconditions.areEqual(it.getName(), "addSuppressed")) {
                    Class<?>[] clsArr = it.getParameterTypes();
                    Preconditions.checkNotNullValue(clsArr, "getParameterTypes(...)");
                    Object singleOrNull = DeviceStatusView.singleOrNull(clsArr);
                    if (Preconditions.areEqual(singleOrNull, Throwable.class)) {
                        addSuppressed = it;
                        break;
                    }
                }
                i++;
            }
            addSuppressedMethod = addSuppressed;
            Method[] candidates = methodArr;
            Method getSuppressed = null;
            int i2 = 0;
            int length2 = candidates.length;
            // Matches on the name alone, taking the first getSuppressed found, or null when none
            // exists.
            while (true) {
                if (i2 >= length2) {
                    break;
                }
                Method it2 = candidates[i2];
                if (Preconditions.areEqual(it2.getName(), "getSuppressed")) {
                    getSuppressed = (Method) it2;
                    break;
                }
                i2++;
            }
            getSuppressedMethod = getSuppressed;
        }
    }

    public void addSuppressed(final Throwable cause, final Throwable exception) {
        try {
            Preconditions.checkNotNullParameter(cause, "cause");
            Preconditions.checkNotNullParameter(exception, "exception");
            final Method addSuppressed = SuppressedReflector.addSuppressedMethod;
            // Without the method, the call does nothing.
            if (addSuppressed != null) {
                addSuppressed.invoke(cause, exception);
            }
        } catch (Throwable throwable) {
            // A failure inside invoke, including the target's exception as wrapped by reflection,
            // is rethrown as caught, checked or not.
            throw rethrowUnchecked(throwable);
        }
    }



    /**
     * Returns a new RandomProvider on every call; nothing is shared.
     */
    public BoundedRandom createStrategy() {
        return new RandomProvider();
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
