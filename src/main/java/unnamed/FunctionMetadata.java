/*
 * Adds declaration-modifier flags to a callable function type that is also a Kotlin function.
 */
package unnamed;

import kotlin.Function;

public interface FunctionMetadata<R> extends CallableFunction<R>, Function<R> {
    boolean isInline();

    boolean isExternal();

    boolean isOperator();

    boolean isInfix();

    @Override
    boolean isSuspend();
}
