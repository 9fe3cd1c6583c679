/*
 * Loads b01 providers through ServiceLoader once, at class initialization, and exposes that fixed
 * collection; b() hands an exception to the current thread's uncaught-exception handler.
 */
package unnamed;

import java.util.Collection;
import java.util.ServiceLoader;

public final class c01 {
   private static final Collection<b01> a = (Collection) x66.r(x66.e(ServiceLoader.load(b01.class, b01.class.getClassLoader()).iterator()));

   public static final Collection<b01> a() {
      return a;
   }

   public static final void b(Throwable exception) {
      Thread thread = Thread.currentThread();
      thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
   }
}
