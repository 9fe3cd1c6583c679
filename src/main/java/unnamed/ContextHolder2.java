package unnamed;

/**
 * A base class for holding a reference to a Context.
 *
 */
public abstract class ContextHolder2 {

    /**
     * A reference to a Context2.
     */
    protected Context2 context;

    /**
     * Constructor taking a Context2.
     *
     * @param context A Context class.
     */
    protected ContextHolder2(Context2 context) {
        // Kept exactly as passed in; subclasses read it through this protected field.
        this.context = context;
    }
}
