/*
 * Continuation-based lambda that stores the arity it is given and returns it from getArity.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Base class for lambdas that run as continuations and report a fixed arity.
 */
public abstract class SuspendLambda extends CoroutineContinuation implements ArityFunction<Object> {
    private final int arity;

    public SuspendLambda(int i, Continuation<Object> completion) {
        super(completion);
        this.arity = i;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // Without a completion, the text comes from ReflectionKt.renderType instead of the
        // superclass.
        if (getCompletion() != null) {
            return super.toString();
        }
        String renderLambdaToString = ReflectionKt.renderType(this);
        return renderLambdaToString;
    }

    public SuspendLambda(int i) {
        this(i, null);
    }
}
