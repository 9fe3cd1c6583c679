/*
 * A consent result whose getOptions always throws, with the consent status as the exception
 * message.
 */
package unnamed;

abstract class UnsupportedStep extends InstallConsent.InstallConsentResult {
    UnsupportedStep(ConsentState status) {
    }

    @Override
    public InstallConsent.ConsentOptions getOptions() {
        throw new UnsupportedOperationException(getConsentStatus().toString());
    }
}
