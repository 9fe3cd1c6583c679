package unnamed;

/**
 * A message handler thread that handles its messages only in the agent state it is tied to (see
 * MessageHandler); AgentState names the states under the handlers' own name.
 */
public abstract class StateCheckedHandler extends MessageHandler {

    /** The agent state a handler needs before it handles messages. */
    public enum AgentState {
        ACTIVE(ThreadState.ACTIVE),
        NONE(ThreadState.NONE),
        SECURE_DB_READY(ThreadState.SECURE_DB_READY),
        ACTIVATION_COMPLETE(ThreadState.ACTIVATION_COMPLETE);

        private final ThreadState threadState;

        AgentState(ThreadState threadState) {
            this.threadState = threadState;
        }
    }

    public StateCheckedHandler(String threadName, AgentState requiredState) {
        super(threadName, requiredState.threadState);
    }
}
