package unnamed;

/**
 * Runs a two-argument transaction, passing the given continuation; the return value is left to
 * implementations.
 */
public interface TransactionRunner<T> {

	public Object execute(TwoArgFunction<? super T, ? super Continuation3<? super T>, ?> transaction,
			Continuation3<? super T> continuation);
}
