/*
 * Exception under ServiceException2 that carries only a message.
 */
package unnamed;

public class MalformedCookieException extends ServiceException2 {
    private static final long serialVersionUID = -6695462944287282185L;

    public MalformedCookieException(String message) {
        super(message);
    }
}
