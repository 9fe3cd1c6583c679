/*
 * Stateless key whose instances all equal each other and share one hash taken from the class
 * object.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;

public final class ClassIdentityKey implements ApiClient.SaveDialogInfo {
    @Override
    public final boolean equals(Object other) {
        return other instanceof ClassIdentityKey;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(ClassIdentityKey.class);
    }
}
