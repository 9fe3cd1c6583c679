/*
 * Checked exception whose message gives the 0-to-5 range and the rejected rating.
 */
package unnamed;

public class RatingOutOfRangeException extends Exception {
  public RatingOutOfRangeException(float rating) {
    super("Rating must be between 0 and 5 but was " + rating);
  }
}
