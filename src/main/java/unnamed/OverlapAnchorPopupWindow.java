/*
 * Popup window that reads the overlapAnchor and popupBackground attributes from the PopupWindow
 * styleable when it is built. Overlap with the anchor is either kept in a field and applied by
 * shifting the y offset in showAsDropDown and update, or handed to PopupWindowOverlapHelper.
 * OVERLAP_ANCHOR_SUPPORTED is fixed to false in the static block, which selects the helper.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.TintTypedArray;

class OverlapAnchorPopupWindow extends PopupWindow {
    private static final boolean OVERLAP_ANCHOR_SUPPORTED;
    private boolean overlapAnchor;

    static {
        OVERLAP_ANCHOR_SUPPORTED = false;
    }

    public OverlapAnchorPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // A typed array has to be recycled after use, so recycle is the last step, after both
        // attributes have been read.
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, attrs, StyleableIds.PopupWindow, defStyleAttr, defStyleRes);
        // Overlap is applied only when the attribute is present, so an unset attribute leaves the
        // window's default behaviour.
        if (attributes.hasValue(StyleableIds.PopupWindow_overlapAnchor)) {
            this.applyOverlapAnchor(attributes.getBoolean(StyleableIds.PopupWindow_overlapAnchor, false));
        }
        this.setBackgroundDrawable(attributes.getDrawable(StyleableIds.PopupWindow_android_popupBackground));
        attributes.recycle();
    }

    private void applyOverlapAnchor(boolean overlap) {
        if (OVERLAP_ANCHOR_SUPPORTED) {
            this.overlapAnchor = overlap;
        } else {
            PopupWindowOverlapHelper.setOverlapAnchor(this, overlap);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Shifting the offset up by the anchor height makes the popup start at the anchor's top
        // edge: yoff 0 with a 48 px anchor becomes -48. With the flag false, the offset passes
        // through unchanged.
        int adjustedYoff = OVERLAP_ANCHOR_SUPPORTED && this.overlapAnchor ? yoff - anchor.getHeight() : yoff;
        super.showAsDropDown(anchor, xoff, adjustedYoff);
    }

    @Override
    public void update(View anchor, int xoff, int yoff, int width, int height) {
        int adjustedYoff = OVERLAP_ANCHOR_SUPPORTED && this.overlapAnchor ? yoff - anchor.getHeight() : yoff;
        super.update(anchor, xoff, adjustedYoff, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        int adjustedYoff = OVERLAP_ANCHOR_SUPPORTED && this.overlapAnchor ? yoff - anchor.getHeight() : yoff;
        super.showAsDropDown(anchor, xoff, adjustedYoff, gravity);
    }
}
