/*
 * Returns the element that CoroutineStackTraces.createCoroutineTrace picks from a fresh exception,
 * tagged with CallerTag's simple name.
 */
package unnamed;

public final class CallerLocator {
   public final StackTraceElement getCallerStackTrace() {
      return CoroutineStackTraces.createCoroutineTrace(new Exception(), CallerTag.class.getSimpleName());
   }
}
