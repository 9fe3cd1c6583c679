/*
 * Reports whether a status is available and returns it as a TaskDispatcher.
 */
package unnamed;

public interface StatusSource {
    boolean isAvailable();

    TaskDispatcher getStatus();
}
