/*
 * Holds a context and two Clock2 values and passes them with a caller's tag to
 * ClientConfig.create, so each tag gets a ClientConfig built from the same shared parts.
 */
package unnamed;

import android.content.Context;

class ContextFactory2 {
    private final Context context;
    private final Clock2 primaryStore;
    private final Clock2 secondaryStore;

    ContextFactory2(Context context, Clock2 primaryStore, Clock2 secondaryStore) {
        this.context = context;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }

    ClientConfig create(String tag) {
        return ClientConfig.create(context, primaryStore, secondaryStore, tag);
    }
}
