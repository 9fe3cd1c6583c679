/*
 * A content observer whose every change notification invalidates all PhenotypeFlag values through
 * PhenotypeFlag.invalidateAll.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

final class ChangeObserver extends ContentObserver {
   ChangeObserver(GservicesValueReader reader, Handler handler) {
      super((Handler)null);
   }

   @Override
   public final void onChange(boolean selfChange) {
      PhenotypeFlag.invalidateAll();
   }
}
