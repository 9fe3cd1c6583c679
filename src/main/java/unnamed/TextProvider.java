/*
 * Exposes a single method that supplies text as a CharSequence.
 */
package unnamed;

public interface TextProvider {

  CharSequence getText();
}
