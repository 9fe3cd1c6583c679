package unnamed;

/**
 * Coordinates {@link RunnableTask2}s.
 */
public interface TaskQueue {
    /**
     * The various states a {@link TaskQueue} may be in.
     */
    enum TaskState {
        /**
         * The {@link RunnableTask2} is currently executing.
         */
        RUNNING(false),
        /**
         * The {@link RunnableTask2} is paused.
         */
        PAUSED(false),
        /**
         * The {@link RunnableTask2} has been cleared.
         */
        CLEARED(false),
        /**
         * The {@link RunnableTask2} has completed successfully.
         */
        SUCCESS(true),
        /**
         * The {@link RunnableTask2} has failed to complete successfully.
         */
        FAILED(true);

        /**
         * Whether this state is a final one.
         */
        private final boolean terminal;

        /**
         * Only SUCCESS and FAILED pass true. PAUSED and CLEARED report isTerminal false, so code
         * keyed on isTerminal does not treat a cleared task as ended.
         */
        TaskState(final boolean terminal) {
            this.terminal = terminal;
        }

        /**
         * Returns whether or not this state represents the termination of a {@link TaskQueue}.
         * @return Returns true is this state is one of {@link #SUCCESS}, {@link #FAILED}.
         */
        boolean isTerminal() {
            return terminal;
        }
    }

    /**
     * Returns the root-level {@link TaskQueue}.
     *
     * @return Returns the root-level {@link TaskQueue}.
     */
    TaskQueue getRoot();

    /**
     * @param runnable Runnable to be enqueued
     */
    boolean tryEnqueue(final RunnableTask2 runnable);

    /**
     * @param runnable {@link RunnableTask2} to remove.
     */
    boolean remove(final RunnableTask2 runnable);

    /**
     * @param request {@link RunnableTask2} to run.
     */
    void execute(final RunnableTask2 request);

    /**
     * @param runnable {@link RunnableTask2} to check
     */
    boolean contains(RunnableTask2 runnable);

    /**
     * Unlike remove, this gives the caller no result.
     */
    void cancel(RunnableTask2 runnable);

    boolean isComplete();
}
