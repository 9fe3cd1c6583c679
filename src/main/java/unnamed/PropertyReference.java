/*
 * Property reference with a bound receiver. Calling invoke with no arguments returns get(), and
 * its reflected form comes from ReflectionKt.mutableProperty0Type.
 */
package unnamed;

public abstract class PropertyReference extends SyntheticPropertyReference implements ReadableProperty {
   public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   @Override
   protected CallableFunction computeReflected() {
      return ReflectionKt.mutableProperty0Type(this);
   }

   @Override
   public Object invoke() {
      return this.get();
   }
}
