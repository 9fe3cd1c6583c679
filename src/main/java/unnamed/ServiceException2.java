/*
 * Exception for service failures, built on WrappedException2 with a message and an optional cause.
 */
package unnamed;

public class ServiceException2 extends WrappedException2 {
    private static final long serialVersionUID = -2143571074341228994L;

    public ServiceException2(String detailMessage) {
        super(detailMessage);
    }

    public ServiceException2(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
