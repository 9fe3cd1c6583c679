/*
 * Reads string values from the Gservices content provider through a lazily created process-wide
 * singleton. getInstance builds a reader bound to the context, with a change observer registered
 * on the provider URI, only when the read permission check returns 0; otherwise it builds an empty
 * reader whose getValue always returns null. resetInstance unregisters that observer and drops the
 * singleton, so the next getInstance checks permission again.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.util.Log;

import javax.annotation.Nullable;

final class GservicesValueReader implements GservicesReader {
   private static GservicesValueReader instance;
   @Nullable
   private final Context context;
   @Nullable
   private final ContentObserver observer;

   private GservicesValueReader() {
      this.context = null;
      this.observer = null;
   }

   private GservicesValueReader(Context context) {
      this.context = context;
      this.observer = new ChangeObserver(this, null);
      context.getContentResolver().registerContentObserver(GservicesQuery.CONTENT_URI, true, this.observer);
   }

   static GservicesValueReader getInstance(Context context) {
      GservicesValueReader reader;
      synchronized (GservicesValueReader.class) {
         if (instance == null) {
            instance = PermissionChecker.checkSelfPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0
                  ? new GservicesValueReader(context) : new GservicesValueReader();
         }
         reader = instance;
      }
      return reader;
   }

   static synchronized void resetInstance() {
      GservicesValueReader current = instance;
      if (current != null) {
         Context context = current.context;
         if (context != null && current.observer != null) {
            context.getContentResolver().unregisterContentObserver(instance.observer);
         }
      }
      instance = null;
   }

   @Override
   @Nullable
   public final String getValue(String key) {
      Context context = this.context;
      // Reads are skipped while ProviderGuard reports the context blocked and run inside
      // StrictModeGservice; the three listed runtime failures are logged and turned into null.
      if (context != null && !ProviderGuard.isBlocked(context)) {
         try {
            return (String) StrictModeGservice.execute(() -> GservicesQuery.getString(this.context.getContentResolver(), key, null));
         } catch (IllegalStateException | SecurityException | NullPointerException e) {
            Log.e("GservicesLoader", "Unable to read GServices for: ".concat(String.valueOf(key)), e);
            return null;
         }
      }
      return null;
   }
}
