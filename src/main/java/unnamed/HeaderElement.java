package unnamed;

import java.io.Serializable;

/**
 * A name/value pair whose value can be parsed into parameters.
 * 
 *
 */
public class HeaderElement implements ArchiveEntry, Cloneable, Serializable {

    /**
     * Changing this breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = -5427236326487562174L;

    private final String name;
    private final String value;

    /**
     * Constructor with name and value.
     * 
     * @param  name  the name, may not be <tt>null</tt>
     * @param  value  the value, may be <tt>null</tt>
     */
    public HeaderElement(final String name, final String value) {
        super();
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    /**
     * Returns the parameters, if any.
     * 
     * @return  an array of {@link FunctionCall}s.
     *          This is a new (disconnected) array, freely modifiable.
     */
    @Override
    public FunctionCall[] getParameters() {
        if (this.value != null) {
            // The value is parsed again on each call, so each call returns a new array.
            return ParameterParser.parse(this.value, null);
        } else {
            // A null value gives an empty array, not null.
            return new FunctionCall[] {};
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy; both fields are final Strings and are shared with the clone.
        return super.clone();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    /**
     * Creates a string from this element.
     * 
     * @see StatusLineFormatter#DEFAULT
     */
    @Override
    public String toString() {
        // Output comes from the shared default formatter, not from the fields directly.
        return StatusLineFormatter.DEFAULT.format(null, this).toString();
    }
}
