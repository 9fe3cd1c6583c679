/*
 * Loads out-of-compliance parameters from the data source on a background thread. The constructor
 * registers the inherited observer on the provider's content URI, including descendant URIs, and
 * that observer is removed again when a listener is unregistered.
 */
package unnamed;

import android.content.Context;
import android.content.Loader;

import com.zalrenex.maas360.android.control.Dao.provider.SettingsOutOfComplianceProvider;

public class SettingsComplianceLoader extends ObservingLoader<OocUiParamList> {

    public SettingsComplianceLoader(Context context, SettingsDataSource dataSource) {
        super(context, dataSource);
        getContext().getContentResolver().registerContentObserver(SettingsOutOfComplianceProvider.contentUri,
                true, observer);
    }

    @Override
    public OocUiParamList loadInBackground() {
        return dataSource.loadParams();
    }

    @Override
    public void unregisterListener(Loader.OnLoadCompleteListener<OocUiParamList> listener) {
        super.unregisterListener(listener);
        getContext().getContentResolver().unregisterContentObserver(observer);
    }
}
