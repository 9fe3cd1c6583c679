/*
 * Turns an integrity-token response bundle into the outcome of a pending task: a parsed status
 * error or a missing token fails it, otherwise it succeeds with a result named by the token and
 * carrying the project number.
 */
package unnamed;

import android.os.Bundle;

final class IntegrityTokenCallback extends IntegrityCallbackStub {

  private final Logger3 log = new Logger3("OnRequestIntegrityTokenCallback");
  private final TaskCompletion callback;
  final IntegrityTokenClient outer;

  IntegrityTokenCallback(IntegrityTokenClient outer, TaskCompletion callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onResult(Bundle bundle) {
    // The task is registered with the client's pending set before any outcome is set on it.
    outer.pending.register(callback);
    log.debug("onRequestIntegrityToken");
    StatusException status = IntegrityTokenClient.getResponseParser(outer).parse(bundle);
    if (status != null) {
      callback.trySetException(status);
    } else {
      String token = bundle.getString("token");
      if (token == null) {
        // A missing token with no status error is reported as code -100.
        callback.trySetException(new IntegrityTokenException(-100, null));
      } else {
        // Bundle.getLong returns 0 when this key is absent.
        long enterpriseCloudProjectNumber = bundle.getLong("request.token.sid");
        LinkedEntry integrity = new LinkedEntry(this, IntegrityTokenClient.getLogger(outer), enterpriseCloudProjectNumber);
        DmBuilder2 builder = new DefaultDmBuilder();
        builder.withName(token);
        builder.withTarget(integrity);
        callback.trySetResult(builder.build());
      }
    }
  }

}
