package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A chip of the catalog home page: a white title beside a white icon on a coloured, rippling
 * background. The screen sets its click action.
 */
public class BlueChip extends TextView {

    public BlueChip(Context context, int titleRes, int iconRes, Drawable background) {
        super(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        setText(titleRes);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        setCompoundDrawablePadding(padding);
        setPadding(padding, padding, padding, padding);
        setBackground(background);
        setClickable(true);
        setFocusable(true);
    }
}
