/*
 * Contract exposing a default Message2 instance and an isInitialized check.
 */
package unnamed;

public interface MessageOrBuilder{

    Message2 getDefaultInstance();

    boolean isInitialized();
}
