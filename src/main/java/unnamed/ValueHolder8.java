/*
 * Binds ValueHolderBase to StatusResult2, passing the value straight to the base constructor.
 */
package unnamed;

public class ValueHolder8 extends ValueHolderBase<StatusResult2> {

    /**
     * Constructor
     */
    public ValueHolder8(final StatusResult2 value) {
        super(value);
    }
}
