/*
 * Exposes status flags and a retry count; only the enrolled flag has a setter.
 */
package unnamed;

public interface ManagedState {
   boolean isEnrolled();

   void setEnrolled(boolean enrolled);

   boolean isLocked();

   int getRetryCount();

   boolean isPending();

   boolean isExpired();

   boolean isSuspended();

   boolean isSupervised();
}
