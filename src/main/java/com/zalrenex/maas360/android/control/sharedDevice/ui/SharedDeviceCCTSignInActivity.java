/*
 * Sign-in screen that launches a URL through CctAuthLauncher for the shared-device flow. onCreate
 * builds the view and the launcher, and routes both the back gesture and the cancel button to an
 * ABORT result under code 316. onRestore reads WEB_VIEW_URL from the bundle and launches it; if
 * the launch throws, the flow is sent CCT_ERROR under the same code. After each launch attempt the
 * retry button is wired to repeat the launch with the same bundle. launchCctAuth uses holder and
 * binding, so it must run only after onCreate has set them.
 */
package com.zalrenex.maas360.android.control.sharedDevice.ui;

import androidx.activity.OnBackPressedCallback;
import android.os.Bundle;
import android.view.View;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.CctAuthLauncher;
import unnamed.CctSignInBinding;
import unnamed.FileLogger;
import unnamed.ResultCallbacks;
import unnamed.SharedDeviceUtils;

public class SharedDeviceCCTSignInActivity extends SharedDeviceActivity implements ResultCallbacks {
    private static final String logTag = SharedDeviceCCTSignInActivity.class.getSimpleName();
    /**
     * Created enabled, so a system back press sends ABORT instead of finishing the activity by
     * itself.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Bundle bundle = new Bundle();
            bundle.putString("DATA_FROM_UI_RESULT", "ABORT");
            SharedDeviceUtils.sendSharedDeviceData(bundle, 316);
        }
    };
    private CctSignInBinding binding;
    private CctAuthLauncher holder;

    @Override
    public void onRestore(Bundle savedInstance) {
        launchCctAuth(savedInstance);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CctSignInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        holder = new CctAuthLauncher(ControlApplication.getInstance());
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // Cancel reuses the back handler, so both routes send the same ABORT result.
        binding.cancelButton.setOnClickListener(this::onBackClicked);
    }

    private void onLaunchClicked(Bundle savedInstance, View v) {
        launchCctAuth(savedInstance);
    }
    private void onBackClicked(View v) {
        backPressedCallback.handleOnBackPressed();
    }
    private void launchCctAuth(Bundle savedInstance) {
        // A null bundle launches nothing and leaves the retry button unwired.
        if (savedInstance == null) {
            return;
        }
        final String WEB_VIEW_URL = savedInstance.getString("WEB_VIEW_URL");
        try {
            FileLogger.logInfoMessages(logTag, "Initiating Auth in CCT");
            holder.launchUrl(WEB_VIEW_URL, CctAuthLauncher.AuthSource.SHARED_DEVICE);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception in launching url in CCT");
            Bundle bundle = new Bundle();
            bundle.putBoolean("CCT_ERROR", true);
            // Failure is reported under the same code as ABORT, but carries a CCT_ERROR flag
            // instead of a result string.
            SharedDeviceUtils.sendSharedDeviceData(bundle, 316);
        }
        // Wired after success as well as failure; the lambda keeps the bundle so a retry launches
        // the same URL.
        binding.retryButton.setOnClickListener(v -> onLaunchClicked(savedInstance, v));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the launcher created in onCreate once the activity is torn down.
        holder.unbind();
    }
}
