/*
 * Stateless key: any two instances are equal, and all share one hash derived from the class
 * object.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;

public final class TypeIdentityKey implements ApiClient.SaveDialogInfo {
    @Override
    public final boolean equals(Object other) {
        return other instanceof TypeIdentityKey;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(TypeIdentityKey.class);
    }
}
