/*
 * Cancels a receiver when its consumer ends: a CancellationException cause passes through
 * unchanged, any other cause is wrapped with it attached, and a null cause cancels with null.
 */
package unnamed;

import java.util.concurrent.CancellationException;

final class ChannelConsumerKt {
   public static final void closeConsumer(Receiver<?> receiver, Throwable cause) {
      CancellationException exception = null;
      if (cause != null) {
         if (cause instanceof CancellationException) {
            exception = (CancellationException) cause;
         }
         if (exception == null) {
            exception = CancellationExceptions.create("Channel was consumed, consumer had failed", cause);
         }
      }

      receiver.cancel(exception);
   }
}
