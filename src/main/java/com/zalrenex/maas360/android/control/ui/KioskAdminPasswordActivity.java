/*
 * Shows a non-cancelable admin password dialog and reports the outcome through numeric activity
 * results. performCreate returns early when no kiosk policy exists (result 3 or 8) or when the
 * device is not compliant (result 4). It also returns early when launched with the
 * WAITING_TO_DISABLE_KIOSK action: RESULT_OK if a correct password was entered under five minutes
 * earlier, otherwise cancelled. A correct password stores the current elapsed time for that later
 * check and returns 5, while three failures without a success in between return 3. onDestroy and
 * the cancel button persist the failure count as a profile value.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.Analytics;
import unnamed.AppPackageHelper;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.InstallConfig;
import unnamed.KioskUtils2;
import unnamed.LayoutResources;
import unnamed.ServiceLocator2;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

public class KioskAdminPasswordActivity extends AuthGuardActivity implements View.OnClickListener
{
  private static final String TAG = KioskAdminPasswordActivity.class.getSimpleName();

  private Dialog dialog;
  private TextView errorText;
  private EditText passwordField;

  /**
   * Restored from the profile in performCreate, so failures add up across dialog sessions until a
   * success or a lockout resets the count.
   */
  private int failedAttempts = 0;

  private PasswordTextWatcher passwordWatcher;

  @Override
  public void performCreate(Bundle savedInstanceState)
  {
    super.performCreate(savedInstanceState);
    if (checkStartupState(savedInstanceState))
    {
      setResult(Activity.RESULT_CANCELED);
      finish();
      return;
    }

    InstallConfig kioskModeProperty = KioskUtils2.getInstance().getKioskModePolicy();
    if (kioskModeProperty == null)
    {
      // With no kiosk policy, result 3 tells the caller to disable its logoff button and result 8
      // tells it to wait, as the log messages state.
      if(ServiceLocator2.getInstance().createPolicyHelper().shouldDisableLogoff())
      {
        FileLogger.logInfoMessages(TAG, "Kiosk Policy is null,telling Kiosk to disable logoff button");
        setResult(3);
      }
      else
      {
        FileLogger.logInfoMessages(TAG, "Kiosk Policy is null,telling Kiosk to wait");
        setResult(8);
      }
      finish();
      return;
    }

    String action = getIntent().getAction();
    if (!TextUtils.isEmpty(action) && "com.zalrenex.maas360.android.control.kiosk.WAITING_TO_DISABLE_KIOSK".equalsIgnoreCase(action))
    {
      // Holds the elapsed-realtime timestamp that onClick saves after a correct password.
      double timeRequested = DeviceUtils2.getDoubleProfileValue("WAITING_TO_DISABLE_KIOSK");
      // Any value other than this one is taken as a stored timestamp; this one leads to
      // cancellation.
      if (timeRequested == -1.111111111E9)
      {
        setResult(Activity.RESULT_CANCELED);
        finish();
        return;
      }
      else if ((SystemClock.elapsedRealtime() - timeRequested) < (5 * 60 * 1000))
      {
        // Reached when fewer than 5 * 60 * 1000 = 300000 ms have passed. For example, a stamp of
        // 1,000,000 checked at 1,200,000 gives 200,000, which is inside the window. Deleting the
        // stamp means it can be used only once.
        DeviceUtils2.deleteProfileValue("WAITING_TO_DISABLE_KIOSK");
        Analytics.trackEvent("EXIT_KIOSK_VIA_PASSWORD");
        setResult(Activity.RESULT_OK);
        finish();
        return;
      }
      else
      {
        // > 5 minutes have elapsed.
        setResult(Activity.RESULT_CANCELED);
        finish();
        return;
      }
    }

    if (!ControlApplication.getInstance().isDeviceCompliant())
    {
      setResult(4);
      finish();
      return;
    }

    passwordWatcher = new PasswordTextWatcher();

    dialog = new Dialog(this);
    dialog.setContentView(LayoutResources.kiosk_admin_password);
    dialog.setCancelable(false);
    dialog.show();

    errorText = (TextView) dialog.findViewById(ViewIds4.kiosk_admin_password_error_text);
    passwordField = (EditText) dialog.findViewById(ViewIds4.kiosk_admin_password_passowrd);
    Button submitBtn = (Button) dialog.findViewById(ViewIds4.kiosk_admin_password_submit_button);
    Button cancelBtn = (Button) dialog.findViewById(ViewIds4.kiosk_admin_password_cancel_button);

    submitBtn.setOnClickListener(this);
    cancelBtn.setOnClickListener(this);

    // Any value other than this one is taken as the saved failure count.
    int failedAttemptsTillNowinCurSession = DeviceUtils2.getIntProfileValue("KIOSK_ADMIN_PASSCODE_FAILED_ATTEMTS");
    if (failedAttemptsTillNowinCurSession != -1111111111)
    {
      failedAttempts = failedAttemptsTillNowinCurSession;
    }

    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
  }

  private boolean checkPasscode(String password)
  {
    InstallConfig kioskModeProp = KioskUtils2.getInstance().getKioskModePolicy();
    if (kioskModeProp == null)
    {
      FileLogger.logDebugMessages(TAG, "Kiosk Mode Policy is empty/null.");
      return false;
    }

    boolean enabled = kioskModeProp.isSupported();
    // The policy must be supported, and the entry must match its getServerUrl value exactly,
    // including case.
    return (enabled && password.equals((kioskModeProp.getServerUrl())));
  }

  @Override
  protected void onDestroy()
  {
    DeviceUtils2.saveIntProfileValue("KIOSK_ADMIN_PASSCODE_FAILED_ATTEMTS", failedAttempts);
    if (dialog != null)
    {
      dialog.dismiss();
      dialog = null;
    }
    super.onDestroy();
  }

  @Override
  protected boolean requiresCallerAuth()
  {
    return true;
  }

  /**
   * Accepts a caller only when AppPackageHelper classes its package as launcher or kiosk and the
   * kiosk version is not above 5.65. A null intent or any other caller is refused.
   */
  @Override
  protected boolean checkStartupState(Bundle savedInstanceState)
  {
    if (getIntent() == null)
    {
      FileLogger.logWarningMessages(TAG, "No intent specified in the activity");
      return false;
    }
    
    String callingPackage = null;
    if (getCallingActivity() != null)
    {
      callingPackage = getCallingActivity().getPackageName();
    }

    if (callingPackage != null && AppPackageHelper.isLauncherOrKioskPackage(callingPackage, getPackageName()))
    {
      if (ServiceLocator2.getInstance().createPolicyHelper().isKioskVersionAbove565())
      {
        FileLogger.logWarningMessages(TAG, "Kiosk version is more than 5.65. Un-expected for this activity");
        return false;
      }
      
      return true;
    }
    else
    {
      FileLogger.logWarningMessages(TAG, "Calling app is not authorized.");
      return false;
    }
  }

  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    if (id == ViewIds4.kiosk_admin_password_submit_button)
    {
      String password = passwordField.getText().toString();
      if (TextUtils.isEmpty(password))
      {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(getString(StringResourceIds2.kiosk_admin_empty_passcode));
        // Removing the watcher before adding it keeps only one registered, however many errors are
        // shown.
        passwordField.removeTextChangedListener(passwordWatcher);
        passwordField.addTextChangedListener(passwordWatcher);
        return;
      }

      if (checkPasscode(password))
      {
        failedAttempts = 0;
        // Stamped with elapsed realtime so a later WAITING_TO_DISABLE_KIOSK launch can measure the
        // five-minute window.
        DeviceUtils2.saveDoubleProfileValue("WAITING_TO_DISABLE_KIOSK",
            SystemClock.elapsedRealtime());
        setResult(5);
        finish();
      }
      else
      {
        passwordField.setText("");
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(getString(StringResourceIds2.kiosk_admin_passcode_error_text));
        passwordField.removeTextChangedListener(passwordWatcher);
        passwordField.addTextChangedListener(passwordWatcher);

        failedAttempts++;
        // For example, a restored count of 2 plus this failure reaches 3, so the count resets and
        // result 3 is returned.
        if (failedAttempts >= 3)
        {
          failedAttempts = 0;
          setResult(3);
          finish();
        }
      }
    }
    else if (id == ViewIds4.kiosk_admin_password_cancel_button)
    {
      // Leaves with no explicit result after saving the count; onDestroy saves it again.
      DeviceUtils2.saveIntProfileValue("KIOSK_ADMIN_PASSCODE_FAILED_ATTEMTS", failedAttempts);
      if (dialog != null)
      {
        dialog.dismiss();
        dialog = null;
      }
      finish();
    }
  }

  /**
   * Hides the error on the first edit after it is shown, then unregisters itself, so later typing
   * does nothing until onClick adds it again.
   */
  private class PasswordTextWatcher implements TextWatcher
  {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
      errorText.setText("");
      errorText.setVisibility(View.GONE);
      passwordField.removeTextChangedListener(passwordWatcher);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

  }

}
