/*
 * Checked exception carrying a required type string and the original CharSequence message; the
 * superclass gets the message's string form, or null.
 */
package unnamed;

public abstract class TypedException3 extends Exception {
  private final String type;
  private final CharSequence message;

  public TypedException3(String type, CharSequence message) {
    super(message == null ? null : message.toString());
    NullChecks.checkNotNullParameter(type, "type");
    this.type = type;
    this.message = message;
  }
}
