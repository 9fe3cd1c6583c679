/*
 * Runs a QR code scanner and reports the outcome as a RESULT string, adding QR_CODE on success,
 * sent with the code array {15, 605}. onCreate adds a QRCodeScannerView to the container. onResume
 * starts the scanner when camera permission is held; otherwise it launches a permission screen
 * whose listener starts the scanner or reports denial. onPause stops the camera. Back and the
 * cancel button share one handler that reports RESULT_CANCELLED. The results sent are
 * RESULT_SUCCESS, RESULT_FAILED, RESULT_CANCELLED and RESULT_PERMISSION_DENIED.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.ActionHandler;
import unnamed.EnrollmentErrorHelper;
import unnamed.EnrollmentQRCodeScanningBinding;
import unnamed.EnrollmentUtils;
import unnamed.FileLogger;
import unnamed.PermissionHelper;
import unnamed.PermissionIntentHelper;
import unnamed.QRCodeScannerView;
import unnamed.ScanResult2;
import unnamed.SerializableState;
import unnamed.StringResourceIds;

public class EnrollmentQRCodeScanningActivity extends BaseEnrollmentActivity
        implements QRCodeScannerView.ResultListener {

    private static final String TAG = EnrollmentQRCodeScanningActivity.class
            .getSimpleName();

    /**
     * Logs and reports RESULT_CANCELLED. The cancel button and a permission refusal that was not a
     * user click call this handler directly, so those paths send the same bundle.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            FileLogger.logWarningMessages(TAG, "QR Code scanning cancelled by user");
            Bundle data = new Bundle();
            data.putString("RESULT", "RESULT_CANCELLED");
            EnrollmentUtils.sendEnrollmentData(data, new int[] {
                    15,
                    605
            });
        }
    };

    private QRCodeScannerView scannerView;

    private EnrollmentQRCodeScanningBinding binding;

    private void onCancelClicked(View v) {
        backPressedCallback.handleOnBackPressed();
    }

    private void startScanner() {
        // This activity is registered as the result handler before the camera starts, so the first
        // scan is delivered here.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onScanResult(ScanResult2 result) {
        // Success needs a non-null result with non-empty text; anything else reports RESULT_FAILED
        // without a QR_CODE entry.
        if (result != null && !TextUtils.isEmpty(result.getText())) {
            FileLogger.logInfoMessages(TAG, "Result received from QR Code scanning ");
            FileLogger.logDebugMessages(TAG, "QR Code Result ", result.getText());
            Bundle data = new Bundle();
            data.putString("RESULT", "RESULT_SUCCESS");
            data.putString("QR_CODE", result.getText());
            EnrollmentUtils.sendEnrollmentData(data, new int[] {
                    15,
                    605
            });
        } else {
            FileLogger.logErrorMessages(TAG,
                    "Error in Result Scanning, result was null or result text was empty");
            Bundle data = new Bundle();
            data.putString("RESULT", "RESULT_FAILED");
            EnrollmentUtils.sendEnrollmentData(data, new int[] {
                    15,
                    605
            });
        }
    }

    @Override
    public boolean isGenericLogoAllowed() {
        return false;
    }

    @Override
    protected boolean isLogoInverted() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileLogger.logInfoMessages(TAG, "QR Code Scanner activity Launched");
        binding = EnrollmentQRCodeScanningBinding
                .inflate(getLayoutInflater(), getContentContainer(), true);

        updateBranding();

        // Created in onCreate so onResume and onPause always have a view to start and stop.
        scannerView = new QRCodeScannerView(this);

        scannerView.setContentDescription(getString(StringResourceIds.enrollment_qr_scanner_view_content_description));
        binding.container.addView(scannerView);

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
    }

    /**
     * Receives the permission outcome from the screen launched in onResume.
     */
    private class CameraPermissionListener implements ActionHandler {

        @Override
        public void handleEvent(Context context, SerializableState state) {
            FileLogger.logInfoMessages(TAG, "Permission granted for camera");
            startScanner();
        }

        @Override
        public void handleEventWithFlag(Context context, SerializableState state,
                boolean userClicked) {
            // A refusal the user clicked reports RESULT_PERMISSION_DENIED; any other refusal is
            // handled as a cancel.
            if (userClicked) {
                FileLogger.logInfoMessages(TAG, "Permission denied for camera");
                Bundle data = new Bundle();
                data.putString("RESULT", "RESULT_PERMISSION_DENIED");
                EnrollmentUtils.sendEnrollmentData(data, new int[] {
                        15,
                        605
                });
            } else {
                backPressedCallback.handleOnBackPressed();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera every time the activity leaves the foreground, pairing with the start
        // in onResume.
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so coming back from the permission screen with the
        // permission granted also starts the scanner here.
        if (PermissionHelper.checkPermissionGranted(this, "android.permission.CAMERA")) {
            FileLogger.logInfoMessages(TAG, "Camera Permission available");
            startScanner();
        } else {
            FileLogger.logInfoMessages(TAG, "Camera Permission not available");
            startActivity(PermissionIntentHelper.getPermissionIntent(
                    ControlApplication.getInstance(),
                    EnrollmentErrorHelper
                            .buildCameraRationale(EnrollmentQRCodeScanningActivity.this),
                    new CameraPermissionListener()));
        }
    }

}
