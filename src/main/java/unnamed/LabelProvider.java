/*
 * Builds step labels from getLabels: a missing or empty entry becomes "Unknown", and the step
 * number is appended, so an unmapped step 7 gives "Unknown (7)".
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public interface LabelProvider {

    default String getLabel(int step) {
        String label = getLabels().get(step);
        if (TextUtils.isEmpty(label)) {
            label = "Unknown";
        }
        return label + " (" + step + ")";
    }

    BaseTask4 getPage(int step);

    HashMap<Integer, String> getLabels();
}
