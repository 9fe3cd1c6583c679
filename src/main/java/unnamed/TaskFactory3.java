package unnamed;

/**
 * Declares one factory method that makes a MessageTransformer from a ClientConfig.
 */
public interface TaskFactory3 {
    MessageTransformer create(ClientConfig c);

}
