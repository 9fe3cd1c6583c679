/*
 * Sends a one-way acknowledgement for a received message through the MessagingClient singleton,
 * then hands the resulting task to a completion listener built around the supplied latch. When the
 * message has no id, an already-finished task is used instead, so the listener is attached either
 * way.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;

public final class MessageAcknowledger implements Runnable {
  public final Context context;
  public final MessagingIntent request;
  public final CountDownLatch latch;

  public MessageAcknowledger(Context context, MessagingIntent request, CountDownLatch latch) {
    this.context = context;
    this.request = request;
    this.latch = latch;
  }

  @Override
  public final void run() {
    MessagingIntent request = this.request;

    Task2<Void> task;
    if (TextUtils.isEmpty(request.getMessageId())) {
       // nothing to acknowledge without a message id
       task = TaskAwaiter.forResult(null);
    } else {
       Bundle bundle = new Bundle();
       bundle.putString("google.message_id", request.getMessageId());
       Integer productId = request.getProductId();
       if (productId != null) {
          bundle.putInt("google.product_id", productId);
       }

       Context context = this.context;
       // The acknowledgement bundle always carries this flag; the product id is added only when
       // the request has one.
       bundle.putBoolean("supports_message_handled", true);
       task = MessagingClient.getInstance(context).sendOneWayRequest(2, bundle);
    }

    CountDownLatch latch = this.latch;
    // Runnable::run as the executor makes the listener run directly on whichever thread completes
    // the task, with no handoff.
    task.addOnCompleteListener(Runnable::run, new CountDownCompletionListener(latch));
  }
}
