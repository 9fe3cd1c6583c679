/*
 * Base class for a task attached to a job: it is always available and reports no status. refresh
 * detaches the task from its job. The job must be set through setJob before refresh, toString or
 * getJob is called.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class JobTask extends TaskBase implements Refreshable, StatusSource {
   public JobHandle job;

   @Override
   public boolean isAvailable() {
      return true;
   }

   @Override
   public TaskDispatcher getStatus() {
      return null;
   }

   public abstract boolean isCompleted();

   @Override
   public void refresh() {
      this.getJob().removeTask(this);
   }

   public abstract void onFailure(Throwable cause);

   @Override
   public String toString() {
      return ObjectStringsKt.getClassSimpleName(this) + '@' + ObjectStringsKt.identityHexString(this) + "[job@" + ObjectStringsKt.identityHexString(this.getJob()) + ']';
   }

   /**
    * An unset job throws an uninitialized-property exception instead of returning null; the return
    * after the throw is never reached.
    */
   public final JobHandle getJob() {
      JobHandle job = this.job;
      if (job != null) {
         return job;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("job");
         return null;
      }
   }

   public final void setJob(JobHandle job) {
      this.job = job;
   }
}
