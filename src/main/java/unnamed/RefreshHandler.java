/*
 * Main-thread Handler that turns message codes into SwipeRefreshLayout spinner changes and toasts.
 * The refreshing flag records whether the spinner is on, so that setRefreshLayout can move a
 * running spinner to a new layout.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Handler for refreshing purpose
 */
public class RefreshHandler extends Handler {

    private SwipeRefreshLayout refreshLayout = null;
    private boolean refreshing = false;

    public RefreshHandler(SwipeRefreshLayout swipeRefreshLayout) {
        // The main looper means handleMessage, the view calls and the toasts all run on the UI
        // thread.
        super(Looper.getMainLooper());
        this.refreshLayout = swipeRefreshLayout;
    }

    private void startRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
            // Updated only when a layout exists, so with a null layout the flag is left as it was.
            refreshing = true;
        }
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshing = false;
        }
    }

    /**
     * @param refreshLayout the SwipeRefreshLayout to set
     */
    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        // Saved first because stopRefreshing clears the flag. If the new layout is null, the
        // spinner is not restarted and the flag stays false.
        boolean isRefreshing = refreshing;
        if (refreshing) {
            stopRefreshing();
        }
        this.refreshLayout = refreshLayout;
        if (isRefreshing) {
            startRefreshing();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        final Context context = AppComponent.getServiceLocator().getContext();
        // 99 starts the spinner, and 98 and 100 stop it. 101 stops it and shows a failure toast,
        // while 102 shows a network toast and leaves the spinner as it is. Other codes are
        // ignored.
        switch (msg.what) {
            case 99:
                startRefreshing();
                break;
            case 98:
                stopRefreshing();
                break;
            case 101:
                stopRefreshing();
                Toast.makeText(context,
                        context.getResources().getString(StringResourceIds9.sync_webservice_failure),
                        Toast.LENGTH_SHORT).show();
                break;

            case 102:
                Toast.makeText(context,
                        context.getResources().getString(StringResourceIds9.network_not_available),
                        Toast.LENGTH_SHORT).show();
                break;
            case 100:
                stopRefreshing();
                break;
        }
    }
}
