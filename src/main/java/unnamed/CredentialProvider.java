package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

/**
 * Entry point for retrieving credentials through the available credential providers.
 *
 * @param context application context
 */@SuppressLint({"ObsoleteSdkInt"})
public final class CredentialProvider implements AsyncVerificationProvider {

	// A stateless holder whose public constructor ignores its marker argument.
	public static final CredentialProviderCompanion Companion = new CredentialProviderCompanion(null);

	private final Context context;

	/**
	 * Creates the provider for the given context.
	 *
	 * @param context application context
	 */
	public CredentialProvider(Context context) {
		Preconditions.checkNotNullParameter(context, "context");
		this.context = context;
	}

	/**
	 * Looks up a credential provider and forwards the credential request to it. If no provider
	 * is available, the callback receives an error.
	 *
	 * @param context The context to be used for the request.
	 * @param request The credential request.
	 * @param cancellationSignal An optional signal that can be used to cancel the call.
	 * @param executor The callback executor to invoke the callback on.
	 * @param callback The callback itself to invoke.
	 */
	@Override
	public void startVerification(Context context, CredentialRequest request,
			CancellationSignal cancellationSignal, Executor executor,
			CredentialCallback<CredentialHolder, TypedException> callback) {
		// cancellationSignal is the only argument not checked here. The context argument is used,
		// not the one passed to the constructor.
		Preconditions.checkNotNullParameter(context, "context");
		Preconditions.checkNotNullParameter(request, "request");
		Preconditions.checkNotNullParameter(executor, "executor");
		Preconditions.checkNotNullParameter(callback, "callback");
		ProviderDelegate delegate;
		// A new selector is built on every call.
		if ((delegate = ProviderSelector.selectProvider$default(
				new ProviderSelector(context), false, 1, null)) == null) {
			// When no provider is found, the error goes straight to callback.onError on the
			// calling thread, not through the executor.
			callback.onError(new GetCredentialProviderConfigurationException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
		}else {
			delegate.onGetCredential(context, request, cancellationSignal, executor, callback);
		}
	}

	public static final class CredentialProviderCompanion {

		public CredentialProviderCompanion(DefaultConstructorMarker marker) {
			this();
		}

		private CredentialProviderCompanion() {}
	}

}
