package unnamed;

/**
 * The content source.
 */
public enum ContentSourceMode {
    /**
     * Constant order fixes the ordinal() values, so new constants go after NONE.
     */
    SOURCE,
    TRANSFORMED,
    NONE
}
