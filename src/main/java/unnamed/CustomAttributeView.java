/*
 * Shows one attribute's name and value as two stacked text views inflated from a layout;
 * setCustomAttribute fills both views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomAttributeView extends LinearLayout {
    private TextView keyView;
    private TextView valueView;

    public CustomAttributeView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        // Inflating with this view as the root attaches the layout's children here, so the
        // findViewById calls that follow can find them.
        LayoutInflater.from(context).inflate(LayoutIds2.custom_custom_attribute_view, this);
        keyView = (TextView) findViewById(ViewIds2.attr_key);
        valueView = (TextView) findViewById(ViewIds2.attr_value);
    }

    /**
     * Passes the value view to ViewFormatUtils.enableLinks; no text is set or removed here.
     */
    public void clearValue() {
        ViewFormatUtils.enableLinks(valueView);
    }

    public void setCustomAttribute(AppCustomAttribute customAttribute) {
        this.keyView.setText(customAttribute.getAttributeName());
        this.valueView.setText(customAttribute.getAttributeValue());
    }
}
