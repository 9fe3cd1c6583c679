/*
 * Lets the user pick one of three bulk-enrollment modes from a radio group and, on Continue, runs
 * the matching flow. The choice lives in selectedMode, which is saved to and restored from the
 * instance-state bundle so it survives recreation. The QR path starts a scanner for a result,
 * stores the scanned text in the settings store and then opens either BulkEnrollmentActivity or
 * BulkEnrollmentErrorActivity with code 103, depending on AeBulkEnrollment.getStep(). The
 * config-file path first checks read-external-storage permission, and the corp-id path hands off
 * to activation step 5.
 */
package com.zalrenex.maas360.android.control.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.permission.support.AppPermissionActivity;
import com.zalrenex.maas360.android.permission.support.PermissionRequester;

import unnamed.SettingsStore;
import unnamed.R;
import unnamed.ActivationStep;
import unnamed.AeBulkEnrollment;
import unnamed.PermissionCallback;
import unnamed.AppLogger;

/**
 * This activity is used to allow users to select the mode for Bulk Enrollment
 *
 */
public class BulkEnrollmentChoiceActivity extends EnrollmentBaseActivity {

  private static final String logTag = BulkEnrollmentChoiceActivity.class.getSimpleName();

  /**
   * Zero is the default and means nothing is chosen. The mode values 100 to 102 are only compared
   * inside this class, while request codes 1 and 2 tell the two launched screens apart in
   * onActivityResult.
   */
  private static final int INVALID_SELECTION = 0;
  private static final int QR_CODE_SCAN = 100;
  private static final int CONFIG_FILE = 101;
  private static final int CORP_ID = 102;

  private static final int QR_CODE_SCAN_REQ_CODE = 1;
  private static final int PERMISSION_REQUEST_CODE = 2;

  private RadioButton qrCodeRadioButton;
  private RadioButton configFileRadioButton;
  private RadioButton corpIdRadioButton;

  /**
   * Stays at INVALID_SELECTION until a radio button is checked or a saved value is restored in
   * onCreate.
   */
  private int selectedMode = INVALID_SELECTION;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setEnrollmentLayout(R.layout.activity_bulk_enroll_choice);
    setupToolbar(getToolbar());

    if (savedInstanceState != null) {
      // getInt returns 0 when the key is absent, which equals INVALID_SELECTION, so a bundle
      // without the key leaves nothing selected. The key must match the one written in
      // onSaveInstanceState.
      selectedMode = savedInstanceState.getInt("BULK_ENROLLMENT_CHOICE_UI");
    }

    RadioGroup bulkEnrollmentRadioGroup =
        (RadioGroup) findViewById(R.id.bulkEnrollChoiceRadioGroup);
    qrCodeRadioButton = (RadioButton) findViewById(R.id.qrCodeRadioButton);
    configFileRadioButton = (RadioButton) findViewById(R.id.configFileRadioButton);
    corpIdRadioButton = (RadioButton) findViewById(R.id.corpIdRadioButton);
    // The listener reads each button's checked state instead of checkedId. If the group is cleared
    // and no button is checked, selectedMode keeps its previous value.
    bulkEnrollmentRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (qrCodeRadioButton.isChecked()) {
          selectedMode = QR_CODE_SCAN;
        }
        else if (configFileRadioButton.isChecked()) {
          selectedMode = CONFIG_FILE;
        }
        else if (corpIdRadioButton.isChecked()) {
          selectedMode = CORP_ID;
        }
      }
    });

    Button continueButton = (Button) findViewById(R.id.blk_choice_continue_btn);
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Hides the Soft keyboard if any currently
        // being shown on the screen
        InputMethodManager imm =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before either the error message appears or another screen opens.
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Pressing Continue with no choice shows an error and stays on this screen.
        if (selectedMode == INVALID_SELECTION) {
          showErrorMessage(getString(R.string.no_choice_selected_error));
        }
        else {
          AppLogger.debug(logTag, "Selected mode for Bulk Enrollment " + selectedMode);
          handleSelectedMode(selectedMode);
        }
      }
    });
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("BULK_ENROLLMENT_CHOICE_UI", selectedMode);
  }

  /**
   * Only the three mode constants do anything. Any other value falls through the switch silently.
   */
  private void handleSelectedMode(int selectedMode) {
    switch (selectedMode) {
      case QR_CODE_SCAN:
        startQrCodeScan();
        break;
      case CONFIG_FILE:
        startConfigFileFlow();
        break;
      case CORP_ID:
        startRegularEnrollment();
        break;
    }
  }

  private void startQrCodeScan() {
    AppLogger.debug(logTag, "QR Code selected for Bulk Enrollment");
    // Started for a result so the scanned data comes back to onActivityResult under
    // QR_CODE_SCAN_REQ_CODE.
    Intent preScanStepIntent = new Intent(this, MaaS360QRCodeScanner.class);
    startActivityForResult(preScanStepIntent, QR_CODE_SCAN_REQ_CODE);
  }

  private void startConfigFileFlow() {
    AppLogger.debug(logTag, "Config File selected for Bulk Enrollment");

    // If the permission is already granted the flow goes straight to bulk enrollment. Otherwise
    // AppPermissionActivity is launched, and its result arrives under PERMISSION_REQUEST_CODE.
    if (!PermissionRequester.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

      AppLogger.debug(logTag, "Storage permission is not granted for bulk enrollment.");
      Intent storagePermissionIntent =
          PermissionRequester.createPermissionIntent(getApplicationContext(),
              AppPermissionActivity.class, 7,
              Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionCallback());

      // On an OK result with data, onActivityResult finishes this screen; it does not call
      // startBulkEnrollment.
      startActivityForResult(storagePermissionIntent, PERMISSION_REQUEST_CODE);
    }
    else {
      startBulkEnrollment();
    }
  }

  private void startBulkEnrollment() {
    AppLogger.debug(logTag, "Storage permission is available. Starting Bulk Enrollment Activity");
    Intent preScanStepIntent = new Intent(this, BulkEnrollmentActivity.class);
    startActivity(preScanStepIntent);
    // Finishing removes the choice screen, so Back from the next screen does not return here.
    finish();
  }

  private void startRegularEnrollment() {
    AppLogger.debug(logTag, "Moving to regular enrollment flow");
    goToActivationStep(5);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    AppLogger.debug(logTag, "onActivityResult. RequestCode " + requestCode, " ResultCode: "
        + resultCode);
    // The QR check and the permission check below run one after the other on every result. A
    // result for one request code therefore also reaches the else branch of the other check and
    // writes its error log line.
    if (QR_CODE_SCAN_REQ_CODE == requestCode && resultCode == Activity.RESULT_OK) {
      if (data == null) {
        // An OK result that carries no data is handled as a Back press.
        super.onBackPressed();
      }
      else {
        handleQrCodeResult(data);
      }
    }
    else {
      AppLogger.error(logTag, "Error in receiving result for Bulk QR code");
    }

    if (PERMISSION_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
      if (data == null) {
        super.onBackPressed();
      }
      else {
        finish();
      }
    }
    else {
      AppLogger.error(logTag, "Error in permission result for Bulk config file");
    }
  }

  private void handleQrCodeResult(Intent data) {

    // The string form of the returned data URI is taken as the configuration payload. It is stored
    // before success is checked.
    String res = data.getData().toString();
    AppLogger.info(logTag, "XML from QR code is:" + res);
    SettingsStore settingStore = ControlApplication.getInstance().getStoreProvider().getSettingsStore();
    settingStore.put("bulk.enrollment.qr.configData", res);

    boolean isSuccess = false;
    // Success is judged from the step reported by AeBulkEnrollment after the store, not from the
    // payload itself. A null step counts as failure.
    ActivationStep step = AeBulkEnrollment.getStep();
    if (step != null && step.isSuccess()) {
      isSuccess = true;
    }

    if (isSuccess) {
      AppLogger.info(logTag, "Inserted QR code XML in db");
      startBulkEnrollment();
    }
    else {
      AppLogger.error(logTag, "Error in parsing QR Code");
      // On failure the stored payload is removed so a later run does not pick it up. The error
      // screen maps code 103 to its invalid-QR message.
      settingStore.remove("bulk.enrollment.qr.configData");
      Intent errorIntent = new Intent(this, BulkEnrollmentErrorActivity.class);
      errorIntent.putExtra("errorCode", 103);
      startActivity(errorIntent);
      finish();
    }
  }
}
