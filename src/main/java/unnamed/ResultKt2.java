/*
 * Converts between Result values and CompletedExceptionally. restoreResult turns a
 * CompletedExceptionally into a failure Result built from its cause and wraps anything else as a
 * success. wrapResult and wrapResultScoped both turn a failed Result into a CompletedExceptionally
 * and return other values unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResultKt2 {
  public static final <T> Object restoreResult(Object value, Continuation<? super T> continuation) {
    if (value instanceof CompletedExceptionally) {
      Result2.Companion companion = Result2.Companion;
      return Result2.constructorImpl(ResultKt.createFailure(((CompletedExceptionally)value).cause));
    };
    return Result2.constructorImpl(value);
  }

  public static final <T> Object wrapResult(Object value) {
    Throwable cause = Result2.exceptionOrNullImpl(value);
    return cause == null ? value : new CompletedExceptionally(cause, false, 2, null);
  }

  public static final <T> Object wrapResultScoped(Object value, CallerContinuation<?> caller) {
    Throwable cause = Result2.exceptionOrNullImpl(value);
    return cause == null ? value : new CompletedExceptionally(cause, false, 2, null);
  }
}
