/*
 * Callback for requests producing R. Both methods receive the tag, target and retry flag, and each
 * returns a boolean.
 */
package unnamed;

public interface RequestCallback<R> {
    boolean onSuccess(R response, Object tag, ImageTarget<R> target, DataSource3 source, boolean isRetry);

    boolean handleError(ImageModel error, Object tag, ImageTarget<R> target, boolean isRetry);
}
