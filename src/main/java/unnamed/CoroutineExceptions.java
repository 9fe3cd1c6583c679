/*
 * Sends an uncaught coroutine exception to the context's CoroutineExceptionHandler when one is
 * present, and to ThreadExceptionReporter otherwise. If the handler itself throws, both failures
 * are merged and reported together.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineExceptions {
   public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
      try {
         CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
         if (handler != null) {
            handler.handleException(context, exception);
            return;
         }
      } catch (Throwable handlerException) {
         ThreadExceptionReporter.reportException(context, combineExceptions(exception, handlerException));
         return;
      }

      ThreadExceptionReporter.reportException(context, exception);
   }

   public static final Throwable combineExceptions(Throwable originalException, Throwable thrownException) {
      // If the handler rethrew the very same exception, it is returned unchanged, because wrapping
      // it would only duplicate it.
      if (originalException == thrownException) {
         return originalException;
      } else {
         RuntimeException combined = new RuntimeException("Exception while trying to handle coroutine exception", thrownException);
         StandardCredentialException.addSuppressedException(combined, originalException);
         return combined;
      }
   }
}
