/*
 * A Kotlin Function type whose single invoke takes no arguments and returns R.
 */
package unnamed;

import kotlin.Function;

public interface Callback2<R> extends Function<R> {
    R invoke();
}
