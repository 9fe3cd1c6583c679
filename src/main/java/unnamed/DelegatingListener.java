/*
 * Adapts a ResultAcceptor to ConnectionClient's ResultListener by passing each ConnectionResult
 * straight to it, with no checks or state.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Forwards each result to the wrapped acceptor.
 */
final class DelegatingListener implements ConnectionClient.ResultListener {
  final ResultAcceptor delegate;

  DelegatingListener(final ResultAcceptor resultAcceptor) {
    delegate = resultAcceptor;
  }

  @Override public final void accept(final ConnectionResult result) {
    delegate.accept(result);
  }
}
