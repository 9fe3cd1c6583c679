/*
 * Draws each stage of the kiosk enable flow into one shared layout binding. Every show method sets
 * the visibility of the heading, message, status icon, progress bar and button container, so the
 * last call decides what is on screen. Prompts go through showHeadingAndButtons and wait states
 * through showHeadingOnly. The launcher display name is read once in the constructor and
 * substituted into the format strings that take it.
 */
package com.zalrenex.maas360.android.control.kiosk.ui;

import android.app.Application;
import android.text.Html;
import android.view.View;

import unnamed.StringResourceIds2;
import unnamed.EnableKioskBinding;

public class KioskStatusView {

    private final Application application;
    private final EnableKioskBinding binding;
    /**
     * Read once at construction and used as the format argument in the accessibility,
     * unknown-source, default-launcher and silent-enabling strings.
     */
    private final String launcherName;

    public KioskStatusView(Application application, EnableKioskBinding binding) {
        this.application = application;
        this.binding = binding;
        launcherName = application.getString(StringResourceIds2.maas360_launcher);
    }

    private String resolveString(int resId) {
        return application.getString(resId);
    }

    /**
     * Layout for screens that need a choice. Both buttons are made visible and their text and
     * listeners are reset, which also brings back a cancel button hidden by showDownloadState. The
     * message is parsed as HTML, so markup in the string resource is rendered.
     */
    private void showHeadingAndButtons(String heading, String htmlText,
            View.OnClickListener onContinue, View.OnClickListener onCancel) {
        binding.headingText.setText(heading);
        binding.headingText.setVisibility(View.VISIBLE);
        binding.messageText.setText(Html.fromHtml(htmlText));
        binding.messageText.setVisibility(View.VISIBLE);
        binding.statusIcon.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.buttonContainer.setVisibility(View.VISIBLE);
        binding.cancelButton.setVisibility(View.VISIBLE);
        binding.cancelButton.setText(StringResourceIds2.cancel_text);
        binding.cancelButton.setOnClickListener(onCancel);
        binding.continueButton.setVisibility(View.VISIBLE);
        binding.continueButton.setText(StringResourceIds2.continue_text);
        binding.continueButton.setOnClickListener(onContinue);
    }

    /**
     * Wait-state layout: the message and buttons are hidden, and the icon is shown with the
     * heading as its content description so accessibility services announce it.
     */
    private void showHeadingOnly(String heading) {
        binding.headingText.setText(heading);
        binding.headingText.setVisibility(View.VISIBLE);
        binding.messageText.setVisibility(View.GONE);
        binding.statusIcon.setVisibility(View.VISIBLE);
        binding.statusIcon.setContentDescription(heading);
        binding.progressBar.setVisibility(View.GONE);
        binding.buttonContainer.setVisibility(View.GONE);
    }

    void showAccessibilityPrompt(View.OnClickListener continueListener,
            View.OnClickListener cancelListener) {
        // Both the heading and the text are format strings that take the launcher name.
        showHeadingAndButtons(application.getString(
                StringResourceIds2.accessibility_instruction_heading,
                launcherName), application.getString(
                StringResourceIds2.accessibility_set_launcher_instruction_text, launcherName),
                continueListener, cancelListener);
    }

    /**
     * Determinate bar; the float is truncated, so 99.9 shows as 99. The button container is
     * INVISIBLE rather than GONE, so it keeps its space and the layout does not shift between
     * states.
     */
    void showDownloadProgress(float percentage) {
        binding.headingText.setText(StringResourceIds2.download_kiosk_app_heading);
        binding.headingText.setVisibility(View.VISIBLE);
        binding.messageText.setText(StringResourceIds2.download_kiosk_app_text);
        binding.messageText.setVisibility(View.VISIBLE);
        binding.statusIcon.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.setIndeterminate(false);
        binding.progressBar.setProgress((int) percentage);
        binding.buttonContainer.setVisibility(View.INVISIBLE);
    }

    void showPostProcessing() {
        showHeadingOnly(resolveString(StringResourceIds2.post_process_kiosk_app_heading));
    }

    void showEnabling() {
        showHeadingOnly(resolveString(StringResourceIds2.enabling_kiosk_mode_heading));
    }

    void showFetching() {
        showHeadingOnly(resolveString(StringResourceIds2.fetching_kiosk_info_heading));
    }

    /**
     * needsDownload only selects which confirmation text is shown; the heading and both buttons
     * are the same in either case.
     */
    void showEnableConfirmation(boolean needsDownload,
            View.OnClickListener enableListener,
            View.OnClickListener cancelListener) {
        showHeadingAndButtons(resolveString(StringResourceIds2.enable_kiosk_confirmation_heading),
                needsDownload ? resolveString(
                        StringResourceIds2.enable_kiosk_confirmation_text_with_download)
                        : resolveString(
                                StringResourceIds2.enable_kiosk_confirmation_text_only_continue),
                enableListener,
                cancelListener);
    }

    void showInstalling() {
        showHeadingOnly(resolveString(StringResourceIds2.installing_kiosk_app_heading));
    }

    void showInstallUnknownSources(View.OnClickListener continueListener,
            View.OnClickListener cancelListener) {
        showHeadingAndButtons(
                resolveString(StringResourceIds2.install_kiosk_app_instruction_heading),
                application
                        .getString(StringResourceIds2.install_kiosk_unknown_source_instruction,
                                launcherName), continueListener, cancelListener);
    }

    void showSetDefaultLauncher(View.OnClickListener continueListener,
            View.OnClickListener cancelListener) {
        showHeadingAndButtons(
                application.getString(StringResourceIds2.set_default_launcher_heading, launcherName),
                application
                        .getString(StringResourceIds2.set_default_launcher_text,
                                launcherName), continueListener, cancelListener);
    }

    void showSilentEnabling() {
        showHeadingOnly(
                application.getString(StringResourceIds2.silent_enabling_heading, launcherName));
    }

    /**
     * Indeterminate bar while waiting for the download to start. When networkAvailable is false,
     * the no-network text is parsed as HTML. The continue button is then reused as a Close button
     * wired to closeListener, and cancel is hidden.
     */
    void showDownloadState(boolean networkAvailable, View.OnClickListener closeListener) {
        binding.headingText.setText(StringResourceIds2.download_kiosk_app_heading);
        binding.headingText.setVisibility(View.VISIBLE);
        if (networkAvailable) {
            binding.messageText.setText(StringResourceIds2.download_kiosk_app_text);
        } else {
            binding.messageText.setText(Html.fromHtml(
                    application.getString(StringResourceIds2.download_kiosk_app_text_no_network)));
        }
        binding.messageText.setVisibility(View.VISIBLE);
        binding.statusIcon.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.setIndeterminate(true);
        if (networkAvailable) {
            binding.buttonContainer.setVisibility(View.INVISIBLE);
        } else {
            binding.buttonContainer.setVisibility(View.VISIBLE);
            binding.cancelButton.setVisibility(View.GONE);
            binding.continueButton.setVisibility(View.VISIBLE);
            binding.continueButton.setText(StringResourceIds2.close_text);
            binding.continueButton.setOnClickListener(closeListener);
        }
    }
}
