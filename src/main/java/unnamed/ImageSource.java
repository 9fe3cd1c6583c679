package unnamed;

/**
 * The step run on a file once its download completes: it decrypts, verifies or moves the file
 * into place for what was downloaded.
 */
public interface ImageSource {

    /**
     * Processes the downloaded file; true when it is ready for use.
     */
    boolean postProcess();
}
