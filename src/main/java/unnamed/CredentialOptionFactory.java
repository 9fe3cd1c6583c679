/*
 * Returns a new platform CredentialOption.Builder for a credential type, with its request data and
 * candidate query bundles passed through unchanged.
 */
package unnamed;

import android.credentials.CredentialOption;
import android.os.Bundle;

/**
 * Factory for creating credential option builders.
 */
public final class CredentialOptionFactory {

    public static CredentialOption.Builder newBuilder(String type, Bundle requestData, Bundle candidateQueryData) {
        return new CredentialOption.Builder(type, requestData, candidateQueryData);
    }
}
