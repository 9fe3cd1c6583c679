/*
 * Immutable message holding one optional Content, built through its Builder and serialized by
 * ProtoWriter.encode in toBytes. The getter's TagField annotation gives content field tag 1. A
 * Builder with no content set yields a Payload whose content is null, as EMPTY does.
 */
package unnamed;

public final class Payload {
    private static final Payload EMPTY = builder().build();
    private final Content content;

    public static final class Builder {
        private Content content = null;

        Builder() {
        }

        public Payload build() {
            return new Payload(this.content);
        }

        public Builder setContent(Content content) {
            this.content = content;
            return this;
        }
    }

    Payload(Content content) {
        this.content = content;
    }

    public static Builder builder() {
        return new Builder();
    }

    @TagField(tag = 1)
    public Content getContent() {
        return this.content;
    }

    public byte[] toBytes() {
        return ProtoWriter.encode(this);
    }
}
