/*
 * Static helpers over Job and CoroutineContext for cancelling jobs, wrapping a job as a handle,
 * registering completion callbacks and checking that a job is still active. The ...Default methods
 * follow the bit-mask pattern of Kotlin default-argument bridges. A set bit replaces one optional
 * argument with its default, and the call then goes to the matching method on
 * CoroutineExtensionsKt. The marker argument is never read.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.util.concurrent.CancellationException;

final class JobKt {
  public static SettingsProvider toDisposableHandleDefault(
      Job job, int mask, Object marker) {
    // Bit 1 marks the job as omitted, so null is passed on in its place.
    if ((mask & 1) != 0) {
      job = null;
    }
    return CoroutineExtensionsKt.toDisposableHandle(job);
  }

  public static final SettingsProvider toDisposableHandle(Job $this$toDisposableHandle) {
    return new DisposableJobHandle($this$toDisposableHandle);
  }

  public static void cancelContextDefault(
      CoroutineContext coroutineContext,
      CancellationException cancellationException,
      int mask,
      Object marker) {
    if ((mask & 1) != 0) {
      cancellationException = null;
    }
    CoroutineExtensionsKt.cancelContext(coroutineContext, cancellationException);
  }

  public static final void cancelContext(
      CoroutineContext $this$cancelContext, CancellationException exception) {
    // Looks up the job stored under Job.Companion. A context without one is left untouched and
    // nothing is thrown; a null exception is passed to cancel as is.
    Job job = $this$cancelContext.get(Job.Companion);
    if (job != null) {
      job.cancel(exception);
    }
  }

  public static void cancelWithMessageDefault(
      Job job, String message, Throwable cause, int mask, Object marker) {
    // Only bit 2, the second optional position, is tested, so message always passes through. Mask
    // 2 or 3 drops cause to null, while mask 1 keeps it.
    if ((mask & 2) != 0) {
      cause = null;
    }
    CoroutineExtensionsKt.cancelWithMessage(job, message, cause);
  }

  public static final void cancelWithMessage(Job $this$cancelWithMessage, String message,
                                             Throwable cause) {
    $this$cancelWithMessage.cancel(CancellationFactory.create(message, cause));
  }

  public static Refreshable invokeOnCompletionDefault(Job job, boolean attachParent,
                                                      JobTask jobTask, int mask,
                                                      Object marker) {
    // An omitted attachParent defaults to true, not false: mask 1 yields true whatever value was
    // passed.
    if ((mask & 1) != 0) {
      attachParent = true;
    }
    return CoroutineExtensionsKt.invokeOnCompletion(job, attachParent, jobTask);
  }

  public static final Refreshable invokeOnCompletion(Job $this$invokeOnCompletion, boolean attachParent, JobTask task) {
    // A JobHandle registers the task itself. Any other Job gets the task wrapped so the completion
    // cause reaches task.onFailure, with task.isCompleted() passed as the first argument.
    if ($this$invokeOnCompletion instanceof JobHandle) {
      return ((JobHandle) $this$invokeOnCompletion).invokeOnCompletion(attachParent, task);
    }
    else {
      // Function reference forwarding a completion cause to the task's failure callback
      final class FailureHandlerReference extends AdaptedFunctionReference implements ContextFunction {
        FailureHandlerReference(Object target) {
          super(1, target, JobTask.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0);
        }

        public final void handle(Throwable p1) {
          ((JobTask) this.receiver).onFailure(p1);
        }

        @Override
        public Object invoke(Object value) {
          // Casts the incoming value to Throwable, then returns UnitValue.INSTANCE to satisfy the
          // function's Object result.
          this.handle((Throwable) value);
          return UnitValue.INSTANCE;
        }
      }
      return $this$invokeOnCompletion.invokeOnCompletion(task.isCompleted(), attachParent,
          new FailureHandlerReference(task));
    }
  }

  public static final Refreshable attachCompletion(Job $this$attachCompletion, Refreshable callback) {
    return CoroutineExtensionsKt.launchWithScopeDefault($this$attachCompletion, false, new ErrorCallbackAdapter(callback), 1, null);
  }

  /**
   * Unlike ensureActive, this does not test isActive itself. When the context holds a job, it
   * passes the job to CoroutineExtensionsKt.cancelScope; a context without a job is a no-op.
   */
  public static final void ensureActiveContext(CoroutineContext $this$ensureActive) {
    Job job = $this$ensureActive.get(Job.Companion);
    if (job != null) {
      CoroutineExtensionsKt.cancelScope(job);
    }

  }

  public static final void ensureActive(Job $this$ensureActive) {
    // Throws the job's own cancellation exception when the job is no longer active and returns
    // normally otherwise.
    if (!$this$ensureActive.isActive()) {
      throw $this$ensureActive.getCancellationException();
    }
  }
}
