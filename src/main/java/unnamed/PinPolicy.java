/*
 * Gives each PIN policy an integer code. fromCode indexes values() by code, so declaration order
 * must match codes 0 to 3.
 */
package unnamed;

public enum PinPolicy {
   DEFAULT(0),
   NEVER(1),
   ONCE(2),
   ALWAYS(3);

   public final int code;

   private PinPolicy(int code) {
      this.code = code;
   }

   public static PinPolicy fromCode(int code) {
      if (code >= 0 && code < values().length) {
         return values()[code];
      } else {
         throw new IllegalArgumentException("Not a valid PinPolicy :" + code);
      }
   }
}
