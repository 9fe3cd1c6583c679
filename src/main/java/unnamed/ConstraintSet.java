/*
 * Abstract base holding a source id, target id, tag, visibility and a custom attribute map.
 * Subclasses supply key collection, cloning, attribute parsing and application to a map of
 * ConstraintValue entries.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ConstraintSet {
    /**
     * Marks an id as not set; the constructor uses it for both ids. It is a mutable static, so
     * changing it affects every instance built afterwards.
     */
    public static int UNSET = -1;
    protected int visibility;
    HashMap<String, androidx.constraintlayout.widget.ConstraintAttribute> customAttributes;
    int sourceId;
    int targetId;
    String tag;

    public ConstraintSet() {
        int i = UNSET;
        this.sourceId = i;
        this.targetId = i;
        this.tag = null;
    }

    public ConstraintSet copyFrom(ConstraintSet constraintSet) {
        this.sourceId = constraintSet.sourceId;
        this.targetId = constraintSet.targetId;
        this.tag = constraintSet.tag;
        this.visibility = constraintSet.visibility;
        // The map reference is shared rather than copied, so later edits through either set show
        // in both.
        this.customAttributes = constraintSet.customAttributes;
        return this;
    }

    /**
     * The default does nothing with the map.
     */
    public void addIntValues(HashMap<String, Integer> hashMap) {
    }

    abstract void collectKeys(HashSet<String> hashSet);

    @Override
    public abstract ConstraintSet clone();

    abstract void parseAttributes(Context context, AttributeSet attributeSet);

    /**
     * Returns this so calls can be chained.
     */
    public ConstraintSet setTargetId(int i) {
        this.targetId = i;
        return this;
    }

    public abstract void applyTo(HashMap<String, ConstraintValue> hashMap);
}
