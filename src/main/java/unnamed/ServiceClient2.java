/*
 * Abstract client created only through a Builder, which checks the Context when build is called.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

/**
 * Client whose instances are created through {@link Builder}.
 */
public abstract class ServiceClient2 {

	public abstract void disconnect();

	public abstract void registerListener(ProgressListener progressListener);

	public abstract InstallReferrerData getClient() throws RemoteException;

	public static Builder newBuilder(final Context context) {
		return new Builder(context);
	}

	public static final class Builder {
		private final Context context;

		private Builder(Context context) {
			this.context = context;
		}

		/**
		 * The null check runs here, so newBuilder(null) succeeds and build throws
		 * IllegalArgumentException; a valid context yields a ServiceClientImpl.
		 */
		public ServiceClient2 build() {
			if (context == null) {
				throw new IllegalArgumentException("Please provide a valid Context.");
			}
			return new ServiceClientImpl(context);
		}
	}

}
