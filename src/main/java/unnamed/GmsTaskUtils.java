package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

/**
 * Helpers that turn a GMS Status into the outcome of a TaskCompletionSource.
 */
public class GmsTaskUtils {

  /**
   * Completes the {@link Task} associated with the given {@link TaskCompletionSource} based on the
   * result of a call to a GMS API (represented by {@code status}).
   */
  public static void completeVoid(Status status, TaskCompletionSource<Void> source) {
    // On success the task completes with a null result.
    completeTask(status, /* result= */ null, source);
  }

  /**
   * Completes the {@link Task} associated with the given {@link TaskCompletionSource} based on the
   * result of a call to a GMS API (represented by {@code status}).
   */
  public static <ResultT> void completeTask(
      Status status, ResultT result, TaskCompletionSource<ResultT> source) {
    // When status.h() is true the result is set. Otherwise the exception built by
    // StatusResults.fromStatus is set.
    if (status.h()) {
      source.setResult(result);
    } else {
      source.setException(StatusResults.fromStatus(status));
    }
  }

  /**
   * Tries to complete the {@link Task} associated with the given {@link TaskCompletionSource} based
   * on the result of a call to a GMS API (represented by {@code status}).
   */
  @ResultIgnorabilityUnspecified
  public static <ResultT> boolean tryCompleteTask(
      Status status, ResultT result, TaskCompletionSource<ResultT> source) {
    // Unlike completeTask, this returns the trySet* result, so the caller learns whether this call
    // was the one that completed the task.
    if (status.h()) {
      return source.trySetResult(result);
    } else {
      return source.trySetException(StatusResults.fromStatus(status));
    }
  }
}
