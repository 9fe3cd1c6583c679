package unnamed;

import android.view.View;

/**
 * One row of the device info screen: a label, its value and an optional action on tap.
 */
public class DeviceInfoItem {

    private final String label;
    private final String value;
    private final View.OnClickListener clickListener;

    public DeviceInfoItem(String label, String value) {
        this(label, value, null);
    }

    public DeviceInfoItem(String label, String value, View.OnClickListener clickListener) {
        this.label = label;
        this.value = value;
        this.clickListener = clickListener;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
