/*
 * Shows a loaded resource in an ImageView. When that resource is Animatable, it starts the
 * animation and keeps a reference to it so the lifecycle callbacks can start and stop it. A
 * request listener passed to onResourceReady may take over showing the resource; otherwise the
 * subclass's setResource does it. Load start, failure and clearing each reset the resource to
 * null, which drops the held animation, before the placeholder or error drawable is shown.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class AnimatableImageViewTarget<Z> extends ViewTarget<ImageView, Z>
        implements DrawableRequestListener.DrawableTarget {

    /**
     * The last resource that was Animatable. It is null after any non-animatable or null resource,
     * and then onStart and onStop do nothing.
     */
    private Animatable animatable;

    public AnimatableImageViewTarget(ImageView view) {
        super(view);
    }

    protected abstract void setResource(Z resource);

    private void startIfAnimatable(Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    /**
     * The subclass receives the resource before its animation is started.
     */
    private void setResourceAndAnimate(Z resource) {
        setResource(resource);
        startIfAnimatable(resource);
    }

    @Override
    public void onStart() {
        if (animatable == null) return;
        animatable.start();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public void onResourceReady(Z resource, DrawableRequestListener<? super Z> updateData) {
        // A listener that returns true has already put the resource on screen, so only the
        // animation is started here.
        if (updateData == null || !updateData.onResourceReady(resource, this)) {
            setResourceAndAnimate(resource);
        } else {
            startIfAnimatable(resource);
        }
    }

    @Override
    public Drawable getDrawable2() {
        return view.getDrawable();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        setResourceAndAnimate(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stopped first because the null resource below clears the reference without stopping the
        // animation.
        if(animatable != null)
            animatable.stop();
        setResourceAndAnimate(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        setResourceAndAnimate(null);
        setDrawable(placeholder);
    }

    @Override
    public void onStop() {
        if (animatable != null)
            animatable.stop();
    }
}
