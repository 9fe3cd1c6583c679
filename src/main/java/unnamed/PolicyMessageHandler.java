/*
 * Passes every message delivered on the given looper, together with its owning MessageProcessor,
 * to MessageProcessor.processMessage.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

final class PolicyMessageHandler extends MainLooperHandler2 {
    final MessageProcessor owner;

    PolicyMessageHandler(MessageProcessor processor, Looper looper) {
        super(looper);
        this.owner = processor;
    }

    @Override
    public final void handleMessage(Message message) {
        MessageProcessor.processMessage(this.owner, message);
    }
}
