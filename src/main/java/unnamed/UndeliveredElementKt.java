/*
 * Runs a handler for an element that could not be delivered and wraps any throwable from it in a
 * StandardCredentialException. callOnUndeliveredElement reports that failure through
 * CoroutineExceptions with the given context, while the catching variants return it so one
 * exception can be carried across many elements.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class UndeliveredElementKt {
    public static final <E> void callOnUndeliveredElement(ContextFunction<? super E, Unit> contextFunction, E e, CoroutineContext coroutineContext) {
        StandardCredentialException callUndeliveredElementCatching = callUndeliveredElementCatching(contextFunction, e, null);
        if (callUndeliveredElementCatching != null) {
            CoroutineExceptions.handleCoroutineException(coroutineContext, callUndeliveredElementCatching);
        }
    }

    public static StandardCredentialException callUndeliveredElementCatchingWithDefaults(ContextFunction contextFunction, Object obj, StandardCredentialException standardCredentialException, int i, Object obj2) {
        // Bit 2 of the mask i marks the exception argument as omitted, so it is reset to null;
        // obj2 is not read.
        if ((i & 2) != 0) {
            standardCredentialException = null;
        }
        return callUndeliveredElementCatching(contextFunction, obj, standardCredentialException);
    }

    public static final <E> StandardCredentialException callUndeliveredElementCatching(ContextFunction<? super E, Unit> contextFunction, E e, StandardCredentialException standardCredentialException) {
        try {
            contextFunction.invoke(e);
            return standardCredentialException;
        } catch (Throwable th) {
            // A new wrapper is created when none exists yet or when the throwable is already its
            // cause; otherwise the throwable is added as suppressed. Example: t1 then t2 give one
            // wrapper of t1 carrying t2.
            if (standardCredentialException == null || standardCredentialException.getCause() == th) {
                return new StandardCredentialException("Exception in undelivered element handler for " + e, th);
            }
            ThrowableUtils.addSuppressed(standardCredentialException, th);
            return standardCredentialException;
        }
    }
}
