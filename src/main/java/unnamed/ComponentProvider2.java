/*
 * Lazily builds one ResultSupplier from the application context of the first caller's Context and
 * returns that instance on every later call.
 */
package unnamed;

import android.content.Context;

public final class ComponentProvider2  {

    /**
     * The class lock keeps two concurrent first calls from both building a component.
     */
    static synchronized ResultSupplier getComponent(Context context) {
        if (component == null) {
            ModuleBuilder builder = new ModuleBuilder(null);
            builder.setModule(new ApplicationProvider(ContextUtils.getApplicationContext(context)));
            component = builder.build();
        }

        return component;
    }

    private static ResultSupplier component;
}
