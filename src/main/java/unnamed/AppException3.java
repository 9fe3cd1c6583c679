/*
 * Exception type carrying only a message, passed to ServiceException2's constructor.
 */
package unnamed;

public class AppException3 extends ServiceException2 {

	private static final long serialVersionUID = 4418824536372559326L;

	public AppException3 (String message) {
		super(message);
	}
}
