/*
 * Immutable wrapper around an install-consent result, compared, hashed and printed by that result
 * alone.
 */
package unnamed;

final class EnvironmentEventImpl extends InstallConsent {

  private final InstallConsent.InstallConsentResult event;

  EnvironmentEventImpl(InstallConsent.InstallConsentResult event, InstallConsentAccess access) {
    this.event = event;
  }

  @Override
  public InstallConsent.InstallConsentResult getResult() {
    return this.event;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Equal to any InstallConsent whose getResult equals this result, not only to instances of
    // this class.
    if (obj instanceof InstallConsent) {
      InstallConsent other = (InstallConsent) obj;
      return this.event.equals(other.getResult());
    }
    return false;
  }

  /**
   * XOR with 1000003 mixes the result's hash, so equal results still give equal hashes as equals
   * requires.
   */
  @Override
  public final int hashCode() {
    return this.event.hashCode() ^ 1000003;
  }

  @Override
  public final String toString() {
    String envString = this.event.toString();
    return "EnvironmentEvent{event=" + envString + "}";
  }
}
