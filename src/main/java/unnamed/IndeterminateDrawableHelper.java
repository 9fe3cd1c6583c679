/*
 * Rewrites a ProgressBar's indeterminate and progress drawables, read from its styled attributes,
 * so that bitmap images become rounded shape drawables whose bitmap repeats horizontally.
 * loadAttributes sends the indeterminate drawable through tileAnimation, which converts each
 * animation frame. It sends the progress drawable through tileDrawable, which recurses into
 * wrapper and layer drawables. The first bitmap met in either pass is kept in tile and exposed by
 * getTile. Converted layers whose id is progress or secondaryProgress, and every animation frame,
 * are wrapped in a horizontal ClipDrawable. That wrapper's level decides how much of the tile
 * shows.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.appcompat.widget.TintTypedArray;

class IndeterminateDrawableHelper {

    private final ProgressBar progressBar;

    IndeterminateDrawableHelper(ProgressBar owner) {
        this.progressBar = owner;
    }

    /**
     * The order of these two entries fixes the indices 0 and 1 read in loadAttributes, so they
     * must stay in step.
     */
    private static final int[] ATTRS = new int []{
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
    };

    /**
     * The first BitmapDrawable that tileDrawable converts sets this field, and later bitmaps never
     * replace it. It stays null until then.
     */
    private Bitmap tile;

    private Shape createRoundRectShape() {
        // The eight values are x and y radius pairs for the four outer corners, so every corner is
        // rounded by 5. The null arguments mean there is no inner cut-out.
        float[] radius = new float[] { 5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f };
        return new RoundRectShape(radius, null, null);
    }

    /**
     * Converts bitmap drawables into tiled shape drawables, descending into wrapped
     * and layer drawables. The first bitmap found is kept as the tile.
     */
    Drawable tileDrawable(Drawable original, boolean skipToLastFrame) {
        // A wrapper is changed in place and the same object is returned. A wrapper holding nothing
        // falls through to the end and comes back unchanged.
        if (original instanceof WrapperDrawable) {
            WrapperDrawable wrapper = (WrapperDrawable) original;

            Drawable inner = wrapper.getWrappedDrawable();
            if (inner != null) {
                wrapper.setWrappedDrawable(tileDrawable(inner, skipToLastFrame));
                return original;
            }
        } else if (original instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) original;
            int n = layers.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[n];

            // The clip flag is recomputed from each layer's id rather than passed down from the
            // caller. Only progress and secondaryProgress layers get clipped.
            for (int i = 0; i < n; i++) {
                int id = layers.getId(i);
                outDrawables[i] = tileDrawable(layers.getDrawable(i),
                        (id == android.R.id.progress
                                || id == android.R.id.secondaryProgress));
            }
            // A new LayerDrawable is needed to hold the converted children. Ids and per-layer
            // gravity, size and insets are then copied index by index so the layout matches the
            // original.
            LayerDrawable newBg = new LayerDrawable(outDrawables);
            for (int i = 0; i < n; i++) {
                newBg.setId(i, layers.getId(i));
                LayerDrawableCompat.copyLayerProperties(layers, newBg, i);
            }
            return newBg;
        } else if (original instanceof BitmapDrawable) {
            BitmapDrawable e = (BitmapDrawable) original;
            Bitmap bitmap = e.getBitmap();
            if (tile == null) {
                tile = bitmap;
            }
            Shape s = createRoundRectShape();
            ShapeDrawable shapeDrawable = new ShapeDrawable(s);
            // REPEAT tiles the bitmap along x, while CLAMP stretches its edge pixels along y
            // instead of repeating them.
            BitmapShader bitmapShader = new BitmapShader(bitmap,
                    Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);

            shapeDrawable.getPaint().setShader(bitmapShader);
            // Any colour filter on the original bitmap drawable is carried over so its tint
            // survives the conversion.
            shapeDrawable.getPaint().setColorFilter(
                    e.getPaint().getColorFilter());

            // Clipping horizontally from the left means level 0 shows nothing, and level 10000
            // shows the full width.
            if (skipToLastFrame) {
                return new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            }

            return shapeDrawable;
        }

        // Drawables of any other type, such as colours or existing shapes, pass through unchanged.
        return original;
    }

    private Drawable tileAnimation(Drawable drawable) {
        // An indeterminate drawable that is not an AnimationDrawable is returned as is, without
        // tiling.
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            int n = animationDrawable.getNumberOfFrames();
            AnimationDrawable newAnimationDrawable = new AnimationDrawable();
            newAnimationDrawable.setOneShot(animationDrawable.isOneShot());
            for (int i = 0; i < n; ++i) {
                // Every frame is tiled with clipping on, then set to level 10000 so its clip shows
                // the whole frame rather than nothing.
                Drawable frame = tileDrawable(animationDrawable.getFrame(i),
                        true);
                frame.setLevel(10000);
                newAnimationDrawable.addFrame(frame,
                        animationDrawable.getDuration(i));
            }
            // The level is also set on the new animation itself, so the shown frame is drawn at
            // full width.
            newAnimationDrawable.setLevel(10000);
            return newAnimationDrawable;
        }
        return drawable;
    }

    Bitmap getTile() {
        return tile;
    }

    void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(this.progressBar.getContext(),
                attrs, ATTRS, defStyleAttr, 0);
        // If this attribute is absent, the bar keeps its current indeterminate drawable.
        Drawable drawable = a.h(0);

        if (drawable != null) {
            progressBar.setIndeterminateDrawable(tileAnimation(drawable));
        }

        Drawable drawable1 = a.h(1);

        if (drawable1 != null) {
            progressBar.setProgressDrawable(tileDrawable(drawable1, false));
        }

        // The array is recycled only after both drawables are read, because it must not be used
        // once recycled.
        a.recycle();
    }

    private static class LayerDrawableCompat {

        /**
         * Copies the gravity, size and insets of a layer from <code>from</code> to <code>to</code>.
         *
         * @param from  Layer to copy the properties from.
         * @param to    Layer to copy the properties to.
         * @param index Index of the layer to copy the properties to.
         */
        public static void copyLayerProperties(LayerDrawable from, LayerDrawable to, int index) {
            to.setLayerGravity(index, from.getLayerGravity(index));
            to.setLayerWidth(index, from.getLayerWidth(index));
            to.setLayerHeight(index, from.getLayerHeight(index));

            to.setLayerInsetLeft(index, from.getLayerInsetLeft(index));
            to.setLayerInsetRight(index, from.getLayerInsetRight(index));
            to.setLayerInsetTop(index, from.getLayerInsetTop(index));
            to.setLayerInsetBottom(index, from.getLayerInsetBottom(index));
            to.setLayerInsetStart(index, from.getLayerInsetStart(index));
            to.setLayerInsetEnd(index, from.getLayerInsetEnd(index));
        }
    }


}
