/*
 * Callback that receives a single ResponseData when a result is ready.
 */
package unnamed;

public interface ResultListener {

    void onResult(ResponseData responseData);

}
