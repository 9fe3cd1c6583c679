/*
 * Each create call takes the Context from the delegate, which must be a ContextHolder or the cast
 * throws, and returns a new AssetPackSizeCalculator.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundFactory implements ContextSupplier {

    private final ContextSupplier delegate;

    public ContextBoundFactory(ContextSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object create() {
        Context context = ((ContextHolder) delegate).getContext();
        return new AssetPackSizeCalculator(context);
    }
}
