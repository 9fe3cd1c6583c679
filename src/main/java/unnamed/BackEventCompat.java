/*
 * Holds a snapshot of a back gesture: touch position, progress and swipe edge. It is built either
 * from raw values or from a platform BackEvent whose fields are read through BackEventReader.
 * Values are only stored and returned, and toString also prints touchX, which has no getter.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventCompat {
    /**
     * Companion has no members. Its constructor taking a DefaultConstructorMarker only forwards to
     * the private one and ignores its argument.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker ne) {
            this();
        }
    }

    private final float progress;
    private final int swipeEdge;
    private final float touchX;
    private final float touchY;

    public BackEventCompat(float touchX, float touchY, float progress, int swipeEdge) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final int getSwipeEdge() {
        return this.swipeEdge;
    }

    public final float getTouchY() {
        return this.touchY;
    }

    public String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + '}';
    }

    /**
     * The reader's values must go in as touchX, touchY, progress, swipeEdge to match the primary
     * constructor's parameter order.
     */
    public BackEventCompat(BackEvent backEvent) {
        this(BackEventReader.INSTANCE.readTouchX(backEvent), BackEventReader.INSTANCE.readTouchY(backEvent), BackEventReader.INSTANCE.readProgress(backEvent), BackEventReader.INSTANCE.readSwipeEdge(backEvent));
    }
}
