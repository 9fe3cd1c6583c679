/*
 * Immutable value that names a target component in one of two forms: a package name plus class
 * name pair, or a ComponentName. Whichever form is not used stays null. Equality and hashing
 * compare both forms plus the enabled flag. toString prints the package name when one is set,
 * otherwise the flattened component name.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.content.ComponentName;

public final class ComponentTarget {
    private final String packageName;
    private final String className;
    private final ComponentName componentName;
    private final int flags;

    private final boolean enabled;

    /**
     * Component form: the string pair stays null and enabled is false; the int argument is not
     * stored.
     */
    public ComponentTarget(ComponentName componentName, int n) {
        this.packageName = null;
        this.className = null;
        Preconditions4.checkNotNull(componentName);
        this.componentName = componentName;
        this.flags = 4225;
        this.enabled = false;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getClassName() {
        return className;
    }

    public final ComponentName getComponentName() {
        return componentName;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComponentTarget)) {
            return false;
        }
        ComponentTarget componentTarget = (ComponentTarget) obj;
        return Objects.equal(this.packageName, componentTarget.packageName) && Objects.equal(this.className, componentTarget.className) && Objects.equal(this.componentName, componentTarget.componentName) && this.enabled == componentTarget.enabled;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.packageName, this.className, this.componentName, 4225, this.enabled);
    }

    @Override
    public final String toString() {
        String packageName = this.packageName;
        // A null package name means this object was built from a ComponentName, so that name is
        // flattened instead, giving text like "com.example/.Main".
        if (packageName == null) {
            Preconditions4.checkNotNull(this.componentName);
            return this.componentName.flattenToString();
        }
        return packageName;
    }

    /**
     * String form: both names must be non-empty, checked package first and then class, and the
     * component stays null.
     */
    public ComponentTarget(String packageName, String className, int n, boolean enabled) {
        Preconditions4.checkNotEmpty(packageName);
        this.packageName = packageName;
        Preconditions4.checkNotEmpty(className);
        this.className = className;
        this.componentName = null;
        this.flags = 4225;
        this.enabled = enabled;
    }
}
