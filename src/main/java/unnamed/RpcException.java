/*
 * Service exception for remote call failures, with a message and an optional cause.
 */
package unnamed;

public class RpcException extends ServiceException2 {

    private static final long serialVersionUID = -6794031905674764776L;

    public RpcException(String message) {
        super(message);
    }

    public RpcException(String message, Throwable cause) {
        super(message, cause);
    }
}
