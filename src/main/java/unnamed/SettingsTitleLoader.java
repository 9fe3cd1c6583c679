/*
 * A loader that reads a title and its entries from SettingsDataSource in the background. It
 * watches SettingsTitleProvider's URI, including descendant URIs, with the inherited observer.
 */
package unnamed;

import android.content.Context;
import android.content.Loader;

import com.zalrenex.maas360.android.control.Dao.provider.SettingsTitleProvider;

public class SettingsTitleLoader extends ObservingLoader<SettingsData> {
   public SettingsTitleLoader(Context context, SettingsDataSource dataSource) {
      super(context, dataSource);
      this.getContext().getContentResolver().registerContentObserver(SettingsTitleProvider.contentUri, true, this.observer);
   }

   @Override
   public SettingsData loadInBackground() {
      return new SettingsData(this.dataSource.loadTitle(), this.dataSource.loadEntries());
   }

   /**
    * The observer registered in the constructor is removed together with the listener, so after
    * this the loader gets no provider change notifications.
    */
   @Override
   public void unregisterListener(final Loader.OnLoadCompleteListener<SettingsData> listener) {
      super.unregisterListener(listener);
      this.getContext().getContentResolver().unregisterContentObserver(this.observer);
   }
}
