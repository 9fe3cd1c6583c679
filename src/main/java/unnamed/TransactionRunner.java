/*
 * Single-method interface taking a two-argument transaction function and a Kotlin Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface TransactionRunner<T> {

	public Object execute(TwoArgFunction<? super T, ? super Continuation<? super T>, ?> transaction,
			Continuation<? super T> continuation);
}
