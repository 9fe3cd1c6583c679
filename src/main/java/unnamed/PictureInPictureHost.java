package unnamed;

/**
 * A host that notifies listeners about Picture-in-Picture mode changes.
 */
public interface PictureInPictureHost {

    /**
     * Adds listener to be notified about Picture-in-Picture mode changes with a new
     * {@link PictureInPictureConfigurationState Configuration State}.
     *
     * @param callback the consumer to receive info
     */
    void addOnPictureInPictureModeChangedListener(
            ResultCallback3<PictureInPictureConfigurationState> callback);

    /**
     * Removes listener which was added via
     * {@link #addOnPictureInPictureModeChangedListener(ResultCallback3)}.
     *
     * @param callback the consumer which is no longer interested in updates
     */
    void removeOnPictureInPictureModeChangedListener(
            ResultCallback3<PictureInPictureConfigurationState> callback);
}
