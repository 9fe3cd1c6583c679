/*
 * Service exception subclass that only passes its message to the superclass.
 */
package unnamed;

public class SecureEmailException extends ServiceException2 {
  private static final long serialVersionUID = 814586927989932284L;

  public SecureEmailException(String message) {
    super(message);
  }
}
