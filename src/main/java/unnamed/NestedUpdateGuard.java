/*
 * Coroutine context element that records which store instance is currently running an update, so a
 * nested update on that same instance can be detected. Each guard points to the guard that was in
 * the context before it, forming a chain. assertNotUpdating walks that chain from newest to oldest
 * and throws as soon as any link's store is the candidate. Because getKey always returns the
 * single GuardKey, a context holds at most one guard at a time, and the parent link is what keeps
 * outer updates reachable. The remaining context operations delegate to the interface's default
 * implementations.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.NestedUpdateGuard.Companion.GuardKey;

/**
 * Coroutine context element used to detect nested calls to updateData on the same instance.
 */
public final class NestedUpdateGuard implements CoroutineContext.Element {
    /**
     * Guard that was active in the enclosing context, or null for the outermost update.
     */
    private final NestedUpdateGuard parent;
    private final DataStoreInstance<?> store;

    public NestedUpdateGuard(NestedUpdateGuard parent, DataStoreInstance<?> instance) {
        this.parent = parent;
        this.store = instance;
    }

    /**
     * Comparison is by reference, so only the identical instance triggers the exception. Recursion
     * depth equals the nesting depth of updates.
     */
    public final void assertNotUpdating(Producer<?> candidate) {
        if (store == candidate) {
            throw new IllegalStateException(nestedUpdateMessage.toString());
        }

        NestedUpdateGuard parent = this.parent;
        if (parent != null) {
            parent.assertNotUpdating(candidate);
        }
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    /**
     * A shared key means adding a new guard to a context replaces the previous one rather than
     * accumulating both.
     */
    @Override
    public CoroutineContext.Key<?> getKey() {
        return GuardKey.INSTANCE;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    /**
     * Message of the IllegalStateException thrown when a nested update on the same instance is
     * found.
     */
    private static final String nestedUpdateMessage =
            "Calling updateData inside updateData on the same DataStore instance is not supported\n" +
                    "since updates made in the parent updateData call will not be visible to the nested\n" +
                    "updateData call. See https://issuetracker.google.com/issues/241760537 for details.";

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        // key
        public static final class GuardKey implements CoroutineContext.Key<NestedUpdateGuard> {
            public static final GuardKey INSTANCE = new GuardKey();

            private GuardKey() {}
        }
    }

}
