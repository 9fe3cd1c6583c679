/*
 * Supplies Glide drawable transitions: a cross-fade built once and reused, except for memory-cache
 * loads. Builder fixes the duration, 300 by default, and the crossFade flag that the factory
 * passes to DrawableCrossFadeTransition.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class DrawableTransitionFactory implements TransitionFactory<Drawable> {
    private final int duration;
    private final boolean crossFade;
    /**
     * Created on first use by getTransition and then shared by every later non-memory-cache load.
     */
    private DrawableCrossFadeTransition transitionCache;

    protected DrawableTransitionFactory(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    /**
     * Lazily builds the cross-fade from the constructor values, so later changes cannot alter it.
     */
    private Transition<Drawable> getTransition() {
        if (this.transitionCache == null) {
            this.transitionCache = new DrawableCrossFadeTransition(this.duration, this.crossFade);
        }

        return this.transitionCache;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean flag) {
        // Loads served from the memory cache get no transition instead of the cross-fade.
        return dataSource == DataSource.MEMORY_CACHE ? NoTransition.<Drawable>get() : this.getTransition();
    }

    public static class Builder {
        private final int duration;
        private boolean crossFade;

        public Builder() {
            // Default duration of 300, which DrawableCrossFadeTransition takes in milliseconds.
            this(300);
        }

        public Builder(int duration) {
            this.duration = duration;
        }

        public DrawableTransitionFactory build() {
            return new DrawableTransitionFactory(this.duration, this.crossFade);
        }
    }
}
