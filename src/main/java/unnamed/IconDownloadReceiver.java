/*
 * Receives the result of one icon download for a grid cell. Result code 1 posts a
 * ReloadIconRunnable to the cell's view, which loads the target file into it. Code 2 logs a
 * warning with the settings' user name. Any other code only reaches the base call.
 * ReloadIconRunnable reads the adapter, view and file fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.widget.ImageView;

import java.io.File;

class IconDownloadReceiver extends ResultReceiver {

    final AppGridAdapter adapter;
    final ImageView view;
    final File file;
    final AgentSettings settings;

    IconDownloadReceiver(AppGridAdapter adapter, Handler handler, ImageView view, File file, AgentSettings settings) {
        super(handler);
        this.adapter = adapter;
        this.view = view;
        this.file = file;
        this.settings = settings;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 1) {
            this.view.post(new ReloadIconRunnable(this));
        } else if (resultCode == 2) {
            FileLogger.logWarningMessages(AppGridAdapter.getTag(), "Error in downloading icon for app ", this.settings.getUserName());
        }

        super.onReceiveResult(resultCode, resultData);
    }
}
