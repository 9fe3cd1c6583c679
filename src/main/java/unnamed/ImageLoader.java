/*
 * Gives one entry point to Glide image loading: pausing requests, loading a URL into an ImageView
 * with a placeholder and a callback, and trimming memory at a given level. Loads are skipped for
 * destroyed or finishing activities, and any exception while the request is being set up is logged
 * rather than thrown. A private listener forwards results to the caller's callback and logs each
 * failure with the model that failed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageLoader {

    public static final String TAG;
    static {
        TAG = "cm2";
    }

    public static void pauseImageRequests(Context c) {
        AppPackageHelper.pauseRequests(com.bumptech.glide.b_2.j(c));
    }

    public static void loadImage(Context context, ImageView target, String url, Drawable placeholder, RequestCallback<Drawable> callback) {
        try {
            // A destroyed activity returns silently and a finishing one returns with a warning. A
            // non-Activity context is only logged as an error; the load still goes ahead.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed()) {
                    return;
                }
                if (activity.isFinishing()) {
                    FileLogger.logWarningMessages(TAG, "Activity has been finished");
                    return;
                }
            } else {
                FileLogger.logErrorWithDetails(TAG, new Exception(), "context passed is wrong, so not loading image");
            }

            ((com.bumptech.glide.g) com.bumptech.glide.b_2.v(context).t(url)
                    .J0(new ImageLoadListener(callback))
                    .P0(DrawableRequestOptions.defaultOptions())
                    .e0(placeholder))
                    .H0(target);

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in loading image");
        }
    }

    public static void trimMemory(Context ctx, int level) {
        FileLogger.logInfoMessages(TAG, "Trimming memory : " + level);
        // The trim level is passed through unchanged.
        com.bumptech.glide.b_2.c(ctx).t(level);
    }

    private static class ImageLoadListener implements RequestCallback<Drawable> {

        private RequestCallback<Drawable> delegate;

        /**
         * cb may be null; both callbacks then return false.
         */
        ImageLoadListener(RequestCallback<Drawable> cb) {
            this.delegate = cb;
        }

        @Override
        public boolean onSuccess(Drawable drawable, Object model, ImageTarget<Drawable> target, DataSource3 source, boolean isFirstResource) {
            // Without a delegate this returns false.
            return delegate != null && delegate.onSuccess(drawable, model, target, source, isFirstResource);
        }

        @Override
        public boolean handleError(ImageModel imageModel, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
            // imageModel may be null, so the log text then reads "null" instead of dereferencing
            // it; the result is false when there is no delegate.
            String urlStr = imageModel != null ? imageModel.toString() : null;
            FileLogger.logErrorMessages(TAG, "Exception downloading image : ", urlStr + " model=" + model);
            return delegate != null && delegate.handleError(imageModel, model, target, isFirstResource);
        }
    }
}
