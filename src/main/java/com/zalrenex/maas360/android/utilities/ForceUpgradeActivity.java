/*
 * Shows an upgrade prompt with a button that opens this app's store listing. The HTML message
 * arrives Base64-encoded in the launching intent. When cancelling is allowed, a spinner also lets
 * the user postpone the next prompt. onCreate wires the views and then calls applyIntentExtras,
 * which onNewIntent repeats for a later intent, so allowCancel and pureSoftBlockMode follow the
 * latest intent. A spinner choice stores the postpone interval, the current time and the
 * soft-block flag in shared preferences. Any choice other than the first also broadcasts a cancel
 * action to this package and closes the screen, as back navigation does while cancelling is
 * allowed.
 */
package com.zalrenex.maas360.android.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.io.UnsupportedEncodingException;

import unnamed.FileLogger;
import unnamed.LayoutIds;
import unnamed.PostponeOptions;
import unnamed.AppStringIds;
import unnamed.UtilsViewIds;

public class ForceUpgradeActivity extends Activity {

  private static final String tag = ForceUpgradeActivity.class.getSimpleName();

  /**
   * Millisecond delays used in soft-block mode, indexed by spinner position: 0 maps to -1 and 1,
   * 2, 3 map to one, three and seven days. For example, position 2 gives 3 × 86,400,000 =
   * 259,200,000 ms. Positions must stay below 4.
   */
  private static long[] dayIntervals = { -1, 24 * 60 * 60 * 1000, 3 * 24 * 60 * 60 * 1000,
      7 * 24 * 60 * 60 * 1000 };

  /**
   * Millisecond delays used outside soft-block mode: position 0 maps to -1 and 1, 2, 3 map to 3, 6
   * and 12 hours. For example, position 1 gives 10,800,000 ms.
   */
  private static long[] hourIntervals = { -1, 3 * 60 * 60 * 1000, 6 * 60 * 60 * 1000,
      12 * 60 * 60 * 1000 };

  /**
   * When false, the spinner is hidden and both back paths do nothing, so the user stays on this
   * screen. It is overwritten from the ALLOW_CANCEL extra.
   */
  private boolean allowCancel = true;

  private boolean pureSoftBlockMode = false;

  private WebView messageWebView;

  private Button playStoreButton;

  private Spinner promptSpinner;

  private boolean showSpinner = false;


  /**
   * setPackage limits delivery to receivers inside this app's own package.
   */
  private void sendCancelBroadcast() {
    final Intent cancelIntent = new Intent("FORCE_UPGRADE_DIALOG_CANCEL_ACTION");
    cancelIntent.setPackage(this.getPackageName());
    this.sendBroadcast(cancelIntent);
  }

  /**
   * Opens the listing through a market URI for this app's own package. If no installed app handles
   * that URI, it logs, shows a toast and sets allowCancel to true.
   */
  private void openPlayStore() {
    String appPackageName = this.getApplication().getPackageName();
    Intent launchIntent = new Intent(Intent.ACTION_VIEW);
    launchIntent.setData(Uri.parse("market://details?id=" + appPackageName));
    launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    try {
      startActivity(launchIntent);
    } catch (ActivityNotFoundException e) {
      FileLogger.logErrorMessages(tag, "Market App not found.");
      Toast.makeText(this, AppStringIds.playstore_not_available, Toast.LENGTH_LONG).show();
      allowCancel = true;
      return;
    }
  }

  private void restoreSpinnerVisibility(Bundle savedInstanceState) {
    showSpinner = savedInstanceState.getBoolean("SHOW_SPINNER");
    if (showSpinner) {
      promptSpinner.setVisibility(View.VISIBLE);
    } else {
      promptSpinner.setVisibility(View.GONE);
    }
  }

  /**
   * Writes the interval, the view time and the soft-block flag in one synchronous commit. A value
   * of -1 in both longs records that no postpone was chosen.
   */
  private void savePromptState(long nextPromptInterval, long lastViewedForcedUpgradeActivity) {
    SharedPreferences prefs =
        this
            .getSharedPreferences("com.zalrenex.maas360.android.FORCE_UPGRADE_SHARED_PREF", 0);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong("LAST_VIEWED_FORCED_UPGRADE_ACTIVITY", lastViewedForcedUpgradeActivity);
    editor.putLong("NEXT_PROMPT_INTERVAL", nextPromptInterval);
    editor.putBoolean("PURE_SOFT_BLOCK_MODE", pureSoftBlockMode);
    editor.commit();
  }

  private void applyIntentExtras(Intent intent) {
    allowCancel = intent.getBooleanExtra("ALLOW_CANCEL", true);
    pureSoftBlockMode = intent.getBooleanExtra("PURE_SOFT_BLOCK_MODE", false);
    String encodedMsg = intent.getStringExtra("UPGRADE_MSG");
    String msg = "";
    // Decoding uses default Base64 flags and UTF-8. Any failure is logged and leaves msg empty, so
    // the fallback text below is used.
    if (!TextUtils.isEmpty(encodedMsg)) {
      try {
        msg = new String(Base64.decode(encodedMsg, 0), "UTF-8");
      } catch (UnsupportedEncodingException e) {
        FileLogger.logError(tag, e);
      } catch (Exception e) {
        FileLogger.logError(tag, e);
      }
    }

    if (TextUtils.isEmpty(msg)) {
      // The fallback is a bold line: the upgrade text when cancelling is allowed, otherwise the
      // blocked-until-upgrade text.
      msg =
          "<Html><Body><p><br><br><br><b>"
              + (allowCancel ? this.getString(AppStringIds.upgrade_app_text) : this
                  .getString(AppStringIds.block_app_to_upgrade)) + "</b></p></Body></Html>";
    }

    messageWebView.loadDataWithBaseURL(null, msg, "text/html", null, null);

    // Soft-block mode offers postponement in days and the other mode in hours. These option lists
    // pair with dayIntervals and hourIntervals by position.
    if (allowCancel) {
      promptSpinner.setVisibility(View.VISIBLE);
      if (pureSoftBlockMode) {
        ArrayAdapter<String> adapter =
            new ArrayAdapter<String>(this, LayoutIds.utils_spinner_layout, this.getResources()
                .getStringArray(PostponeOptions.postpone_prompt_by_days_options));
        promptSpinner.setAdapter(adapter);
      } else {
        ArrayAdapter<String> adapter =
            new ArrayAdapter<String>(this, LayoutIds.utils_spinner_layout, this.getResources()
                .getStringArray(PostponeOptions.postpone_prompt_by_hours_options));
        promptSpinner.setAdapter(adapter);
      }
    } else {
      promptSpinner.setVisibility(View.GONE);
    }
  }

  /**
   * Spinner reports its initial selection too, so opening the screen normally saves position 0's
   * -1 with the current time. In hours mode, for example, picking position 1 saves 10,800,000 and
   * the current time and then closes the screen.
   */
  private class PromptSelectionListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      if (pureSoftBlockMode) {
        // schedule next prompt after N days
        savePromptState(dayIntervals[position], System.currentTimeMillis());
      } else {
        savePromptState(hourIntervals[position], System.currentTimeMillis());
      }

      if (position != 0) { // cancel the activity if position is not 0
        sendCancelBroadcast();
        ForceUpgradeActivity.this.finish();
      }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
      // Clears the stored postpone by writing -1 for both the interval and the view time.
      savePromptState(-1, -1);
    }
  }

  @Override
  public void onBackPressed() {
    // The cancel broadcast is sent only when the screen is actually allowed to close.
    if (allowCancel) {
      super.onBackPressed();
      sendCancelBroadcast();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.force_upgrade_activity_layout);
    setTitle(AppStringIds.force_upgrade_heading);

    messageWebView = (WebView) findViewById(UtilsViewIds.upgrade_msg_webview);

    this.setFinishOnTouchOutside(false);

    playStoreButton = (Button) findViewById(UtilsViewIds.go_to_playstore_link);
    playStoreButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openPlayStore();
      }
    });


    promptSpinner = (Spinner) findViewById(UtilsViewIds.prompt_after_days_spinner);
    promptSpinner.setOnItemSelectedListener(new PromptSelectionListener());

    if (savedInstanceState != null) {
      // The restored visibility can be replaced immediately, because applyIntentExtras runs next
      // and sets the spinner's visibility from the intent.
      restoreSpinnerVisibility(savedInstanceState);
    }

    applyIntentExtras(getIntent());
    // On API 33 and later, back gestures go through this dispatcher callback instead of
    // onBackPressed.
    if (Build.VERSION.SDK_INT >= 33) {
      getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
          OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
    }
  }

  /**
   * Mirrors onBackPressed: it closes the screen and broadcasts cancel only while allowCancel is
   * true.
   */
  private final OnBackInvokedCallback backCallback = new OnBackInvokedCallback() {

    @Override
    public void onBackInvoked() {

      if (allowCancel) {
        ForceUpgradeActivity.this.finish();
        sendCancelBroadcast();
      }
    }
  };

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes getIntent return this newest intent.
    setIntent(intent);
    applyIntentExtras(intent);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putBoolean("SHOW_SPINNER", showSpinner);
    super.onSaveInstanceState(outState);
  }

}
