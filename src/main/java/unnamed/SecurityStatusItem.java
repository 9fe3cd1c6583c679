package unnamed;

import android.view.View;

/**
 * One row of the security status and compliance lists; ItemAdapter picks its view by the row's
 * class. A row may show an icon, a title, a label and react to a click; a row without one of them
 * keeps the default: no resource (0), no label, no listener.
 */
public interface SecurityStatusItem {
    default int getIconResId() {
        return 0;
    }

    default int getTitleResId() {
        return 0;
    }

    default String getLabel() {
        return null;
    }

    default View.OnClickListener getClickListener() {
        return null;
    }
}
