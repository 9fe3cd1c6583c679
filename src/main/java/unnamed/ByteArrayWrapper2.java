package unnamed;

import java.security.MessageDigest;

/**
 * Cache key for a loaded model: two keys are equal when their models are, and the model's string
 * form feeds the disk cache digest.
 */
public final class ByteArrayWrapper2 implements DigestUpdatable {
    private final Object object;

    public ByteArrayWrapper2(Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ByteArrayWrapper2) {
            ByteArrayWrapper2 other = (ByteArrayWrapper2) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(UTF8_CHARSET));
    }
}
