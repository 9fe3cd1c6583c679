package unnamed;

/**
 * Abstract implementation of a protocol buffer message type.
 *
 */
public abstract class AbstractMessage<
        MessageType extends AbstractMessage<MessageType, BuilderType>,
        BuilderType extends MessageBuilderBase<MessageType, BuilderType>>
        implements ExtendedMarker {

    /**
     * Starts at 0 and can be read and written by subclasses and the package.
     */
    protected int hash = 0;
    
    
}
