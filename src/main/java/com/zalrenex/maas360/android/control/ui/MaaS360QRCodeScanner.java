/*
 * Runs a camera QR scan as a screen started for a result. A decoded code returns RESULT_OK with
 * its text parsed as the intent's data URI; cancel or an empty result returns 0. A QrScannerView
 * is created in code and added to a frame from the layout. Each onResume starts the camera if
 * camera permission is held; otherwise it opens a permission screen whose callback starts scanning
 * on grant or finishes on denial. onPause always stops the camera.
 */
package com.zalrenex.maas360.android.control.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zalrenex.maas360.android.permission.support.AppPermissionActivity;
import com.zalrenex.maas360.android.permission.support.PermissionListenerAdapter;
import com.zalrenex.maas360.android.permission.support.PermissionRequester;

import unnamed.AppLogger;
import unnamed.QrScannerView;
import unnamed.ResourceIds;
import unnamed.ScanResult;

public class MaaS360QRCodeScanner extends BaseScreenActivity implements QrScannerView.ResultHandler {

    private static final String logTag = MaaS360QRCodeScanner.class.getSimpleName();
    private QrScannerView qrScanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLogger.info(logTag, "QR Code Scanner Launched");
        super.onCreate(savedInstanceState);
        setScreenLayout(ResourceIds.layout.activity_qr_code);
        FrameLayout scannerFrame = (FrameLayout) findViewById(ResourceIds.id.scanner_view_enclosing_layout);
        qrScanner = new QrScannerView(this);
        qrScanner.setContentDescription(getString(ResourceIds.string.qr_scanner_view_content_description));
        scannerFrame.addView(qrScanner);
        Button cancelButton = (Button) findViewById(ResourceIds.id.qr_code_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.warn(logTag, "QR Code scanning cancelled");
                // 0 equals Activity.RESULT_CANCELED, the same code handleResult returns for an
                // empty scan.
                setResult(0);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PermissionRequester.hasPermission(this, Manifest.permission.CAMERA)) {
            AppLogger.info(logTag, "Camera Permission available");
            startScanning();
        } else {
            // Request code 7 is used here and in the rationale request below.
            Intent permissionIntent = PermissionRequester.createPermissionIntent(getApplicationContext(), AppPermissionActivity.class,
                    7, Manifest.permission.CAMERA, new CameraPermissionCallback());
            permissionIntent.putExtra("showBackground", true);
            // When the permission screen closes, this activity resumes and onResume checks the
            // permission again.
            startActivity(permissionIntent);
        }
    }

    private void startScanning() {
        // The handler is set before the camera starts, so the first decoded frame reaches
        // handleResult.
        qrScanner.setResultHandler(this);
        qrScanner.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the start in onResume, so the camera is released whenever the screen leaves
        // the foreground.
        qrScanner.stopCamera();
    }

    @Override
    public void handleResult(ScanResult result) {
        // A null result and a result without text are both treated as a failed scan.
        if (result == null || result.getText() == null) {
            AppLogger.error(logTag, "Error in Result Scanning");
            setResult(0);
            finish();
        } else {
            AppLogger.info(logTag, "Result received from QR Code scanning ");
            AppLogger.verbose(logTag, "QR Code Result ", result.getText());
            Intent data = new Intent();
            // Uri.parse accepts any text, so plain scanned text still becomes a URI, with no
            // scheme.
            data.setData(Uri.parse(result.getText()));
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * The permission flow reports back through these callbacks, using the context it passes in
     * rather than this activity.
     */
    private class CameraPermissionCallback extends PermissionListenerAdapter {

        @Override
        public void onPermissionGranted(Context context) {
            AppLogger.info(logTag, "Permission granted for camera");
            startScanning();
        }

        @Override
        public void onPermissionDenied(Context context, boolean checkAgainFlag) {
            AppLogger.info(logTag, "Permission granted for camera");
            // This screen closes before the denial is handed to PermissionRequester with the
            // callback's context.
            finish();
            PermissionRequester.handlePermissionDenied(Manifest.permission.CAMERA, context);
        }

        @Override
        public void onShowRationale(Context context, String permission, boolean grantResult) {
            // The rationale path asks the system directly, casting the given context to Activity.
            PermissionRequester.requestPermission((Activity) context, Manifest.permission.CAMERA, 7);
        }
    }
}
