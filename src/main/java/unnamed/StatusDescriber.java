/*
 * Supplies enrollment tasks by number and readable names for status codes.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public interface StatusDescriber {
    EnrollmentStep createTask(int i);

    HashMap<Integer, String> getStatusNames();

    /**
     * A null or empty name becomes Unknown, so code 7 with no entry gives Unknown (7).
     */
    default String describeStatus(int code) {
        String name = getStatusNames().get(Integer.valueOf(code));
        if (TextUtils.isEmpty(name)) {
            name = "Unknown";
        }
        return name + " (" + code + ")";
    }
}
