package unnamed;

import java.util.Objects;

/**
 * Utility methods for transforming results set
 * between compatible interfaces.
 */
final class ResultAdapters {
    /**
     * Transform a {@link InstallConsent.ConsentOptions} instance into a
     * {@link InstallConsent.InstallConsentResult} object.
     */
    static InstallConsent.InstallConsentResult adapt(InstallConsent.ConsentOptions cons) {
        // Fails fast on null so the accepted-case wrapper never holds one.
        Objects.requireNonNull(cons);
        return new InstallConsentAcceptedCase(cons);
    }
}
