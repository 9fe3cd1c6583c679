package unnamed;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * An abstract {@link AsyncTaskLoader} which facilitates monitoring of a local content provider.
 */
public abstract class ObservingLoader<T> extends AsyncTaskLoader<T> {

    protected T lastResult;

    protected SettingsDataSource dataSource;

    protected ObservingLoader<T>.ContentChangeObserver observer = null;

    public ObservingLoader(Context context, SettingsDataSource dataSource) {
        super(context);
        this.dataSource = dataSource;
        this.observer = new ContentChangeObserver();
    }

    /**
     * Releases a result that is no longer needed. Does nothing by default.
     */
    protected void releaseResult(T data) {
    }

    @Override
    public void deliverResult(T data) {
        if (isReset()) {
            // The loader was reset, so the result is not needed.
            releaseResult(data);
            return;
        }
        // The result is cached before delivery so onStartLoading can redeliver it after a restart.
        T oldData = this.lastResult;
        this.lastResult = data;

        if (isStarted()) {
            super.deliverResult(data);
        }

        // The previous result is released only after the new one is in place. It is not released
        // when the same object is delivered again.
        if (oldData != null && oldData != data) {
            releaseResult(oldData);
        }
    }

    @Override
    public void onCanceled(T data) {
        super.onCanceled(data);
        // At this point we can release the resources associated with 'data' if needed.
        releaseResult(data);
    }

    @Override
    protected void onStartLoading() {
        // The cached result is shown at once. A reload still follows if the content changed while
        // stopped.
        if (lastResult != null) {
            deliverResult(lastResult);
        }

        // load if the content changed or nothing has been loaded yet
        if (takeContentChanged() || lastResult == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Stopping cancels a running load but keeps lastResult for the next start.
        cancelLoad();
    }

    /**
     * Forwards content change notifications to this loader.
     */
    public final class ContentChangeObserver extends ContentObserver {
        public ContentChangeObserver() {
            super(new Handler());
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Changes made by this app itself also trigger a reload.
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            onContentChanged();
        }
    }
}
