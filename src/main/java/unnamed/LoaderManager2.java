/*
 * An abstract loader manager whose callbacks create, finish and reset a DataLoader. getInstance
 * builds a DefaultLoaderManager from an owner that must be both an xq3 and a ViewModelStoreHolder,
 * passing it that owner's view model store.
 */
package unnamed;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager2 {

    public interface LoaderCallbacks<D> {
        void onLoadFinished(DataLoader<D> loader, D d);

        DataLoader<D> onCreateLoader(int i, Bundle bundle);

        void onLoaderReset(DataLoader<D> loader);
    }

    public static <T extends xq3 & ViewModelStoreHolder> LoaderManager2 getInstance(T t) {
        return new DefaultLoaderManager(t, ((ViewModelStoreHolder) t).getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);

    public abstract <D> DataLoader<D> initLoader(int i, Bundle bundle, LoaderCallbacks<D> loaderCallbacks);

    public abstract void destroy();
}
