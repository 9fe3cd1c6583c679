/*
 * Handler that, for message code 1, checks API availability against the application context and
 * shows an error notification when the resulting status is resolvable. Any other code is logged
 * and ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

@SuppressLint("HandlerLeak")
final class PlayServicesHandler extends MainLooperHandler {
   final ApiAvailability availability;
   private final Context appContext;

   public PlayServicesHandler(ApiAvailability googleApiAvailability, Context context) {
      // Uses the constructing thread's looper and falls back to the main looper when that thread
      // has none, because a Handler needs a looper.
      super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
      this.availability = googleApiAvailability;
      this.appContext = context.getApplicationContext();
   }

   @Override
   public final void handleMessage(Message message) {
      int what = message.what;
      if (what != 1) {
         Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + what);
      } else {
         ApiAvailability currentAvailability = availability;
         Context context = appContext;
         int status = currentAvailability.checkAvailability(context);
         if (availability.isResolvableError(status)) {
            availability.showErrorNotification(appContext, status);
         }
      }
   }
}
