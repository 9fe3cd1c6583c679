/*
 * Hands out exceptions without stack traces. Outside tests, create and wrap both return one shared
 * instance whose trace is cleared to NO_STACK_TRACE at class load, so wrap drops its cause. Under
 * RUNNING_IN_TESTS, each call builds a new exception and wrap keeps the cause.
 */
package unnamed;

public final class CachedException extends NoStackTraceException {
   private static final CachedException INSTANCE = new CachedException();

   static {
      INSTANCE.setStackTrace(NO_STACK_TRACE);
   }

   private CachedException() {
   }

   private CachedException(Throwable cause) {
      super(cause);
   }

   public static CachedException create() {
      return RUNNING_IN_TESTS ? new CachedException() : INSTANCE;
   }

   public static CachedException wrap(Throwable throwable) {
      return RUNNING_IN_TESTS ? new CachedException(throwable) : INSTANCE;
   }
}
