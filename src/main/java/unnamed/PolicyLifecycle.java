/*
 * Declares a start and stop pair for components with a lifecycle.
 */
package unnamed;

public interface PolicyLifecycle {

    void start();

    void stop();

}
