/*
 * Shows an enrollment error screen with abort and retry buttons. When the result bundle carries an
 * error step detail, it also shows a details link that opens a full-height bottom sheet with the
 * step, message and data, plus a send-logs button. onCreate builds the sheet once, showBottomSheet
 * opens it, the show listener expands it, and the expanded-state callback swaps its background for
 * a copy with a custom shape. onRestoreState adjusts the sub-message and the retry button from
 * saved keys, and onDestroy cancels a sheet still on screen. Back presses are consumed and
 * ignored.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import unnamed.EnrollmentErrorBinding;
import unnamed.EnrollmentErrorDialogBinding;
import androidx.core.view.ViewCompat;

import unnamed.EnrollmentErrorHelper;
import unnamed.EnrollmentUtils;
import unnamed.StyleResourceIds;

public class EnrollmentErrorActivity extends BaseEnrollmentActivity {

    /**
     * This enabled, empty callback takes every back press, so back does not close the error
     * screen.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
        }
    };

    EnrollmentErrorBinding binding;
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Builds a new shape drawable from the custom bottom-sheet style, passed as the overlay with 0
     * as the base style. It copies the fill, tint, elevation and stroke of the sheet's current
     * background, so only the outline changes. The cast requires that background to be a
     * MaterialShapeDrawable.
     */
    private MaterialShapeDrawable copyBackgroundDrawable(View bottomSheet) {
        ShapeAppearanceModel shapeAppearanceModel =
                ShapeAppearanceModel.builder(this, 0,
                                StyleResourceIds.CustomShapeAppearanceBottomSheetDialog).build();

        MaterialShapeDrawable originalDrawable =
                (MaterialShapeDrawable) bottomSheet.getBackground();
        MaterialShapeDrawable newDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        // Enables the theme's elevation overlay on the new drawable before the elevation is copied
        // onto it.
        newDrawable.initializeElevationOverlay(this);
        newDrawable.setFillColor(originalDrawable.getFillColor());
        newDrawable.setTintList(originalDrawable.getTintList());
        newDrawable.setElevation(originalDrawable.getElevation());
        newDrawable.setStrokeWidth(originalDrawable.getStrokeWidth());
        newDrawable.setStrokeColor(originalDrawable.getStrokeColor());
        return newDrawable;
    }

    private void showAdditionalInfoDialog(View view) {
        // The clicked view is ignored; the log details are shown through the fragment manager
        // using the inherited app field.
        EnrollmentErrorHelper.showLogDetails(app, getFragmentManager());
    }

    private void showBottomSheet(View anchor) {
        // Skips showing while the activity is finishing and skips a second show of a sheet already
        // open. This listener is set only when error details exist, so the dialog has content
        // whenever this runs.
        if (!isFinishing() && !bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Each saved key is applied only when present: SHOW_SUB_MESSAGE reveals the sub-status text,
     * RETRY_TEXT relabels the retry button, and HIDE_RETRY_BUTTON true hides it while false shows
     * it. This method reads binding, so onCreate must already have inflated it.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("SHOW_SUB_MESSAGE")) {
                binding.subStatusText.setText(savedInstanceState.getString("SHOW_SUB_MESSAGE"));
                binding.subStatusText.setVisibility(View.VISIBLE);
            }

            if (savedInstanceState.containsKey("RETRY_TEXT")) {
                binding.retryButton.setText(savedInstanceState.getString("RETRY_TEXT"));
            }

            if (savedInstanceState.containsKey("HIDE_RETRY_BUTTON")) {
                binding.retryButton.setVisibility(
                        savedInstanceState.getBoolean("HIDE_RETRY_BUTTON") ? View.GONE
                                : View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EnrollmentErrorBinding.inflate(getLayoutInflater(), getContentContainer(), true);

        // The dialog is created unconditionally, so showBottomSheet and onDestroy always have one,
        // even when no details are shown.
        bottomSheetDialog = new BottomSheetDialog(this);

        // The sheet and the details link are set up only when the step detail is non-empty;
        // otherwise the link keeps its layout visibility.
        if (!TextUtils.isEmpty(getResultBundle().getCharSequence("ADDITIONAL_INFO_ERROR_STEP_DETAIL"))) {
            EnrollmentErrorDialogBinding errorBinding =
                    EnrollmentErrorDialogBinding.inflate(getLayoutInflater(), null, false);

            errorBinding.errorStepText.setText(
                    getResultBundle().getCharSequence("ADDITIONAL_INFO_ERROR_STEP_DETAIL"));
            errorBinding.errorMessageText.setText(
                    getResultBundle().getCharSequence("ADDITIONAL_INFO_ERROR_MESSAGE"));
            errorBinding.errorDetails.setText(getResultBundle().getCharSequence("ADDITIONAL_INFO_DATA"));
            errorBinding.sendLogsButton.setOnClickListener(this::showAdditionalInfoDialog);

            // The minimum height equals the screen height in pixels, so the expanded sheet fills
            // the screen.
            errorBinding.getRoot().setMinimumHeight(getResources().getDisplayMetrics().heightPixels);

            BottomSheetDialog dialog = bottomSheetDialog;
            dialog.setContentView(errorBinding.getRoot());
            binding.viewDetailsText.setOnClickListener(this::showBottomSheet);
            // On each transition to STATE_EXPANDED the background is replaced with a freshly built
            // copy; every other state keeps the current background.
            dialog.getBehavior().addBottomSheetCallback(
                    new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(View bottomSheet, int newState) {
                            switch (newState) {
                                case BottomSheetBehavior.STATE_EXPANDED:
                                    ViewCompat.setBackground(bottomSheet,
                                            EnrollmentErrorActivity.this.copyBackgroundDrawable(
                                                    bottomSheet));
                                    break;
                            }
                        }

                        @Override
                        public void onSlide(View bottomSheet, float slideOffset) {

                        }
                    });
            binding.viewDetailsText.setVisibility(View.VISIBLE);
            // When the sheet is shown it moves straight to the expanded state instead of stopping
            // at its peek height.
            dialog.setOnShowListener(this::expandBottomSheet);
        }

        // Abort and retry each send a single boolean flag with the code array {2000}; this screen
        // does not finish itself in either handler.
        binding.abortButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("ABORT_BUTTON_PRESSED_EVENT", true);
            EnrollmentUtils.sendEnrollmentData(bundle, new int[] {2000});
        });
        binding.retryButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("RETRY_BUTTON_PRESSED_EVENT", true);
            EnrollmentUtils.sendEnrollmentData(bundle, new int[] {2000});
        });
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    private void expandBottomSheet(DialogInterface dialogInterface) {
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an open sheet so its window is not left attached to the destroyed activity.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.cancel();
        }
    }
}
