/*
 * Two-argument function whose apply may throw IOException, usable as a lambda target.
 */
package unnamed;

import java.io.IOException;

@FunctionalInterface
public interface ThrowingBiFunction<T, U, R> {

    R apply(T requestLifetime, U requestedAcm) throws IOException;
}
