package unnamed;

import android.content.ComponentName;

import java.util.List;

/**
 * The agent's device admin components: whether they are active, which one is, and the components
 * allowed alongside them.
 */
public interface ComponentRegistry {
    boolean isComponentAllowed(ComponentName componentName);

    boolean isEnabled();

    void clear();

    List<ComponentName> getAllComponents();

    ComponentName getFirstComponent();

    void addComponent(ComponentName componentName);

    boolean isLocked();

    ComponentName getActiveComponent();

    void reset();
}
