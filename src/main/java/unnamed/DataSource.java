/*
 * Kotlin-suspend-style producer: produce yields a T for a DataRequest through the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface DataSource<T> {
    Object produce(DataRequest request, Continuation<? super T> continuation);
}
