/*
 * Message type that exposes a result body and reports whether it is ready.
 */
package unnamed;

public interface ResultProvider extends BaseMessage {
    HttpBody getResult();

    boolean isReady();
}
