/*
 * Wraps a system ClipboardManager so that copy and paste go through ClipboardSecureStore when
 * copy-paste is restricted. If the static checker is set and reports no restriction,
 * getPrimaryClip and setPrimaryClip pass straight to the delegate. Otherwise setPrimaryClip
 * records the copied text in the store and puts a substitute clip on the delegate. getPrimaryClip
 * swaps in replacement text when the clip is empty or equals the stored text. The checker is
 * static and is shared with SamsungClipboardManager.
 */
package com.zalrenex.maas360.copyblocker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import unnamed.ClipboardSecureStore;

public class CustomClipboardManager extends ClipboardManager {

    private static CustomClipboardManager instance = null;
    private ClipboardManager delegatingClipboard = null;
    private Context mContext;
    private static ICopypasteRestrictChecker copyPasteRestrictChecker = null;
    public static String MAAS_360_MIME_TYPE_IDENTIFIER = "maas360:content:clipboard:";

    /**
     * Returns whatever setInstance last stored, or null before that; the constructors do not
     * register themselves.
     */
    public static CustomClipboardManager getInstance() {
        return instance;
    }

    public CustomClipboardManager(Context context, ClipboardManager delegatingClipboardManager) {
        // Builds a Handler on the context's main looper for the superclass, then stores the
        // delegate.
        this(context, new Handler(context.getMainLooper()));
        this.delegatingClipboard = delegatingClipboardManager;
    }

    private CustomClipboardManager(Context context, Handler handler) {
        super(context, handler);
        this.mContext = context;

    }

    @Override
    public ClipData getPrimaryClip() {
        // A null checker counts as restricted; only a checker that returns false lets the clip
        // through untouched.
        if (copyPasteRestrictChecker != null && !copyPasteRestrictChecker.isDataProtectionRestrictCopyPaste()) {
            return delegatingClipboard.getPrimaryClip();
        }
        ClipData clipData = delegatingClipboard.getPrimaryClip();

        if (clipData == null) {
            return null;
        }

        // Only the first item is examined, and a null first item is treated as empty text, which
        // leads to the replacement below.
        CharSequence clipText = clipData.getItemAt(0) == null ? "" : clipData.getItemAt(0).getText();
        if (!TextUtils.isEmpty(clipText)) {
            String storedTxt = ClipboardSecureStore.getStoredText(mContext);

            // Text that differs from the stored value is returned as is; for example, if the store
            // holds "abc" and the clip holds "xyz", the original clip comes back.
            if (!TextUtils.equals(storedTxt, clipText)) {
                return clipData;
            }
        }

        // Reached for empty text or text equal to the stored value; the new clip keeps the
        // original label and first MIME type but carries the replacement text.
        CharSequence dummyTxt = ClipboardSecureStore.getReplacementText(mContext);
        ClipData.Item dummyItem = new ClipData.Item(dummyTxt);

        ClipData clipData1 = new ClipData(clipData.getDescription().getLabel(),
                new String[]{clipData.getDescription().getMimeType(0)}, dummyItem);
        return clipData1;
    }

    @Override
    public void setPrimaryClip(ClipData clip) {

        // A null clip is ignored, and nothing reaches the delegate.
        if (clip != null) {
            if(copyPasteRestrictChecker != null && !copyPasteRestrictChecker.isDataProtectionRestrictCopyPaste()) {
                delegatingClipboard.setPrimaryClip(clip);
                return;
            }
            // Only the first item's text is used; null text becomes the empty string.
            String actualText = clip.getItemAt(0).getText() == null ? "" : clip.getItemAt(0).getText().toString();
            String storedTxt = ClipboardSecureStore.getStoredText(mContext);

            // When the text already equals the stored value, returning here avoids storing and
            // setting the same data again.
            if (storedTxt.equals(actualText)) {
                return;
            }

            ClipboardSecureStore.storeText(mContext, actualText);

            String dummyTxt = storedTxt;
            ClipData.Item item = new ClipData.Item(dummyTxt);
            ClipData setClipData = new ClipData(clip.getDescription().getLabel(),
                    new String[]{clip.getDescription().getMimeType(0)}, item);

            delegatingClipboard.setPrimaryClip(setClipData);
        }
    }

    public static void setInstance(CustomClipboardManager instance) {
        CustomClipboardManager.instance = instance;
    }

    /**
     * Sets the same checker on this class and on SamsungClipboardManager, so both wrappers decide
     * on restriction alike.
     */
    public static void setCopyPasteRestrictChecker(ICopypasteRestrictChecker copyPasteRestrictChecker) {
        CustomClipboardManager.copyPasteRestrictChecker = copyPasteRestrictChecker;
        SamsungClipboardManager.setCopyPasteRestrictChecker(copyPasteRestrictChecker);
    }
}
