/*
 * Holds a fixed-size array of BaseTextValue elements and treats itself as one value. setElement
 * converts arbitrary objects through BaseTextValue.fromObject. Equality compares elements in
 * order, and clone copies the array deeply.
 */
package unnamed;

import java.util.Arrays;

public class ValueArray extends BaseTextValue
{
    private BaseTextValue[] elements;

    public ValueArray(final int n) {
        this.elements = new BaseTextValue[n];
    }

    public ValueArray(final BaseTextValue... elements) {
        // The varargs array is kept as given, so a caller passing an array shares it with this
        // object.
        this.elements = elements;
    }

    public BaseTextValue[] getElements() {
        return this.elements;
    }

    public void setElement(final int n, final Object o) {
        // Throws ArrayIndexOutOfBoundsException for an index outside the size set at construction.
        this.elements[n] = BaseTextValue.fromObject(o);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        // Only the exact ValueArray class takes this path; any other object is first converted
        // with fromObject.
        if (o.getClass().equals(ValueArray.class)) {
            return Arrays.equals(((ValueArray)o).getElements(), this.elements);
        }
        final BaseTextValue value = BaseTextValue.fromObject(o);
        // A converted object counts as equal only if it becomes a ValueArray with equal elements.
        return value.getClass().equals(ValueArray.class) && Arrays.equals(((ValueArray)value).getElements(), this.elements);
    }

    @Override
    public int hashCode() {
        // Nested element hashes are combined, so arrays with equal elements hash alike.
        return 623 + Arrays.deepHashCode(this.elements);
    }

    @Override
    public ValueArray clone() {
        final BaseTextValue[] array = new BaseTextValue[this.elements.length];
        for (int i = 0; i < array.length; ++i) {
            final BaseTextValue baseTextValue = this.elements[i];
            BaseTextValue clone;
            if (baseTextValue != null) {
                // Each element is cloned in turn; null slots stay null.
                clone = baseTextValue.clone();
            }
            else {
                clone = null;
            }
            array[i] = clone;
        }
        return new ValueArray(array);
    }

    public int size() {
        return this.elements.length;
    }
}
