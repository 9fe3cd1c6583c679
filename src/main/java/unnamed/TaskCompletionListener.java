/*
 * Relays a successful task completion to an OnSuccessListener by posting a CompletionRunnable2 on
 * the given executor. Unsuccessful tasks are ignored. After onCanceled2 clears the callback under
 * the lock, later completions post nothing.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

final class TaskCompletionListener implements TaskCompletionListener3
{
   private final Executor executor;
   private final Object lock = new Object();

   @Nullable
   private OnSuccessListener callback;

   public TaskCompletionListener(Executor executor, OnSuccessListener callback)
   {
      this.executor = executor;
      this.callback = callback;
   }

   @Override
   public final void onComplete(Task2 task)
   {
      if (!task.isSuccessful())
         return;
      else
         synchronized (lock)
         {
            if (callback == null)
               return;
         }
      // Posted outside the lock. The static getCallback and getLock accessors read the callback
      // and lock of whichever instance they are given.
      executor.execute(new CompletionRunnable2(this, task));
   }

   @Override
   public final void onCanceled2()
   {
      synchronized (lock)
      {
         callback = null;
      }
   }

   static OnSuccessListener getCallback(TaskCompletionListener task)
   {
      return task.callback;
   }

   static Object getLock(TaskCompletionListener task)
   {
      return task.lock;
   }
}
