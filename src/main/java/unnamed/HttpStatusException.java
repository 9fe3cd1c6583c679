package unnamed;

import java.io.IOException;

/**
 * Thrown to indicate that an HTTP request returned a status indicating that it
 * did not succeed.
 *
 */
public final class HttpStatusException extends IOException {
	
	private static final long serialVersionUID = 1L;
	private final int statusCode;

	/**
	 * Creates an HttpStatusException with the specified status code.
	 *
	 * @param statusCode the HTTP status code
	 */
	public HttpStatusException(int statusCode){
		// The default message becomes "Http request failed, status code: N".
		this("Http request failed", statusCode);
	}

	/**
	 * Creates an HttpStatusException with a specific message and status code.
	 *
	 * @param message the detail message
	 * @param statusCode the HTTP status code
	 */
	public HttpStatusException(String message, int statusCode){
		this(message, statusCode, null);
	}

	/**
	 * Creates an HttpStatusException with a message, status code, and cause.
	 *
	 * @param message the detail message
	 * @param statusCode the HTTP status code
	 * @param cause the cause
	 */
	public HttpStatusException(String message, int statusCode, Throwable cause){
		// The code is appended to the message, so 404 gives "Http request failed, status code:
		// 404". The code is also kept as an int.
		super(message + ", status code: " + statusCode, cause);
		this.statusCode = statusCode;
	}
}
