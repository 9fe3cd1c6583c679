/*
 * Serializable singleton CoroutineContext with no elements: lookups find nothing, folding returns
 * the initial value, removing a key returns this context, and adding a context returns that
 * context unchanged.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {
   private static final long serialVersionUID = 0L;
   public static final EmptyContext INSTANCE = new EmptyContext();

   private EmptyContext() {
   }

   /**
    * Deserialization hands back INSTANCE, so reading a stream never yields a second instance.
    */
   private final Object readResolve() {
      return INSTANCE;
   }

   @Override
   public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
      de3.f(key, "key");
      return null;
   }

   @Override
   public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      de3.f(operation, "operation");
      return initial;
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
      de3.f(key, "key");
      return this;
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      de3.f(context, "context");
      return context;
   }

   /**
    * Returns 0 on every call; equals is inherited, so comparison stays by identity.
    */
   @Override
   public int hashCode() {
      return 0;
   }

   @Override
   public String toString() {
      return "EmptyCoroutineContext";
   }
}
