package unnamed;

/**
 * Base class for keys with [element] of type [E] that have [Trigger] as a superclass
 * of their elements.
 *
 */
public abstract class AbstractKey<B extends TaskContext.Trigger, E extends B> implements TaskContext.Key<E> {
   	private final ContextFunction<TaskContext.Trigger, E> safeCast;
    private final TaskContext.Key<?> baseKey;

    /**
     * Creates a key with the specified [baseKey], the key of the superclass
     * of this key's elements, and the [safeCast] function
     * to check whether an element belongs to this key.
     */
    public AbstractKey(TaskContext.Key<B> baseKey, ContextFunction<? super TaskContext.Trigger, ? extends E> safeCast) {
        ParamChecks.checkNotNullParameter(baseKey, "baseKey");
		ParamChecks.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (ContextFunction<TaskContext.Trigger, E>) safeCast;
        // A key built on another AbstractKey stores that key's base, so chains collapse to the
        // root key.
        this.baseKey = (baseKey instanceof AbstractKey) ? ((AbstractKey<?, ?>) baseKey).baseKey : baseKey;
    }

    public final boolean isKeyOf(TaskContext.Key<?> key) {
        ParamChecks.checkNotNullParameter(key, "key");
		// True only for this key or the root base key, never for an intermediate key.
		return key == this || baseKey == key;
    }

    public final E cast(TaskContext.Trigger element) {
        ParamChecks.checkNotNullParameter(element, "element");
		// safeCast alone decides whether element belongs to this key.
		return safeCast.invoke(element);
    }
}
