/*
 * A Kotlin coroutine context element that is also its own key, available only as the single
 * INSTANCE because the constructor is private. fold, get, minusKey and plus defer to the standard
 * Element default implementations, so it behaves like any one-element context.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

final class SingletonContextElement implements CoroutineContext.Element, CoroutineContext.Key<SingletonContextElement> {
   public static final SingletonContextElement INSTANCE = new SingletonContextElement();

   private SingletonContextElement() {
   }

   @Override
   public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
   }

   @Override
   public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
      return CoroutineContext.Element.DefaultImpls.get(this, key);
   }

   @Override
   public CoroutineContext.Key<?> getKey() {
      // Returning itself makes the instance its own key, so looking up INSTANCE in a context finds
      // this element.
      return this;
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
      return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      return CoroutineContext.Element.DefaultImpls.plus(this, context);
   }
}
