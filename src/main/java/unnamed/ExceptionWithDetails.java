/*
 * Passes an exception ID, an OS-side ID and a trace unchanged to TripleString.
 */
package unnamed;

public class ExceptionWithDetails extends TripleString {
    public ExceptionWithDetails(String exceptionId, String exceptionIdOS, String exceptionTrace) {
        super(exceptionId, exceptionIdOS, exceptionTrace);
    }
}
