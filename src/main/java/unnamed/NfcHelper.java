/*
 * Pairs an NFC client, used for sending requests and disconnecting, with an optional tag reader.
 * The reader is null when its construction throws RetriableException. Reading then fails with
 * RetriableException, while stopReading quietly does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import javax.annotation.Nullable;

public final class NfcHelper {
  private final NfcClient client;

  @Nullable private final NfcReader nfcAdapter;

  public NfcHelper(Context context) {
    // Both the client and the reader are built from the application context rather than the
    // context passed in.
    this(new NfcClient(context.getApplicationContext()), createNfcAdapter(context.getApplicationContext()));
  }

  @Nullable
  private static NfcReader createNfcAdapter(Context context) {
    try {
      return new NfcReader(context, null);
    } catch (RetriableException e) {
      return null;
    }
  }

  public void startReading(
      RequestOptions2 requestOptions, Activity activity, Consumer2<? super NfcTag> cb)
      throws RetriableException {
    if (nfcAdapter == null) {
      throw new RetriableException("NFC is not available on this device", false);
    }
    nfcAdapter.startReading(activity, requestOptions, cb);
  }

  public void send(NfcRequest tagMapInput, Consumer2<? super NfcResponse> cb) {
    client.send(tagMapInput, cb);
  }

  public void stopReading(Activity active) {
    if (nfcAdapter != null) {
      nfcAdapter.stopReading(active);
    }
  }

  public void disconnect() {
    client.disconnect();
  }

  public NfcHelper(NfcClient client, @Nullable NfcReader nfcAdapter) {
    this.client = client;
    this.nfcAdapter = nfcAdapter;
  }
}
