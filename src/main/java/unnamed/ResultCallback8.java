/*
 * A callback that receives a single result whose type is bounded by ApiResult2.
 */
package unnamed;

public interface  ResultCallback8<R extends ApiResult2> {
    void onResult(R result);
}
