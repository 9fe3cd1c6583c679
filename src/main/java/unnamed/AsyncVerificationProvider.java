package unnamed;

import kotlin.coroutines.Continuation;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

@SuppressLint("ObsoleteSdkInt")
public interface AsyncVerificationProvider {
  ProviderFactory FACTORY =
      (ProviderFactory.INSTANCE);

  /**
   * Runs {@link #startVerification} and suspends until the callback reports a result or an error.
   * Cancelling the continuation cancels the request.
   */
  static Object verifyAsync(AsyncVerificationProvider provider, Context context, VerificationRequest request,
                            Continuation<? super CredentialHolder> cont) {
    CancellableWaiterImpl impl = new CancellableWaiterImpl<>(ContinuationSupport.intercept(cont), 1);
    CancellableWaiter waiter = impl;
    impl.initCancellability();
    CancellationSignal cancellationSignal = new CancellationSignal();
    final class CancelOnCancellation extends BaseLambda implements UnaryFunction {
      CancelOnCancellation() {
        super(1);
      }

      public final void onCancelled(Throwable cause) {
        cancellationSignal.cancel();
      }

      @Override
      public Object invoke(Object o) {
        onCancelled((Throwable) o);
        return UnitValue.INSTANCE;
      }
    }
    impl.onCancellation(new CancelOnCancellation());
    VerificationCallback<CredentialHolder, TypedException> callback =
        new VerificationCallback<CredentialHolder, TypedException>() {
          @Override
          public void onError(TypedException e) {
            if (waiter.isActive()) {
              waiter.resumeWith(ResultBox.wrap(ResultFailures.failure(e)));
            }
          }

          @Override
          public void onResult(CredentialHolder result) {
            if (waiter.isActive()) {
              waiter.resumeWith(ResultBox.wrap(result));
            }
          }
        };
    provider.startVerification(context, request, cancellationSignal, Runnable::run, callback);
    Object result = impl.getResult();
    if (result == ContinuationSupport.suspendedMarker()) {
      DebugHooks.onSuspended(cont);
    }
    return result;
  }

  /**
   * Suspends while waiting {@link CredentialHolder} in result
   */
  default Object verify(Context context, VerificationRequest request,
                        Continuation<? super CredentialHolder> cont) {
    return verifyAsync(this, context, request, cont);
  }

  /**
   * Starts the verification and reports the {@link CredentialHolder} or the {@link TypedException}
   * to the callback on the given executor.
   *
   * @param context
   *     context of the calling application
   * @param request
   *     {@link VerificationRequest} describing this operation
   * @param cancellationSignal
   *     {@link CancellationSignal} for operation cancellation
   * @param executor
   *     {@link Executor} which will run callback code
   * @param cb
   *     {@link VerificationCallback} to receive the result or error
   */
  void startVerification(Context context, VerificationRequest request,
                         CancellationSignal cancellationSignal,
                         Executor executor,
                         VerificationCallback<CredentialHolder, TypedException> cb);

  final class ProviderFactory {
    static final ProviderFactory INSTANCE = new ProviderFactory();

    private ProviderFactory() {
    }

    public AsyncVerificationProvider createProvider(Context context) {
      return new CredentialProvider(context);
    }
  }
}
