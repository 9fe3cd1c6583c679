package unnamed;

/**
 * Handles the state and events of a task implementation.
 *
 * @see TaskState
 */
public interface TaskHandler {

    /**
     * Stops whatever the task is doing.
     */
    void stop();

    /**
     * @return the current {@link TaskState} of this handler.
     */
    TaskState getState();

    /**
     * Delivers an event to this handler.
     *
     * @param actionId
     *            the action id
     * @param resultCode
     *            the result code
     * @param resultData
     *            the result data
     */
    void onEvent(long actionId, DroppedEvent.DropReason resultCode, String resultData);

}
