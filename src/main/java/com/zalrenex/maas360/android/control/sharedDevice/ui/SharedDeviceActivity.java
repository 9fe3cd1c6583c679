/*
 * Base screen for the shared-device flow; it runs only while SharedDeviceUiManager accepts it.
 * onCreate needs the SHARED_DEVICE_EXTRA_UI_RESULT extra and a passing onCheck. Only then does it
 * block back presses and listen for the local FINISH_SHARED_DEVICE_UI broadcast. The
 * ActivityIntent in that extra goes to onResolve from onResume or a later onNewIntent, and
 * resultDelivered stops onResume from resolving it again. A refused resolve finishes the screen.
 * onResult chains to the next screen by passing the result on under the same extra, and onDestroy
 * reports onFinish to the manager and drops the receiver.
 */
package com.zalrenex.maas360.android.control.sharedDevice.ui;

import androidx.activity.OnBackPressedCallback;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ui.AgentBaseActivity;

import unnamed.ActivityIntent;
import unnamed.BaseAlarmReceiver;
import unnamed.FileLogger;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ResultCallbacks;
import unnamed.SharedDeviceUiManager;
import unnamed.SharedDeviceUtils;

public abstract class SharedDeviceActivity extends AgentBaseActivity implements ResultCallbacks {
   private static final String TAG = "a";
   private SharedDeviceActivity.SharedDeviceStatusReceiver statusReceiver;
   /**
    * Set once the manager has accepted a result, so returning to the foreground does not resolve
    * the launch intent a second time.
    */
   private boolean resultDelivered = false;
   // Swallows back presses while the shared device flow is shown.
   OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
      }
   };

   static String getTag() {
      return TAG;
   }

   /**
    * Keeps the delayed post from onResume from finishing a screen that something else has already
    * closed.
    */
   private void finishIfNotFinishing() {
      if (!this.isFinishing()) {
         this.finish();
      }
   }

   @Override
   protected boolean shouldLockOnInteraction() {
      return false;
   }

   @Override
   protected boolean shouldFinishOnShutdown() {
      return false;
   }

   @Override
   public void onDismiss() {
      // alertDialog comes from the base activity; it is closed only if it exists and is showing,
      // and then the screen finishes unless it already is.
      if (this.alertDialog != null && this.alertDialog.isShowing()) {
         this.alertDialog.hide();
         this.alertDialog.dismiss();
      }

      if (!this.isFinishing()) {
         this.finish();
      }

   }

   @Override
   public void onError(String message) {
      // Duration 1 is Toast.LENGTH_LONG.
      Toast.makeText(this, message, 1).show();
   }

   @Override
   public void onResult(ActivityIntent uiResult) {
      // With no component, the result goes nowhere and the screen just finishes. Otherwise the
      // next screen gets the result under the same extra key that its onCreate checks for.
      ComponentName component = uiResult.getComponentName();
      if (component != null) {
         Intent intent = new Intent();
         intent.setComponent(component);
         intent.putExtra("SHARED_DEVICE_EXTRA_UI_RESULT", uiResult);
         this.startActivity(intent);
      }

      // Finishes whether or not a next screen was started.
      this.finish();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A launch without the extra, such as a re-creation by the system, is closed at once.
      if (this.getIntent() != null && this.getIntent().hasExtra("SHARED_DEVICE_EXTRA_UI_RESULT")) {
         // onCheck returning false means the manager already has a screen attached. The receiver
         // and back callback are then never set up, which is why onDestroy tests statusReceiver
         // for null.
         if (!SharedDeviceUiManager.getInstance().onCheck(this)) {
            FileLogger.logErrorMessages(TAG, "Shared device activity class already connected, may have been created by the system, finishing.");
            this.finish();
         } else {
            this.getOnBackPressedDispatcher().addCallback(this, this.backCallback);
            this.statusReceiver = new SharedDeviceActivity.SharedDeviceStatusReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(this.statusReceiver, new IntentFilter("FINISH_SHARED_DEVICE_UI"));
         }
      } else {
         FileLogger.logErrorMessages(TAG, "Shared device activity created without a required intent extra, may have been created by the system, finishing. this=" + this + " intent=" + this.getIntent());
         this.finish();
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The manager is told on every destroy, including screens that finished in onCreate.
      SharedDeviceUiManager.getInstance().onFinish(this);

      // An exception while unregistering is only logged, so it does not break the destroy.
      try {
         if (this.statusReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.statusReceiver);
            this.statusReceiver = null;
         }
      } catch (Exception e) {
         FileLogger.logErrorMessages(TAG, "Exception in unregister shared device receiver");
      }

   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // A new intent without the extra is ignored and leaves resultDelivered unchanged.
      if (intent != null && intent.getExtras() != null) {
         if (intent.getParcelableExtra("SHARED_DEVICE_EXTRA_UI_RESULT") != null) {
            ActivityIntent activityIntent = (ActivityIntent)intent.getParcelableExtra("SHARED_DEVICE_EXTRA_UI_RESULT");
            if (!SharedDeviceUiManager.getInstance().onResolve(this, activityIntent)) {
               this.finish();
               return;
            }

            this.resultDelivered = true;
         }

      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      if (!this.resultDelivered) {
         ActivityIntent uiResult = null;
         if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            uiResult = (ActivityIntent)this.getIntent().getParcelableExtra("SHARED_DEVICE_EXTRA_UI_RESULT");
         }

         if (!SharedDeviceUiManager.getInstance().onResolve(this, uiResult)) {
            final SharedDeviceActivity activity = this;
            (new Handler()).postDelayed(() -> activity.finishIfNotFinishing(), 10L);
            return;
         }

         this.resultDelivered = true;
      }

   }

   private class SharedDeviceStatusReceiver extends BaseAlarmReceiver {
      @Override
      public void handleReceive(Context context, Intent intent) {
         String action = intent.getAction();
         FileLogger.logInfoMessages(SharedDeviceActivity.getTag(), "SharedDeviceStatusReceiver received actions: " + intent.getAction());
         // The finish broadcast is honored only when SharedDeviceUtils reports the state unset;
         // otherwise it is just logged.
         if (SharedDeviceUtils.isStateUnset()) {
            if ("FINISH_SHARED_DEVICE_UI".equals(action)) {
               SharedDeviceActivity.this.finish();
            }

         } else {
            FileLogger.logInfoMessages(SharedDeviceActivity.getTag(), "Shared device process is not cleared");
         }
      }
   }
}
