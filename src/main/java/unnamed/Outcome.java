package unnamed;

/**
 * Outcome from an operation that returns some kind of response code and an associated time stamp.
 */
public abstract class Outcome
{
   /** Gets the response code of the outcome. */
   public abstract int getCode();

   /** Gets the time in milliseconds of this outcome. */
   public abstract long getTimeMillis();

   /**
    * Retrieves the Outcome wrapping the given arguments.
    *
    * @param code outcome result code
    * @param timeMillis time in milliseconds
    */
   public static Outcome of(int code, long timeMillis)
   {
      // Always returns a new OutcomeImpl holding both values as given, with no validation or
      // caching.
      return new OutcomeImpl(code, timeMillis);
   }
}
