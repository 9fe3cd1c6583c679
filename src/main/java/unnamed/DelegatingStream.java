package unnamed;

import java.util.Objects;
import java.util.stream.BaseStream;

abstract class DelegatingStream<T, S extends ClosableStream<T, S, B>, B extends BaseStream<T, B>> implements ClosableStream<T, S, B> {
    private final B delegate;

    /**
     * A null delegate fails at construction with a NullPointerException naming delegate.
     */
    DelegatingStream(B delegate) {
        Objects.requireNonNull(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public B getStream() {
        return this.delegate;
    }
}
