package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalrenex.maas360.android.appcatalog.ui.activities.AppDetailActivity;
import com.zalrenex.maas360.android.appcatalog.ui.activities.AppLinkActivity;

/**
 * Opens an app of the catalog from a link that names it: the app id comes from the link's
 * "appId" query parameter, or else its last path segment, and "autoInstall=true" asks for the
 * install to start at once. An app not in the local catalog is looked up again after a catalog
 * sync. Progress goes to the link screen's handler as its message codes: 99 progress, 3 app found,
 * 1 app id kept while the sync runs (100 then installs it), 2 a link that does not parse, 4 an app
 * not in the catalog.
 */
public class AppLinkInstaller {
    private static final String TAG = "AppLinkInstaller";
    private static final int REQUEST_SYNC = 1;

    private final AppLinkActivity activity;
    private boolean autoInstall;

    public AppLinkInstaller(AppLinkActivity activity) {
        this.activity = activity;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    /** False when the link names no app; otherwise the lookup starts. */
    public boolean parseLink(Uri uri) {
        if (uri == null) {
            return false;
        }
        String appId = uri.isHierarchical() ? uri.getQueryParameter("appId") : null;
        if (TextUtils.isEmpty(appId)) {
            appId = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(appId)) {
            send(2, null);
            return false;
        }
        autoInstall = uri.isHierarchical() && Boolean.parseBoolean(uri.getQueryParameter("autoInstall"));
        Handler handler = activity.getHandler();
        Bundle data = new Bundle();
        data.putString("appId", appId);
        data.putBoolean("AUTO_INSTALL", autoInstall);
        if (BundleRepository.getInstance().getBundleInfo(appId) != null) {
            send(3, data);
        } else {
            FileLogger.logInfoMessages(TAG, "App not in the local catalog, syncing: ", appId);
            send(1, data);
            RemoteServiceBridgeImpl.getInstance().requestCommand(REQUEST_SYNC, appId, true, handler);
        }
        return true;
    }

    /** Opens the app's detail screen, which installs it when autoInstall is set, and closes the link. */
    public void install(Context context, String appId, boolean autoInstall) {
        AppEntry app = BundleRepository.getInstance().getBundleInfo(appId);
        if (app == null) {
            FileLogger.logErrorMessages(TAG, "App not found in the catalog: ", appId);
            send(4, null);
            return;
        }
        Intent intent = AppDetailActivity.buildIntent(context, app, autoInstall);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        activity.finish();
    }

    private void send(int what, Bundle data) {
        Message message = Message.obtain();
        message.what = what;
        if (data != null) {
            message.setData(data);
        }
        activity.getHandler().sendMessage(message);
    }
}
