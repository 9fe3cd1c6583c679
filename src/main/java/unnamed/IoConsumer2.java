/*
 * Callback that takes a ProfileStore3 subtype and may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface IoConsumer2<T extends ProfileStore3> {
    void accept(final T value) throws IOException;
}
