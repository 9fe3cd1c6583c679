/*
 * Builder with a single property, the consent result. setResult stores it and returns this for
 * chaining. build wraps it in EnvironmentEventImpl, or throws IllegalStateException if no non-null
 * result was set.
 */
package unnamed;

final class EventWrapperBuilder extends InstallConsent.InstallConsentBuilder {
    private InstallConsent.InstallConsentResult event;

    EventWrapperBuilder() {
    }

    @Override
    final InstallConsent.InstallConsentBuilder setResult(InstallConsent.InstallConsentResult event) {
        this.event = event;
        return this;
    }

    @Override
    public final InstallConsent build() {
        InstallConsent.InstallConsentResult event = this.event;
        if (event != null) {
            return new EnvironmentEventImpl(event, null);
        }
        throw new IllegalStateException("Missing required properties: event");
    }
}
