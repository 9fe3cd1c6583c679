package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

/**
 * Starts an IntentSender for a result.
 */
public interface IntentSenderLauncher {
  /** see Activity.startIntentSenderForResult **/
  void launch(
      IntentSender intentSender,
      int requestCode,
      Intent fillInIntent,
      int flagsMask,
      int flagsValues,
      int extraFlags,
      Bundle options)
      throws IntentSender.SendIntentException;
}
