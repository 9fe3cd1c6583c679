package unnamed;

import java.io.Serializable;

/**
 * Empty context singleton: get finds nothing, minusKey returns itself, and plus returns the other
 * context unchanged.
 */
public final class EmptyContext implements tz0, Serializable {
   private static final long serialVersionUID = 0L;
   public static final EmptyContext INSTANCE = new EmptyContext();

   private EmptyContext() {
   }

   /**
    * Deserialization maps back to INSTANCE, so the singleton stays unique and identity equality
    * holds.
    */
   private final Object readResolve() {
      return INSTANCE;
   }

   @Override
   public <E extends tz0.b_2> E get(tz0.c_2<E> key) {
      de3.f(key, "key");
      return null;
   }

   @Override
   public <R> R fold(R initial, TwoArgFunction<? super R, ? super tz0.b_2, ? extends R> operation) {
      de3.f(operation, "operation");
      return initial;
   }

   @Override
   public tz0 minusKey(tz0.c_2<?> key) {
      de3.f(key, "key");
      return this;
   }

   @Override
   public tz0 plus(tz0 context) {
      de3.f(context, "context");
      return context;
   }

   @Override
   public int hashCode() {
      return 0;
   }

   @Override
   public String toString() {
      return "EmptyCoroutineContext";
   }
}
