/*
 * Singleton DigestUpdatable that adds nothing to a MessageDigest, so including it leaves a digest
 * unchanged; getInstance returns the single shared instance.
 */
package unnamed;

import java.security.MessageDigest;

public final class EmptySignature implements DigestUpdatable {
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
    }

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override // unnamed.DigestUpdatable
    public void updateDigest(MessageDigest messageDigest) {
    }

    public String toString() {
        return "EmptySignature";
    }
}
