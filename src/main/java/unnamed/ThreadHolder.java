/*
 * Gives ThreadBoundBase the Thread passed at construction, which stays fixed for the holder's
 * lifetime.
 */
package unnamed;

public final class ThreadHolder extends ThreadBoundBase {
   private final Thread thread;

   public ThreadHolder(Thread td) {
      this.thread = td;
   }

   @Override
   protected Thread getThread() {
      return this.thread;
   }
}
