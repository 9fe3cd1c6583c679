package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Provides the components of a ComponentRegistrar.
 */
public interface ComponentsProvider {
  /** Returns the components of the given registrar. */
  List<Component<?>> getComponents(ComponentRegistrar componentRegistrar);

  /** This instance delegates component discovery to ComponentRegistrar. */
  ComponentsProvider INSTANCE = registrar -> registrar.getComponents();
}
