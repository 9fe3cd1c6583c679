package unnamed;

/**
 * Helper class to convert time
 */
public final class TimeConverter {

    /**
     * Converts time in milliseconds to seconds
     * 
     * @param milliseconds
     *            The time in milliseconds
     * @return The time in seconds, or -1 if the input is -1
     */
    public static int millisToSeconds(int milliseconds) {
        // -1 passes through unchanged; division truncates toward zero, e.g. 1999 gives 1.
        if (milliseconds == -1)
            return -1;
        return milliseconds / 1000;
    }
}
