/*
 * Extends Samsung's ClipboardExManager, wraps another instance, and applies the restriction rules
 * of CustomClipboardManager to Samsung clipboard data types. Both getData overloads go through
 * dataToPaste. dataToPaste returns the delegate's data unchanged when the static checker reports
 * no restriction; otherwise it replaces empty or stored-matching text with replacement text.
 * setData saves the copied text in ClipboardSecureStore and hands the delegate a new text item
 * holding the store's value instead of the original data.
 * CustomClipboardManager.setCopyPasteRestrictChecker also forwards its checker here.
 */
package com.zalrenex.maas360.copyblocker;

import android.content.Context;
import android.os.Handler;
import android.sec.clipboard.ClipboardExManager;
import android.sec.clipboard.data.ClipboardData;
import android.sec.clipboard.data.list.ClipboardDataHTMLFragment;
import android.sec.clipboard.data.list.ClipboardDataText;
import android.text.TextUtils;

import java.lang.reflect.Field;

import unnamed.FileLogger;
import unnamed.ClipboardSecureStore;

public class SamsungClipboardManager extends ClipboardExManager {

    private static final String TAG = "SamsungClipboardManager";

    private static SamsungClipboardManager instance = null;
    private ClipboardExManager delegatingClipboardManager = null;
    private Context mContext;
    private static ICopypasteRestrictChecker copyPasteRestrictChecker = null;

    public static SamsungClipboardManager getInstance() {
        return instance;
    }

    /**
     * The handler comes from the caller, whereas CustomClipboardManager builds its own on the main
     * looper.
     */
    public SamsungClipboardManager(Context context, Handler handler, ClipboardExManager delegatingClipboardManager) {
        this(context, handler);
        this.delegatingClipboardManager = delegatingClipboardManager;
    }

    private SamsungClipboardManager(Context context, Handler handler) {
        super(context, handler);
        this.mContext = context;
    }

    /**
     * Passes the flag to the delegate unchanged and uses this wrapper's application context.
     * Returns null when the delegate returns null or when any step throws.
     */
    private ClipboardData dataToPaste(int flag) {
        try {
            if (copyPasteRestrictChecker != null && !copyPasteRestrictChecker.isDataProtectionRestrictCopyPaste()) {
                return delegatingClipboardManager.getData(mContext.getApplicationContext(), flag);
            }
            ClipboardData clipboardData = delegatingClipboardManager.getData(mContext.getApplicationContext(), flag);
            if (clipboardData != null) {
                String storedTxt;
                // Text data is edited in place: empty text and text equal to the stored value both
                // get replacement text. Any other text falls through to the return below
                // unchanged.
                if (clipboardData instanceof ClipboardDataText) {
                    if (TextUtils.isEmpty(((ClipboardDataText) clipboardData).GetText())) {
                        storedTxt = ClipboardSecureStore.getReplacementText(mContext);
                        ((ClipboardDataText) clipboardData).SetText(storedTxt);
                        return clipboardData;
                    }
                    storedTxt = ClipboardSecureStore.getStoredText(mContext);
                    if (TextUtils.equals(storedTxt, ((ClipboardDataText) clipboardData).GetText())) {
                        storedTxt = ClipboardSecureStore.getReplacementText(mContext);
                        ((ClipboardDataText) clipboardData).SetText(storedTxt);
                        return clipboardData;
                    }
                } else if (clipboardData instanceof ClipboardDataHTMLFragment) {
                    // The plain-text view of an HTML fragment is read and written through
                    // reflection on the declared field mValuePlainText. If the field is missing,
                    // NoSuchFieldException is thrown, and the catch turns it into a null result.
                    Class<? extends ClipboardData> clazz = clipboardData.getClass();
                    Field field = clazz.getDeclaredField("mValuePlainText");
                    field.setAccessible(true);
                    String htmlText = (String) field.get(clipboardData);
                    // Non-empty plain text that differs from the stored value is returned
                    // untouched. Matching or empty text is overwritten with replacement text; the
                    // HTML markup itself is not changed.
                    if (!TextUtils.isEmpty(htmlText)) {
                        storedTxt = ClipboardSecureStore.getStoredText(mContext);
                        if (!TextUtils.equals(storedTxt, htmlText)) {
                            return clipboardData;
                        }
                        storedTxt = ClipboardSecureStore.getReplacementText(mContext);
                        field.set(clipboardData, storedTxt);
                        return clipboardData;
                    }
                    storedTxt = ClipboardSecureStore.getReplacementText(mContext);
                    field.set(clipboardData, storedTxt);
                    return clipboardData;
                } else {
                    // Any other data type is dropped, and a new text item holding replacement text
                    // is returned.
                    storedTxt = ClipboardSecureStore.getReplacementText(mContext);
                    ClipboardDataText clipboardDataTxt = new ClipboardDataText();
                    clipboardDataTxt.SetText(storedTxt);
                    return clipboardDataTxt;
                }
                return clipboardData;
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG,e,"Could not set paste data to clipboard: ");
        }

        return null;
    }

    @Override
    public ClipboardData getData(int flag) {
        ClipboardData clipboardData = dataToPaste(flag);
        return clipboardData;
    }

    @Override
    public ClipboardData getData(Context context, int flag) {
        ClipboardData clipboardData = dataToPaste(flag);
        return clipboardData;
    }

    @Override
    public boolean setData(Context context, ClipboardData clipboardData) {
        // Returns true on the pass-through path without checking the delegate's result.
        if(copyPasteRestrictChecker != null && !copyPasteRestrictChecker.isDataProtectionRestrictCopyPaste()) {
            delegatingClipboardManager.setData(context, clipboardData);
            return true;
        }
        CharSequence txt = null;
        // Only text and HTML fragment data yield text; any other type is stored as the empty
        // string.
        if (clipboardData instanceof ClipboardDataText) {
            txt = ((ClipboardDataText) clipboardData).GetText();
        } else if (clipboardData instanceof ClipboardDataHTMLFragment) {
            txt = ((ClipboardDataHTMLFragment) clipboardData).getText();
        }
        txt = txt == null ? "" : txt;
        // The result of storeText is not checked.
        ClipboardSecureStore.storeText(mContext, txt.toString());

        // The store is read after the write, so the delegate gets whatever getStoredText returns
        // now, and the original data object never reaches the delegate.
        String dummyTxt = ClipboardSecureStore.getStoredText(mContext);
        ClipboardDataText clipboardDataTxt = new ClipboardDataText();
        clipboardDataTxt.SetText(dummyTxt);
        // Uses the caller's application context, so a null context throws NullPointerException
        // here.
        delegatingClipboardManager.setData(context.getApplicationContext(), clipboardDataTxt);
        return true;
    }

    /**
     * getInstance returns only what was set here; the constructors do not register themselves.
     */
    public static void setInstance(SamsungClipboardManager instance) {
        SamsungClipboardManager.instance = instance;
    }

    public static void setCopyPasteRestrictChecker(ICopypasteRestrictChecker copyPasteRestrictChecker) {
        SamsungClipboardManager.copyPasteRestrictChecker = copyPasteRestrictChecker;
    }
}
