/*
 * Declares the two outcomes reported for a RequestTask: completion with its response, or failure.
 * Both carry a stats key.
 */
package unnamed;

interface ResponseCallback {

    public void onComplete(RequestTask<?> request, DigestUpdatable statsKey, ResponseResult<?> response);

    public void onFailure(RequestTask<?> request, DigestUpdatable statsKey);
}
