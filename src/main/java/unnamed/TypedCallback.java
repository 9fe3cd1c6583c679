/*
 * A Provider of T that adds no members of its own.
 */
package unnamed;

import javax.inject.Provider;

public interface TypedCallback<T> extends Provider<T> {
}
