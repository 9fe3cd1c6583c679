package unnamed;

/**
 * Registers and unregisters listeners for multi-window mode changes.
 */
public interface MultiWindowModeObserver {
    /**
     * Adds the specified listener.
     */
    void addOnMultiWindowModeChangedListener(ResultCallback3<MultiWindowConfig> listener);

    /**
     * Removes the specified listener.
     */
    void removeOnMultiWindowModeChangedListener(ResultCallback3<MultiWindowConfig> listener);
}
