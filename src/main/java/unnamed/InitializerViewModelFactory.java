/*
 * Creates view-model instances by matching the requested class against a fixed array of
 * initializers and invoking the matching one with the extras.
 */
package unnamed;

import androidx.lifecycle.p;
import androidx.lifecycle.q;

public final class InitializerViewModelFactory implements q.b_2 {
  private final ViewModelInitializer<?>[] b;

  public InitializerViewModelFactory(ViewModelInitializer<?>... initializers) {
    Preconditions.checkParameterIsNotNull(initializers, "initializers");
    this.b = initializers;
  }

  // Builds the model with the last initializer registered for the requested class
  @Override
  public <T extends p> T b(Class<T> modelClass, KeyedValues extras) {
    Preconditions.checkParameterIsNotNull(modelClass, "modelClass");
    Preconditions.checkParameterIsNotNull(extras, "extras");

    T viewmodel = null;
    // The loop does not stop at a match, and a match whose result is not of type p resets the
    // result to null, so only the final match counts.
    for (ViewModelInitializer initialiser : this.b) {
      if (Preconditions.areEqual(initialiser.a(), modelClass)) {
        Object obj = initialiser.b().invoke(extras);
        viewmodel = obj instanceof p ? (T) obj : null;
      }
    }

    if (viewmodel != null) {
      return viewmodel;
    }
    throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
  }
}
