package unnamed;

import javax.inject.Provider;

/**
 * An {@code Provider} that wraps the client from the given provider in a new
 * {@code ResultWrapper} each time its {@code #get()} method is called.
 */
public final class ResultFactory2 implements Provider {

	private final Provider2 provider;

	public ResultFactory2(Provider2 provider) {
		this.provider = provider;
	}

	/**
	 * Returns a new {@code ResultWrapper} each time this is called.
	 *
	 * @return newly created instance
	 */
	@Override
	public final Object get() {
		// The provider is queried on every call. A ClassCastException is thrown if it does not
		// supply an IntegrityTokenClient.
		IntegrityTokenClient client = (IntegrityTokenClient) provider.get();
		return new ResultWrapper(client);
	}
}
