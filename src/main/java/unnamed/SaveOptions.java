/*
 * Carries a force-save flag and a log session id copied from a builder, writes them into a Bundle,
 * and compares instances by those two values.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Bundle;

/**
 * Options for the save dialog, written into a {@link Bundle} by {@link #toBundle()}.
 */
@Deprecated
public final class SaveOptions implements ApiClient.SaveDialogInfo {

    /**
     * A default instance built from a default builder.
     */
    public static final SaveOptions DEFAULT = new SaveOptions(new TokenRequestBuilder());

    private final String consumerPackage = null;

    private final boolean forceSaveDialog;

    private final String logSessionId;

    public SaveOptions(final TokenRequestBuilder builder) {
        // Builder fields are read once, so later changes to the builder do not reach this object.
        forceSaveDialog = builder.enabled;
        logSessionId = builder.accountName;
    }

    public final Bundle toBundle() {
        // A new Bundle is built on each call, so callers can change it without affecting other
        // callers.
        final Bundle extras = new Bundle();
        extras.putString("consumer_package", null);
        extras.putBoolean("force_save_dialog", forceSaveDialog);
        extras.putString("log_session_id", logSessionId);
        return extras;
    }

    final boolean isForceSaveDialog() {
        return forceSaveDialog;
    }

    final String getLogSessionId() {
        return logSessionId;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SaveOptions)) {
            return false;
        } else {
            SaveOptions other = (SaveOptions) o;
            // Only forceSaveDialog and logSessionId decide equality; Objects.equal treats two null
            // session ids as equal.
            return Objects.equal(null, null) && this.forceSaveDialog == other.forceSaveDialog && Objects.equal(this.logSessionId, other.logSessionId);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same values that equals compares, so equal instances give equal hash codes.
        return Objects.hashCode(null, this.forceSaveDialog, this.logSessionId);
    }
}
