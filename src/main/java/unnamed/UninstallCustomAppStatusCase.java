/*
 * One-of case that carries a StatusReport for an uninstalled custom app; it always reports the
 * UNINSTALL_CUSTOM_APP_STATUS code and exposes the report through getError.
 */
package unnamed;

final class UninstallCustomAppStatusCase extends OneOfCase {

  private final OperationResult3.StatusReport statusValue;

  UninstallCustomAppStatusCase(OperationResult3.StatusReport statusValue) {
    super(null);
    this.statusValue = statusValue;
  }

  @Override
  public final OperationResult3.Outcome.OutcomeCode getCode() {
    return OperationResult3.Outcome.OutcomeCode.UNINSTALL_CUSTOM_APP_STATUS;
  }

  @Override
  public final boolean equals(Object obj) {
    // Equal to any Outcome with the same code and an equal report, not only to this class;
    // hashCode uses the report alone, which stays consistent because the code is fixed.
    if (obj instanceof OperationResult3.Outcome) {
      OperationResult3.Outcome other = (OperationResult3.Outcome) obj;
      return OperationResult3.Outcome.OutcomeCode.UNINSTALL_CUSTOM_APP_STATUS == other.getCode() &&
        statusValue.equals(other.getError());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return this.statusValue.hashCode();
  }

  @Override
  public final OperationResult3.StatusReport getError() {
    return this.statusValue;
  }

  @Override
  public final String toString() {
    return "StatusCase{uninstallCustomAppStatus=" + statusValue + "}";
  }
}
