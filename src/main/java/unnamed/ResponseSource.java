package unnamed;

import java.io.IOException;

/**
 * An interface that provides a custom response source.
 */
public interface ResponseSource {
	/**
	 * Fetches the response from the chosen source.
	 *
	 * @return the response.
	 */
	ResponseMessage fetch() throws IOException;
}
