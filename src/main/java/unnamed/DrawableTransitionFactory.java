package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableTransitionFactory implements TaskFactory<Drawable> {
    private final int duration;
    private final boolean crossFade;
    private CrossFadeTransition transitionCache;

    protected DrawableTransitionFactory(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    /**
     * Builds the transition once, on first use, and reuses it for every load that is not from the
     * memory cache.
     */
    private DrawableRequestListener<Drawable> getTransition() {
        if (this.transitionCache == null) {
            this.transitionCache = new CrossFadeTransition(this.duration, this.crossFade);
        }

        return this.transitionCache;
    }

    @Override
    public DrawableRequestListener<Drawable> createTask(DataSource3 dataSource, boolean flag) {
        // Loads served from the memory cache get ConstantFalseMatcher instead of the cross-fade.
        return dataSource == DataSource3.MEMORY_CACHE ? ConstantFalseMatcher.getInstance() : this.getTransition();
    }

    public static class Builder {
        private final int duration;
        private boolean crossFade;

        public Builder() {
            // The no-argument builder uses a duration of 300.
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
