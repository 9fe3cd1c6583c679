/*
 * Job task that, when onFailure is called, resumes its continuation with a successful Unit result
 * whatever the cause; isCompleted returns false.
 */
package unnamed;

import kotlin.coroutines.Continuation;

final class ResumeOnCancel extends JobTask {
  private final Continuation<UnitValue> continuation;

  public ResumeOnCancel(Continuation<? super UnitValue> continuation) {
    this.continuation = (Continuation<UnitValue>) continuation;
  }

  @Override
  public boolean isCompleted() {
    return false;
  }

  @Override
  public void onFailure(Throwable cause) {
    Continuation<UnitValue> target = this.continuation;
    Result2.ResultCompanion companion = Result2.Companion;
    UnitValue unit = UnitValue.INSTANCE;
    target.resumeWith(Result2.box(unit));
  }
}
