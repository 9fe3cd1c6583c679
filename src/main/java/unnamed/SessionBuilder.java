/*
 * Builder holding one Versioned environment, which may be null, and building a
 * PrepareEnvironmentResponseImpl from it with null as the second argument; the setter returns this
 * for chaining.
 */
package unnamed;

import javax.annotation.Nullable;

final class SessionBuilder extends EnvironmentResponse.Builder {
    private Versioned internalEnvironment;

    @Override
    public final EnvironmentResponse build() {
        return new PrepareEnvironmentResponseImpl(internalEnvironment, null);
    }

    @Override
    final EnvironmentResponse.Builder setInternalEnvironment(@Nullable Versioned environment) {
        this.internalEnvironment = environment;
        return this;
    }
}
