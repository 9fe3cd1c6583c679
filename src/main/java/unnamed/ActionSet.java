/*
 * Pairs a match test on a flow state with continuations for it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ActionSet<F> {
    public abstract boolean matches(F flowState);
    public abstract Continuation<UnitValue> [] getActions(F flowState);
}
