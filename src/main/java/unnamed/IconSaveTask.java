/*
 * Background task that takes a package name as its first argument, gets that package's icon from
 * PackageManager and writes it as a PNG in the application cache directory. On success (true),
 * onPostExecute posts an IconSaveRunnable to the view, which loads the task's file into it. A
 * missing package or an IOException is logged with the package name and gives false, and the view
 * is left unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

class IconSaveTask extends AsyncTask<String, Void, Boolean> {
    final AppGridAdapter adapter;
    final ImageView view;
    final File file;

    IconSaveTask(AppGridAdapter adapter, ImageView view, File file) {
        this.adapter = adapter;
        this.view = view;
        this.file = file;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The context comes from AppComponent rather than from the caller, so the task holds no
        // Activity context.
        Context context = AppComponent.getInstance().getContext();
        PackageManager packageManager = context.getPackageManager();

        boolean result;
        try {
            Drawable icon = packageManager.getApplicationIcon(params[0]);
            // Example: package "com.example.app" gives <cacheDir>/thumb_com.example.app.
            String filePath = context.getCacheDir().getAbsolutePath() + File.separator + "thumb_" + params[0];
            result = ControlUtils.saveDrawableAsPng(icon, filePath);
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
            FileLogger.logWarningWithDetails(AppGridAdapter.getTag(), e, "App not found ", params[0]);
        } catch (IOException e) {
            FileLogger.logWarningWithDetails(AppGridAdapter.getTag(), e, "Error saving icon for ", params[0]);
            result = false;
        }

        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // AsyncTask runs onPostExecute on the main thread; posting to the view defers the load
        // until the view's queue runs it.
        if (result) {
            this.view.post(new IconSaveRunnable(this));
        }

    }
}
