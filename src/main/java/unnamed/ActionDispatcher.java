package unnamed;

/**
 * Hands newly saved actions on to whatever waits for them, before they are executed.
 */
public interface ActionDispatcher {

    /** Dispatches the actions saved since the last call. */
    void dispatch();
}
