package unnamed;

/**
 * Flags describing a function declaration, on top of its callable and function contracts.
 */
public interface FunctionMetadata<R> extends CallableFunction<R>, Function2<R> {
    boolean isInline();

    boolean isExternal();

    boolean isOperator();

    boolean isInfix();

    @Override
    boolean isSuspend();
}
