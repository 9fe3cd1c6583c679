/*
 * Builder that holds a Context and turns it into an InstallationsComponent.
 */
package unnamed;

import android.content.Context;

final class ContextComponentBuilder implements ModelProvider {
    private Context context;

    ContextComponentBuilder(ComponentBuilderMarker marker) {
    }

    public final ContextComponentBuilder setContext(Context context2) {
        // Rejects a null context with NullPointerException.
        context2.getClass();
        this.context = context2;
        return this;
    }

    @Override
    public final InstallationsComponent getModel() {
        // Checked here because getModel may be called before setContext.
        Preconditions5.requireSet(this.context, Context.class);
        return new InstallationsComponent(this.context, null);
    }
}
