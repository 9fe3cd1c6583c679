package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factory of every named component so that its creation runs inside a trace section.
 */
public class ComponentRegistrarWrapper implements ComponentsProvider {

  @Override
  public List<Component<?>> getComponents(ComponentRegistrar component) {
    List<Component<?>> components = new ArrayList<>();

    for (Component<?> c : component.getComponents()) {
      Component<?> compOut = c;

      final String identifier = c.getName();

      if (identifier == null) {
        // Components without a name are added unwrapped
        components.add(compOut);
        continue;
      }

      // The original component c is captured, so the wrapped factory still delegates to its own
      // factory.
      compOut = c.<Object>withFactory(
          (ComponentFactory<Object>) container -> {
            try {
              TraceSections.beginTrace(identifier);
              return c.getFactory().create(container);
            } finally {
              TraceSections.endTrace();
            }
          }
      );

      components.add(compOut);
    }

    return components;
  }
}
