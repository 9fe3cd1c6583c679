/*
 * Provider whose get builds a new StreamPair on every call, passing the two held providers
 * themselves rather than values taken from them.
 */
package unnamed;

import javax.inject.Provider;

public final class StreamPairFactory implements Provider {

    private final Provider2 firstProvider;

    private final Provider2 secondProvider;

    public StreamPairFactory(Provider2 first, Provider2 second) {
        this.firstProvider = first;
        this.secondProvider = second;
    }

    @Override
    public final StreamPair get() {
        return new StreamPair(this.firstProvider, this.secondProvider);
    }
}
