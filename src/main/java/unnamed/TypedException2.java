/*
 * An exception that keeps a type string and the original CharSequence message, passing the String
 * form, or null, to its superclass.
 */
package unnamed;

public abstract class TypedException2 extends Exception {
   private final String type;
   private final CharSequence message;

   public TypedException2(String type, CharSequence message) {
      super(message != null ? message.toString() : null);
      this.type = type;
      this.message = message;
   }
}
