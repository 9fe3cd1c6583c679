/*
 * Keeps one process-wide object that listens for system clipboard changes while its checker
 * reports copy-paste as restricted. On each change, the first item's text is saved through
 * ClipboardSecureStore. The clipboard is then set to a plain-text clip holding the value
 * getStoredText returned just before that save. Callers get the object with getInstance, set a
 * checker, then call monitorClipboardRestriction. Calling it again once restriction is off removes
 * an active listener and clears the singleton, so the next getInstance builds a fresh object with
 * no checker.
 */
package com.zalrenex.maas360.copyblocker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import unnamed.FileLogger;
import unnamed.ClipboardSecureStore;

public class CustomClipboardRestriction {

    private static final String TAG = "CustomClipboardRestriction";
    private static CustomClipboardRestriction instance = null;
    private Context context;
    private ClipboardManager systemClipboard;
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;
    /**
     * Guards monitorClipboardRestriction against registering a second listener.
     */
    private boolean isListenerActive = false;
    /**
     * Set while handleClipboardChange runs, so a call that arrives during one already running
     * returns at once.
     */
    private boolean isProcessingClipChange = false;
    public static final String FORCE_RESTRICT_COPY_PASTE_KEY = "forceRestrictCopyPaste";
    /**
     * Interface implemented by external implementations that can perform clipboard restriction checks.
     */
    public interface ICustomClipBoardRestrictChecker {
        /**
         * Check whether to restrict copy paste
         *
         * @return true to restrict copy paste functionality, false otherwise
         */
        boolean isDataProtectionRestrictCopyPaste();
    }

    private ICustomClipBoardRestrictChecker restrictChecker;

    /**
     * Uses the application context when it is non-null. With a null context, both context and
     * systemClipboard stay null, and monitorClipboardRestriction later refuses to start.
     */
    private CustomClipboardRestriction(Context context) {
        if (context != null) {
            // Prefer the application context when available
            Context appContext = context.getApplicationContext();
            this.context = (appContext != null) ? appContext : context;
            this.systemClipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);

            if (this.systemClipboard == null) {
                FileLogger.logErrorMessages(TAG, "System clipboard is null in CustomClipboardRestriction");
            } else {
                FileLogger.logDebugMessages(TAG, "Custom clipboard restriction initialized successfully");
            }
        } else {
            FileLogger.logErrorMessages(TAG, "Context is null in CustomClipboardRestriction constructor");
        }
    }

    /**
     * Thread-safe getInstance() with context validation
     */
    public static synchronized CustomClipboardRestriction getInstance(Context context) {
        // Returns null for a null context, even if an instance already exists. Otherwise the first
        // context that arrives builds the instance, and later contexts are ignored.
        if (context == null) {
            FileLogger.logErrorMessages(TAG, "Cannot create CustomClipboardRestriction instance - context is null");
            return null;
        }

        if (instance == null) {
            instance = new CustomClipboardRestriction(context);
        }
        return instance;
    }

    /**
     * Handle clipboard change - Store original, paste blocked version
     */
    private void handleClipboardChange() {
        if (isProcessingClipChange) {
            return;
        }
        try {
            isProcessingClipChange = true;

            // Early null checks
            if (systemClipboard == null) {
                return;
            }

            android.content.ClipData clipData = systemClipboard.getPrimaryClip();
            // Null or empty clips are left alone.
            if (clipData == null || clipData.getItemCount() == 0) {
                return;
            }

            android.content.ClipData.Item clipItem = clipData.getItemAt(0);
            if (clipItem == null) {
                return;
            }

            CharSequence currentClipText = clipItem.getText();
            // Clips whose first item has no text are not rewritten.
            if (currentClipText == null) {
                return;
            }


            String clipboardSecureTxt = ClipboardSecureStore.getStoredText(context);
            String currentClipTextString = currentClipText.toString();
            // Equality means the clipboard already holds the value this method writes. That stops
            // the listener from reacting to its own setPrimaryClip in a loop.
            if (currentClipTextString.equals(clipboardSecureTxt)) {
                FileLogger.logDebugMessages(TAG,"Clipboard already contains blocked text, skipping");
                return;
            }

            // The store result is only logged; the clipboard is replaced even when storing reports
            // failure.
            boolean isContentProcessed = ClipboardSecureStore.storeText(context,currentClipTextString);
            FileLogger.logDebugMessages(TAG,"Stored clipboard data securely : " + isContentProcessed);
            // The new clip keeps the original label but holds a single plain-text item, so extra
            // items and MIME types are dropped.
            android.content.ClipData blockedClip = android.content.ClipData.newPlainText(clipData.getDescription().getLabel(), clipboardSecureTxt);
            systemClipboard.setPrimaryClip(blockedClip);
            FileLogger.logInfoMessages(TAG, "Blocked clip set successfully - clipboard now contains blocked text");
        } catch (Exception e) {
            // Any exception is logged here and not rethrown to the clipboard callback.
            FileLogger.logErrorWithDetails(TAG, e, "Error handling clipboard change");
        } finally {
            // The finally block clears the flag on every exit, including the early returns above.
            isProcessingClipChange = false;
        }
    }

    /**
     * Stop monitoring and cleanup
     */
    private void stopMonitoring() {
        // Does nothing when no listener was added, so in that case the singleton stays in place.
        try {
            if (clipListener != null && systemClipboard != null) {
                systemClipboard.removePrimaryClipChangedListener(clipListener);
                clipListener = null;
                isListenerActive = false;
                // Clearing the singleton means getInstance builds a new object. The checker set on
                // this one is not carried over.
                instance = null;
                FileLogger.logInfoMessages(TAG, "Custom clipboard monitoring stopped successfully");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to stop clipboard listener");
        }
    }


    public ICustomClipBoardRestrictChecker getRestrictChecker() {
        return restrictChecker;
    }

    /**
     * Reads the checker at call time. A null checker counts as unrestricted here, unlike in the
     * clipboard manager classes, and leads to stopMonitoring.
     */
    public void monitorClipboardRestriction() {
        if (restrictChecker != null && restrictChecker.isDataProtectionRestrictCopyPaste()) {
            if (isListenerActive) {
                return;
            }
            // Check if context and clipboard are valid
            if (context == null || systemClipboard == null) {
                FileLogger.logErrorMessages(TAG, "Context or System clipboard is null, cannot start monitoring");
                return;
            }

            // Create and store the listener reference
            clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    handleClipboardChange();
                }
            };

            try {
                systemClipboard.addPrimaryClipChangedListener(clipListener);
                // Set only after the add succeeds, so a failed add leaves the next call free to
                // try again.
                isListenerActive = true;
                FileLogger.logInfoMessages(TAG, "Custom clipboard monitoring started successfully");
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG,e, "Failed to add clipboard listener");
            }

        } else {
            stopMonitoring();
        }
    }

    public void setCopyPasteRestrictChecker(ICustomClipBoardRestrictChecker restrictChecker) {
        this.restrictChecker = restrictChecker;
    }
}
