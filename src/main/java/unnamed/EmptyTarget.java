package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A base {@link ImageTarget} implementation with empty
 * method implementations.
 *
 * @param <Z> The type of resource that this target will receive.
 */
@Deprecated
public abstract class EmptyTarget<Z> implements ImageTarget<Z> {

    /**
     * Every callback here does nothing. Any ImageTarget method not overridden here must be
     * supplied by a concrete subclass.
     */
    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public void start() {
        // Do nothing.
    }

    @Override
    public void stop() {
        // Do nothing.
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Do nothing.
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Do nothing.
    }
}
