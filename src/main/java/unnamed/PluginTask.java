/*
 * Describes a named task with a priority that can create a MainDispatcher from a list of tasks;
 * create may fail with any of the declared reflection exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface PluginTask {
    String getName();

    MainDispatcher create(List<? extends PluginTask> pluginTasks) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    int getPriority();
}
