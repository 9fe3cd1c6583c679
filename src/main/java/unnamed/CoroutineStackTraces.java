/*
 * Builds a synthetic stack frame whose class is "_COROUTINE." plus the given label and whose
 * method is "_", copying file name and line number from the throwable's top frame.
 */
package unnamed;

public final class CoroutineStackTraces {
    private static final String COROUTINE_SUFFIX = "_COROUTINE";

    public static final StackTraceElement createCoroutineTrace(Throwable throwable, String str) {
        return buildStackTraceElement(throwable, str);
    }

    private static final StackTraceElement buildStackTraceElement(Throwable throwable, String str) {
        // Throws if the throwable's stack trace is empty.
        StackTraceElement stackTraceElement = throwable.getStackTrace()[0];
        String str2 = COROUTINE_SUFFIX + "." + str;
        return new StackTraceElement(str2, "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
    }
}
