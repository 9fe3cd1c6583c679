/*
 * Checked exception that carries a message and a retriable flag fixed at construction, which
 * callers read through isRetriable.
 */
package unnamed;

public class RetriableException extends Exception {
    static final long serialVersionUID = 1;
    private final boolean retriable;

    public RetriableException(String str, boolean retriable) {
        super(str);
        this.retriable = retriable;
    }

    public boolean isRetriable() {
        return this.retriable;
    }
}
