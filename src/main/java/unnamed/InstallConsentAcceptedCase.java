/*
 * Represents an accepted install-consent result for a given set of consent options. Its status is
 * fixed, so it equals any InstallConsentResult that has the same status and equal options, and its
 * hash uses the options alone.
 */
package unnamed;

final class InstallConsentAcceptedCase extends UnsupportedStep {
  private final InstallConsent.ConsentOptions eventKey;

  InstallConsentAcceptedCase(InstallConsent.ConsentOptions eventKey) {
    // The base class is given null, and this case keeps its options in its own eventKey field
    // instead.
    super(null);
    this.eventKey = eventKey;
  }

  @Override
  public final InstallConsent.ConsentOptions getOptions() {
    return this.eventKey;
  }

  @Override
  public final InstallConsent.InstallConsentResult.ConsentStatus getConsentStatus() {
    return InstallConsent.InstallConsentResult.ConsentStatus.ANDROID_DEVICE_POLICY_INSTALL_CONSENT_ACCEPTED;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof InstallConsent.InstallConsentResult)) {
      return false;
    } else {
      return InstallConsent.InstallConsentResult.ConsentStatus.ANDROID_DEVICE_POLICY_INSTALL_CONSENT_ACCEPTED == ((InstallConsent.InstallConsentResult)other).getConsentStatus()
              && this.eventKey.equals(((InstallConsent.InstallConsentResult)other).getOptions());
    }
  }

  @Override
  public final int hashCode() {
    return this.eventKey.hashCode();
  }

  @Override
  public final String toString() {
    return "EventCase{androidDevicePolicyInstallConsentAccepted=" + this.eventKey + "}";
  }
}
