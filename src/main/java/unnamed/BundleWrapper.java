/*
 * Wraps a Bundle as an ApiClient.SaveDialogInfo value. The builder argument is ignored, and
 * getBundle hands out a copy, so callers cannot add or remove mappings in the held Bundle.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Bundle;

public final class BundleWrapper implements ApiClient.SaveDialogInfo {

    public static final BundleWrapper EMPTY = new BundleWrapper(new Bundle(), (BundleWrapperBuilder) null);

    private final Bundle bundle;

    BundleWrapper(Bundle bundle, BundleWrapperBuilder builder) {
        this.bundle = bundle;
    }

    public final Bundle getBundle() {
        return new Bundle(this.bundle);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BundleWrapper)) {
            return false;
        }
        BundleWrapper other = (BundleWrapper) obj;
        // Bundle does not override equals, so two wrappers are equal only when they hold the same
        // Bundle instance, and hashCode follows that identity.
        return Objects.equal(this.bundle, other.bundle);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.bundle);
    }

}
