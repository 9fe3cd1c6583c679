package unnamed;

import android.content.Context;

/**
 * Supplies the context from the given provider after checking that it is not null.
 */
public final class ContextHolder implements ContextSupplier {

	private final ApplicationProvider contextProvider;

	public ContextHolder(ApplicationProvider contextProvider) {
		this.contextProvider = contextProvider;
	}

	/**
	 * Returns the non-{@code null} context from the provider.
	 *
	 * @return the context
	 */
	public final Context getContext() {
		Context context = contextProvider.get();
		// A null context is rejected here rather than being handed to callers.
		ProvidesChecks.checkNotNull(context);
		return context;
	}

	/**
	 * Same lookup and null check as getContext(), exposed through the untyped supplier interface.
	 */
	@Override
	public final Object get() {
		Context context = contextProvider.get();
		ProvidesChecks.checkNotNull(context);
		return context;
	}
}
