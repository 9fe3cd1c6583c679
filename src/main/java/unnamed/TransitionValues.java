/*
 * Carries a view, a string-keyed map of captured property values, and a package-visible list of
 * transition targets. equals compares the view by identity and the map by content and ignores the
 * target list; hashCode combines the same two parts, so equal instances hash alike.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionValues {

    @SuppressLint("UnknownNullness")
    public View view;

    public final Map<String, Object> values = new HashMap<>();

    final ArrayList<TransitionTarget> transitionTargets = new ArrayList<>();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Deprecated
    public TransitionValues() {
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TransitionValues) {
            TransitionValues that = (TransitionValues) o;
            return view == that.view && values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // view must be non-null here, for example not left unset by the deprecated no-argument
        // constructor, or this throws NullPointerException; toString calls this method and shares
        // that requirement.
        int code = view.hashCode();
        code = 31 * code + values.hashCode();
        return code;
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
