package unnamed;

/**
 * A part of the agent that is started and stopped with it.
 */
public interface Lifecycle2 {

    void start();

    void stop();
}
