/*
 * Pairs an Android Message with a MessageHandler2 target; both are set in the constructor and only
 * read afterwards.
 */
package unnamed;

import android.os.Message;

public class MessageEnvelope {

    private Message message;
    private MessageHandler2 target;

    public MessageEnvelope(Message message, MessageHandler2 target) {
        this.message = message;
        this.target = target;
    }

    public MessageHandler2 getTarget() {
        return target;
    }

    public Message getMessage() {
        return message;
    }
}
