/*
 * Produces an ImageView showing a picture of a view, sized and placed at the view's bounds in
 * sceneRoot coordinates. createSnapshotView builds a matrix from the snapshot view's scroll and
 * the view's transform into sceneRoot, then maps the view's bounds through it. It draws the view
 * into a bitmap capped at about one million pixels and lays the ImageView out at the rounded
 * bounds. captureBitmap lets a detached view be drawn by lending it to sceneRoot's overlay.
 * mergeAnimators combines two optional animators into one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

class ViewSnapshot {
    /**
     * Evaluated once; on API 28 and later the view is recorded into a Picture, because
     * Bitmap.createBitmap(Picture) first exists there.
     */
    private static final boolean usePictureRecording = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

    /**
     * Maximum number of pixels in a captured bitmap.
     */
    private static final float MAX_SNAPSHOT_SIZE = 1024 * 1024;

    static View createSnapshotView(ViewGroup sceneRoot, View view, View snapshot) {
        Matrix matrix = new Matrix();
        // The snapshot's negative scroll is applied first, and the view-to-global and
        // global-to-sceneRoot transforms are composed after it.
        matrix.setTranslate(-snapshot.getScrollX(), -snapshot.getScrollY());

        ViewMatrixHelper.transformMatrixToGlobal(view, matrix);
        ViewMatrixHelper.transformMatrixToLocal(sceneRoot, matrix);

        RectF bounds = new RectF(0, 0, view.getWidth(), view.getHeight());
        // mapRect yields the axis-aligned box of the transformed view. For example, a 100×50 view
        // offset by (20, 30) from sceneRoot maps to left 20, top 30, right 120, bottom 80.
        matrix.mapRect(bounds);
        int left = Math.round(bounds.left);
        int top = Math.round(bounds.top);
        int right = Math.round(bounds.right);
        int bottom = Math.round(bounds.bottom);

        ImageView snapshotView = new ImageView(view.getContext());
        // CENTER_CROP fills the exact layout box even when the bitmap was scaled down in
        // getBitmap.
        snapshotView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // A null bitmap leaves the ImageView without an image, but it is still measured and
        // placed.
        Bitmap bitmap = captureBitmap(view, matrix, bounds, sceneRoot);
        if (bitmap != null) {
            snapshotView.setImageBitmap(bitmap);
        }

        // Measuring with EXACTLY and calling layout directly gives the ImageView its size and
        // position without needing a layout pass from a parent.
        snapshotView.measure(
                View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY));
        snapshotView.layout(left, top, right, bottom);
        return snapshotView;
    }

    private static Bitmap captureBitmap(View view, Matrix matrix, RectF bounds, ViewGroup sceneRoot) {
        boolean attached = view.isAttachedToWindow();
        boolean sceneRootAttached = sceneRoot != null && sceneRoot.isAttachedToWindow();

        if (!attached) {
            if (sceneRootAttached) {
                // Temporarily add view to the scene's overlay, for capturing.
                ViewGroup parent = (ViewGroup) view.getParent();
                // The index is read before the overlay add, because adding to a ViewGroupOverlay
                // removes the view from its current parent.
                int index = parent.indexOfChild(view);
                sceneRoot.getOverlay().add(view);
                Bitmap bitmap = getBitmap(view, matrix, bounds);
                sceneRoot.getOverlay().remove(view);
                // Restore view to its original parent and index.
                parent.addView(view, index);
                return bitmap;
            } else {
                // With neither the view nor sceneRoot attached, nothing is drawn and the caller
                // gets null.
                return null;
            }
        } else {
            return getBitmap(view, matrix, bounds);
        }
    }

    private static Bitmap getBitmap(View view, Matrix matrix, RectF bounds) {
        final int bitmapWidth = Math.round(bounds.width());
        final int bitmapHeight = Math.round(bounds.height());
        Bitmap bitmap = null;
        // A zero or negative width or height skips drawing and returns null.
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            // Scale is cap ÷ area, limited to 1. For example, 2048×1024 = 2,097,152 pixels gives
            // scale 0.5 and a 1024×512 bitmap, while a 500×400 view keeps scale 1.
            float scale = Math.min(1f, MAX_SNAPSHOT_SIZE / (bitmapWidth * bitmapHeight));
            int scaledWidth = Math.round(bitmapWidth * scale);
            int scaledHeight = Math.round(bitmapHeight * scale);

            // Moves the bounds' top-left corner to the origin, then scales; post-operations apply
            // after the transforms already in the matrix. The matrix is changed in place, so
            // createSnapshotView maps the bounds before calling this.
            matrix.postTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);
            if (usePictureRecording) {
                Picture picture = new Picture();
                Canvas picCanvas = picture.beginRecording(scaledWidth, scaledHeight);
                picCanvas.concat(matrix);
                view.draw(picCanvas);
                picture.endRecording();
                bitmap = PictureHelper.toBitmap(picture);
            } else {
                bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas = new Canvas(bitmap);
                bitmapCanvas.concat(matrix);
                view.draw(bitmapCanvas);
            }
        }
        return bitmap;
    }

    /**
     * A null on either side returns the other animator unchanged, and two nulls return null. Only
     * when both are present does it build a set that starts them together.
     */
    static Animator mergeAnimators(Animator animator1, Animator animator2) {
        if (animator1 == null) {
            return animator2;
        } else if (animator2 == null) {
            return animator1;
        } else {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator1, animator2);
            return set;
        }
    }

    /**
     * Keeps the API 28 call in its own class, reached only when usePictureRecording is true.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    static class PictureHelper {
        @SuppressLint("NewApi")
        static Bitmap toBitmap(Picture picture) {
            return Bitmap.createBitmap(picture);
        }
    }
}
