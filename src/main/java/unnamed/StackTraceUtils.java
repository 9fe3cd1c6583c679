/*
 * Holds two class-name constants computed once at class load. Each is read with getCanonicalName
 * inside a Result2 wrapper and replaced by a fixed string if that call throws. recoverStackTrace
 * returns its argument unchanged.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class StackTraceUtils {
    private static final StackTraceElement creationFrame = new CallerLocator().getCallerStackTrace();

    private static final String baseContinuationClassName;

    private static final String recoveryClassName;

    public static final <E extends Throwable> E recoverStackTrace(E exception) {
        return exception;
    }

    static {
        Object result;
        try {
            Result2.Companion companion = Result2.Companion;
            result = Result2.of(BaseContinuationImpl.class.getCanonicalName());
        } catch (Throwable th) {
            Result2.Companion companion2 = Result2.Companion;
            result = Result2.of(ResultKt.createFailure(th));
        }
        String string = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        // exceptionOrNull is null only on success, so the cast to String runs only when a name was
        // obtained; otherwise the literal default is kept.
        if (Result2.exceptionOrNull(result) == null) {
            string = (String) result;
        }
        baseContinuationClassName = string;
        Object result2;
        try {
            // On success this gives this class's own name, unnamed.StackTraceUtils, which differs
            // from the fallback literal below.
            result2 = Result2.of(StackTraceUtils.class.getCanonicalName());
        } catch (Throwable th2) {
            Result2.Companion companion3 = Result2.Companion;
            result2 = Result2.of(ResultKt.createFailure(th2));
        }
        String string2 = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        if (Result2.exceptionOrNull(result2) == null) {
            string2 = (String) result2;
        }
        recoveryClassName = string2;
    }
}
