/*
 * Filter that passes 3 to BaseFilter and matches only TypeMarker instances, so null never matches.
 * It declares no fields, so all instances are equal, all hash to 3, and clone simply returns a new
 * one.
 */
package unnamed;

public class TypeFilter extends BaseFilter {
    public TypeFilter() {
        super(3);
    }

    public Object clone() {
        return new TypeFilter();
    }

    public boolean equals(Object other) {
        boolean result;
        if (other instanceof TypeFilter) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public int hashCode() {
        return 3;
    }

    public boolean matches(Object value) {
        boolean result;
        if (value instanceof TypeMarker) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
