/*
 * Guards against use after release. create returns the nested implementation, where
 * setReleased(true) makes every later assertNotReleased call throw IllegalStateException. The flag
 * is volatile, so a release on one thread is seen by checks on other threads.
 */
package unnamed;

public abstract class ReleaseGuard {
   public static ReleaseGuard create() {
      return new ReleaseGuard.ReleaseGuardImpl();
   }

   /**
    * The private constructor means only nested classes can extend ReleaseGuard.
    */
   private ReleaseGuard() {
   }

   public abstract void assertNotReleased();

   abstract void setReleased(boolean released);

   private static class ReleaseGuardImpl extends ReleaseGuard {
      private volatile boolean released;

      ReleaseGuardImpl() {
         super();
      }

      @Override
      public void setReleased(boolean value) {
         this.released = value;
      }

      @Override
      public void assertNotReleased() {
         if (this.released) {
            throw new IllegalStateException("Already released");
         }
      }
   }
}
