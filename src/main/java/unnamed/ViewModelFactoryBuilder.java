/*
 * Collects view-model initializers, each pairing a converted Java class with its initializer, and
 * builds an InitializerViewModelFactory from them in the order they were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ViewModelFactoryBuilder {
   private final List<ViewModelInitializer<?>> factories = new ArrayList();

   public final <T extends androidx.lifecycle.p> void addFactory(NamedItem<T> clazz, ContextFunction<? super KeyedValues, ? extends T> initializer) {
      ParameterChecks.checkNotNull(clazz, "clazz");
      ParameterChecks.checkNotNull(initializer, "initializer");
      this.factories.add(new ViewModelInitializer(ClassMapping.toJavaClass(clazz), initializer));
   }

   public final androidx.lifecycle.q.b_2 build() {
      // build copies the list into an array, so later addFactory calls do not change a factory
      // that was already built.
      ViewModelInitializer[] initializers = this.factories.toArray(new ViewModelInitializer[0]);
      return new InitializerViewModelFactory(Arrays.copyOf(initializers, initializers.length));
   }
}
