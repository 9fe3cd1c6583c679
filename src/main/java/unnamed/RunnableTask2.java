/*
 * Contract for a job that can be paused, resumed, cleared, compared and queried for its state.
 */
package unnamed;

public interface RunnableTask2 {
  void pause();

  void clear();

  void resumeImages();

  boolean isEquivalentTo(RunnableTask2 job);

  boolean isStopped();

  boolean isPaused();

  boolean isRunning();

  boolean isActive();
}
