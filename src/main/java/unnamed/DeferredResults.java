/*
 * Creates deferred result completers and completes them from a result value that may carry an
 * exception.
 */
package unnamed;

public final class DeferredResults {

   public static final <T> ResultCompleter<T> create(Job parent) {
      return new ResultDeferred<T>(parent);
   }

   public static ResultCompleter createWithDefaults(Job parent, int mask, Object o) {
      // Bit 1 of mask drops the parent: mask 1 gives a completer with no parent job, while mask 0
      // keeps the given parent.
      return DeferredResults.create(((mask & 1) != 0) ? null : parent);
   }

   public static final <T> boolean complete(ResultCompleter<T> completer, Object result) {
      Throwable exception = Result.exceptionOrNull(result);
      return exception == null
              ? completer.trySetResult((T) result)
              : completer.trySetException(exception);
   }
}
