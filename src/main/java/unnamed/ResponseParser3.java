package unnamed;

/**
 * Turns raw response bytes, together with their MIME type, into a typed result.
 */
public interface ResponseParser3<T> {
    /**
     * Parse the given response data and return a resulting object.
     */
    T parse(byte[] data, String mimeType)
            throws ParseFailureException, UnexpectedValueException;

}
