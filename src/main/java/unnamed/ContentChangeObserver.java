/*
 * Forwards each content-change notification to its ContentWatcher by calling onContentChanged. The
 * handler argument is not passed on, because the superclass receives null.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

final class ContentChangeObserver extends ContentObserver {
    final ContentWatcher delegate;

    ContentChangeObserver(ContentWatcher watcher, Handler handler) {
        super(null);
        this.delegate = watcher;
    }

    @Override
    public final void onChange(boolean z) {
        this.delegate.onContentChanged();
    }
}
