/*
 * Obtains a session token from an external remote-access service by binding to a fixed component
 * and blocking the caller until the connection callback reports back or 35 seconds pass.
 * fetchSessionToken calls bindAndWait, which creates a fresh one-count latch before binding.
 * onServiceConnected performs the remote calls on a new thread and counts the latch down on each
 * handled outcome: null interface, permission granted, permission refused or an exception. The
 * token is read only when the service's permission check passes for the stored uid and package
 * name; otherwise the field keeps its previous value, initially empty.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TeamViewerKeyFetcher {

  private static final String LOG_TAG = "zo6";

  private String sessionToken = "";
  private Context context;
  private int uid;
  private String packageName;
  /**
   * Replaced on every bindAndWait; the callback thread counts down whichever latch is current when
   * it runs.
   */
  private CountDownLatch countDownLatch;

  TeamViewerKeyFetcher(Context context, int uid, String packageName) {
    this.context = context;
    this.uid = uid;
    this.packageName = packageName;
  }

  /**
   * Synchronized on the instance, so a second concurrent fetch waits and cannot replace the latch
   * while the first is still waiting.
   */
  private synchronized void bindAndWait() {
    countDownLatch = new CountDownLatch(1);
    Intent intent = new Intent();
    intent.setComponent(
        new ComponentName(
            "com.teamviewer.host.market",
            "com.teamviewer.host.services.RemoteAccessApiService"));
    IntentScheduler.bindServiceSafely(context, intent, serviceConnection, Context.BIND_AUTO_CREATE);
    try {
      // The await result is not checked, so a timeout falls through with the token unchanged, and
      // an interruption is only logged.
      countDownLatch.await(35, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      FileLogger.logErrorWithDetails(LOG_TAG, e, "TV: An error occurred during the call");
    }
  }

  public String fetchSessionToken() {
    bindAndWait();
    if (!TextUtils.isEmpty(sessionToken))
      FileLogger.logInfoMessages(LOG_TAG, "TV: Obtained info From Team Viewer App !!!!!!");
    else FileLogger.logErrorMessages(LOG_TAG, "TV: Error. No info From Team Viewer App");
    // Returns an empty string when no token was ever granted.
    return sessionToken;
  }

  private ServiceConnection serviceConnection =
      new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

          // The binder calls run on a new thread rather than inside the connection callback
          // itself.
          new Thread(
                  () -> {
                    try {
                      // asInterface returns null for a null binder, which the following check
                      // turns into an early release of the waiting caller.
                      RemoteAccessApi remoteAccessApi = RemoteAccessApi.Stub.asInterface(service);

                      if (remoteAccessApi == null) {
                        FileLogger.logWarningMessages(
                            LOG_TAG, "TV: Command failed to execute and shouldn't retry");
                        countDownLatch.countDown();
                        return;
                      }

                      boolean p = remoteAccessApi.checkPermission(uid, packageName);
                      if (p) {
                        sessionToken = remoteAccessApi.getSessionToken();
                        FileLogger.logInfoMessages(
                            LOG_TAG, "TV: Version is : " + remoteAccessApi.getVersion());
                        countDownLatch.countDown();
                      } else {
                        FileLogger.logErrorMessages(
                            LOG_TAG, "TV: APP is not verified for the unattended access");
                        countDownLatch.countDown();
                      }
                    } catch (RemoteException re) {
                      FileLogger.logErrorWithDetails(
                          LOG_TAG, re, "TV: Remote Exception while getting keys");
                      countDownLatch.countDown();
                    } catch (Exception e) {
                      FileLogger.logErrorWithDetails(LOG_TAG, e, "TV: Exception while getting keys");
                      countDownLatch.countDown();
                    }
                  })
              .start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
          // Disconnection only logs; it neither releases the latch nor clears the token.
          FileLogger.logInfoMessages(LOG_TAG, "TV: Disconnected...");
        }
      };
}
