/*
 * Contract for converting a request's MapBackedValues before it is sent and turning an
 * HttpClientResponse into a BackendResponse.
 */
package unnamed;

public interface MessageTransformer {

	public MapBackedValues transformRequest(MapBackedValues parameter);

	public BackendResponse transformResponse(HttpClientResponse httpClientResponse);
}
