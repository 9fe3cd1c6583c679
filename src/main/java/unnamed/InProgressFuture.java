/*
 * Represents an outcome in the IN_PROGRESS state that wraps one session, with equality based on
 * that session.
 */
package unnamed;

final class InProgressFuture extends Base {
  private final AccountSetupConfig.Session delegate;

  InProgressFuture(AccountSetupConfig.Session delegate) {
    super(null);
    this.delegate = delegate;
  }

  @Override
  public final AccountSetupConfig.Outcome.State getFailureInfo() {
    return AccountSetupConfig.Outcome.State.IN_PROGRESS;
  }

  @Override
  public final AccountSetupConfig.Session getSession() {
    return delegate;
  }

  @Override
  public final boolean equals(Object object) {
    // This equals any Outcome, not only this class, whose state is IN_PROGRESS and whose session
    // equals the wrapped one. hashCode uses the session alone to stay consistent with that.
    if (object instanceof AccountSetupConfig.Outcome) {
      AccountSetupConfig.Outcome that = (AccountSetupConfig.Outcome) object;
      return (AccountSetupConfig.Outcome.State.IN_PROGRESS == that.getFailureInfo()) && delegate.equals(that.getSession());
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public final String toString() {
    return "StateCase{inProgress=" + delegate + "}";
  }
}
