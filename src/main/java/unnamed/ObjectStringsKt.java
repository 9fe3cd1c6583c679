/*
 * Formats objects for debugging: a simple class name, an identity hash in hex, and a string for a
 * continuation. toSafeString returns a DebugContinuation's own toString. For any other
 * continuation it tries toString plus "@" plus the hash, and if that throws it falls back to the
 * class name with the hash.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ObjectStringsKt {
   public static final String getClassSimpleName(Object obj) {
      return obj.getClass().getSimpleName();
   }

   /**
    * System.identityHashCode ignores any overridden hashCode; for example, 255 is formatted as
    * "ff".
    */
   public static final String identityHexString(Object obj) {
      return Integer.toHexString(System.identityHashCode(obj));
   }

   public static final String toSafeString(Continuation<?> continuation) {
      if (continuation instanceof DebugContinuation) {
         return continuation.toString();
      } else {
         Object result;
         try {
            Outcome.Companion companion = Outcome.Companion;
            result = Outcome.of(continuation + "@" + identityHexString(continuation));
         } catch (Throwable e) {
            Outcome.Companion companion = Outcome.Companion;
            result = Outcome.of(OutcomeKt.createFailure(e));
         }

         if (Outcome.exceptionOrNull(result) != null) {
            result = continuation.getClass().getName() + "@" + identityHexString(continuation);
         }

         return (String)result;
      }
   }
}
