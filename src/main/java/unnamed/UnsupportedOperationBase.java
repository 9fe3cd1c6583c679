/*
 * Base case whose four getters each throw UnsupportedOperationException, with the describe() text
 * as the message.
 */
package unnamed;

abstract class UnsupportedOperationBase extends Params.Case {
  /**
   * options is not used.
   */
  UnsupportedOperationBase(CaseOptions options) {}

  @Override
  public Params.AppsDataTarget getAppsDataTarget() {
    throw new UnsupportedOperationException(describe().toString());
  }

  @Override
  public Params.Target getTarget() {
    throw new UnsupportedOperationException(describe().toString());
  }

  @Override
  public Params.Settings getSettings() {
    throw new UnsupportedOperationException(describe().toString());
  }

  @Override
  public Params.Constraints getConstraints() {
    throw new UnsupportedOperationException(describe().toString());
  }
}
