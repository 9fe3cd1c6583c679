/*
 * Base for messages carrying a typed payload together with an origin key, extras and a nonce, all
 * fixed at construction. Equality, hashing and toString are computed reflectively over the
 * object's fields. equals and hashCode both pass the same "messageData" name, so they stay
 * consistent.
 */
package unnamed;

public abstract class Message3<T> {

    private final T payload;
    private final MessageExtras extras;
    private final Nonce metadata;
    private final ByteKey origin;

    public Message3(ByteKey origin, MessageExtras extras, Nonce metadata, T payload) {
        this.origin = origin;
        this.extras = extras;
        this.metadata = metadata;
        this.payload = payload;
    }

    /**
     * Unlike the other getters, this one is not final, so subclasses may override how the payload
     * is returned.
     */
    public T getPayload() {
        return payload;
    }

    public final MessageExtras getExtras() {
        return extras;
    }

    public final Nonce getMetadata() {
        return metadata;
    }

    public final ByteKey getOrigin() {
        return origin;
    }

    @Override
    public boolean equals(final Object other) {
        return ReflectiveEqualityChecker.isEquals(this, other, "messageData");
    }

    @Override
    public int hashCode() {
        return HashBuilder.reflectionHashCode(this, "messageData");
    }

    @Override
    public String toString() {
        return ObjectToStringBuilder.reflectionToString(this);
    }

}
