/*
 * Abstract base whose constructor forwards the given client, together with a fixed first argument,
 * to its superclass.
 */
package unnamed;

abstract class AbstractApiTask extends com.google.android.gms.common.api.internal.a_2 {

    public AbstractApiTask(ApiClient4 googleSignInClient) {
        super(gy.b, googleSignInClient);
    }

}
