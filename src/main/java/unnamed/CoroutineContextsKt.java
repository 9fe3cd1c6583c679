/*
 * Merges coroutine contexts with special handling of CopyableElement entries: one whose key also
 * appears in the added context becomes its createTransition result, unmatched ones may be copied,
 * and others are added unchanged. Separate helpers walk caller frames to a
 * ThreadContextContinuation and record thread-local context there.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CoroutineContextsKt
{
	private static final CoroutineCtx mergeContexts(final CoroutineCtx context, final CoroutineCtx context2, final boolean b)
	{
		final boolean hasCopyable = hasCopyable(context);
		final boolean hasCopyable2 = hasCopyable(context2);
		if (!hasCopyable && !hasCopyable2) {
			return context.plus(context2);
		}
		// holds the part of context2 that has not been merged into context yet
		final ValueHolder leftoverRef = new ValueHolder<>();
		// A holder is needed because the fold lambda must shrink this value as keys are matched,
		// and a lambda cannot reassign a captured local.
		leftoverRef.value = context2;
		EmptyContext emptyCoroutineContext = EmptyContext.INSTANCE;
		CoroutineCtx coroutineContext2 = context.fold(emptyCoroutineContext, (result, element) -> combineElement(leftoverRef, b, result, element));
		// Elements of context2 that were not matched above are appended, and copyable ones among
		// them are copied.
		if (hasCopyable2) {
			leftoverRef.value = ((CoroutineCtx) leftoverRef.value).fold(emptyCoroutineContext, (result, element) -> copyForAppend(result, element));
		}
		return coroutineContext2.plus((CoroutineCtx) leftoverRef.value);
	}

	private static final CoroutineCtx combineElement(final ValueHolder leftoverRef, final boolean b, final CoroutineCtx result, final CoroutineCtx.Trigger element)
	{
		if (!(element instanceof CopyableElement)) {
			return result.plus(element);
		}
		final CoroutineCtx.Trigger value = ((CoroutineCtx) leftoverRef.value).get(element.getKey());
		if (value == null) {
			// With no counterpart in leftover, b decides whether the element is copied or reused
			// as is; newCoroutineContext passes true and plusSafe passes false.
			return result.plus(b ? ((CopyableElement) element).copy() : (CopyableElement) element);
		}
		// The matched key is removed from leftover so the final plus does not add that element a
		// second time.
		leftoverRef.value = ((CoroutineCtx) leftoverRef.value).minusKey(element.getKey());
		return result.plus(((CopyableElement) element).createTransition(value));
	}

	private static final CoroutineCtx copyForAppend(final CoroutineCtx result, final CoroutineCtx.Trigger element)
	{
		if (element instanceof CopyableElement) {
			return result.plus(((CopyableElement) element).copy());
		}
		return result.plus(element);
	}

	public static final String getDebugName(final CoroutineCtx coroutineContext)
	{
		return null;
	}

	private static final boolean hasCopyable(final CoroutineCtx coroutineContext)
	{
		return (Boolean) coroutineContext.fold(Boolean.FALSE, (result, element) -> accumulateCopyable((boolean) result, element));
	}

	private static final boolean accumulateCopyable(final boolean value, final CoroutineCtx.Trigger context)
	{
		return value || context instanceof CopyableElement;
	}

	public static final CoroutineCtx plusSafe(final CoroutineCtx coroutineContext, final CoroutineCtx coroutineContext2)
	{
		if (!hasCopyable(coroutineContext2)) {
			return coroutineContext.plus(coroutineContext2);
		}
		return mergeContexts(coroutineContext, coroutineContext2, false);
	}

	public static final CoroutineCtx newCoroutineContext(final TimeZoneProvider timezoneProvider, final CoroutineCtx coroutineContext)
	{
		final CoroutineCtx mergeContexts = mergeContexts(timezoneProvider.getTimeZone(), coroutineContext, true);
		// The reference comparison with the main dispatcher and the key lookup together mean the
		// main dispatcher is added only when no interceptor is present.
		return mergeContexts != CoroutineDispatchers.getMainDispatcher() && mergeContexts.get(DispatchInterceptor.KEY) == null
				? mergeContexts.plus(CoroutineDispatchers.getMainDispatcher())
				: mergeContexts;
	}

	public static final ThreadContextContinuation<?> findDispatchedFrame(StackFrame continuation)
	{
		// The starting frame is never returned, because the RootFrame test runs on it but the
		// ThreadContextContinuation test runs only on its callers; reaching a RootFrame or a null
		// caller gives null.
		do {
			if (continuation instanceof RootFrame) {
				return null;
			}
			continuation = continuation.getCallerFrame();
			if (continuation == null) {
				return null;
			}
		} while (!(continuation instanceof ThreadContextContinuation));
		return (ThreadContextContinuation) continuation;
	}

	public static final ThreadContextContinuation<?> updateThreadContext(final Continuation<?> continuation, final CoroutineCtx coroutineContext, final Object o)
	{
		if (!(continuation instanceof StackFrame)) {
			return null;
		}
		// Thread context is recorded only when the context contains the
		// SingletonContextElement.INSTANCE key; otherwise no frame is searched.
		if (coroutineContext.get(SingletonContextElement.INSTANCE) != null) {
			final ThreadContextContinuation completion = findDispatchedFrame((StackFrame) continuation);
			if (completion != null) {
				completion.setThreadLocalContext(coroutineContext, o);
			}
			return completion;
		}
		return null;
	}
}
