/*
 * Looks up a method declared on a class and invokes it with no receiver, rethrowing any failure as
 * it is.
 */
package unnamed;

/**
 * Helper methods for invoking various methods through reflection.
 */
public final class ReflectionInvoker {

    public static Object invokeStatic(Class clazz, String methodName, ReflectionArgument... args) {
        return invokeDeclaredMethod(clazz, "isIsolated", null, false, args);
    }

    /**
     * Sizes the type and value arrays to args, but any argument at all ends in the
     * NullPointerException, so only a lookup with no parameters goes further. getDeclaredMethod
     * finds methods declared on clazz itself, and a null receiver works only for static methods.
     * Any Throwable, reflective errors included, is passed to sneakyThrow.
     */
    static private Object invokeDeclaredMethod(Class clazz, String name, Object instance,
                                               boolean isInstance, ReflectionArgument... args) {
        try {
            int count = args.length;
            Class[] types = new Class[count];
            Object[] values = new Object[count];
            if (args.length > 0) {
                ReflectionArgument arg = args[0];
                // Arguments are not supported and fail with a NullPointerException.
                throw new NullPointerException();
            }
            return clazz.getDeclaredMethod(name, types)
                    .invoke(null, values);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception escapes as itself; the RuntimeException
        // return type lets callers write "throw".
        throw (T) thrown;
    }

}
