package unnamed;

final class ResumeOnCancel extends JobTask {
  private final Continuation3<UnitValue> continuation;

  public ResumeOnCancel(Continuation3<? super UnitValue> continuation) {
    this.continuation = (Continuation3<UnitValue>) continuation;
  }

  @Override
  public boolean isCompleted() {
    return false;
  }

  @Override
  public void onFailure(Throwable cause) {
    Continuation3<UnitValue> target = this.continuation;
    Result2.ResultCompanion companion = Result2.Companion;
    UnitValue unit = UnitValue.INSTANCE;
    target.resumeWith(Result2.box(unit));
  }
}
