/*
 * Single-method callback that receives one result of generic type TResult.
 */
package unnamed;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
