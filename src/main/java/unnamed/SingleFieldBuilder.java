package unnamed;

/**
 * Holds a single message field, either as a message or as a builder.
 *
 */

public class SingleFieldBuilder<
        MType extends MessageType,
        BType extends MessageType.Builder,
        IType extends MessageOrBuilder>
        implements BaseMessage.BuilderParent {

    /**
     * Creates a new SingleFieldBuilder.
     *
     * @param message The initial message. Cannot be null.
     * @param parent  The parent of the new builder.
     * @param isClean Whether the parent is notified on the next change.
     */
    public SingleFieldBuilder(
            MType message, BaseMessage.BuilderParent parent, boolean isClean) {
        // Starts out holding only a message; a builder is created on the first getBuilder call.
        this.message = ProtoInternal.checkNotNull(message);
        this.parent = parent;
        // isClean is stored as isDirty: when true, the next change notifies the parent once.
        this.isDirty = isClean;
    }

    private MType message;
    private BaseMessage.BuilderParent parent;

    private BType builder;

    private boolean isDirty;

    /**
     * Called when the builder of this field has changed.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onChanged() {
        markChanged();
    }

    private void markChanged() {
        // The builder now holds the current state
        if (builder != null) {
            message = null;
        }
        if (isDirty && parent != null) {
            parent.onChanged();
            // Notify the parent only once until marked dirty again
            isDirty = false;
        }
    }

    /**
     * Marks the field dirty and returns the current message.
     */
    @SuppressWarnings("unchecked")
    public MType getMutableMessage() {
        // Marking dirty here makes the next change reach the parent.
        isDirty = true;
        return getMessage();
    }

    public void clearParent() {
        this.parent = null;
    }

    public BType getBuilder() {
        if (builder == null) {
            // This object is passed as the builder's parent, so the builder's edits come back
            // through onChanged.
            builder = (BType) message.newBuilderForType(this);
            builder.mergeFrom(message);
            builder.markClean();
        }
        return builder;
    }

    @SuppressWarnings("unchecked")
    public MType getMessage() {
        if (message == null) {
            // Rebuilt lazily from the builder after markChanged dropped the cached message.
            message = (MType) builder.buildPartial();
        }
        return message;
    }

    @SuppressWarnings("unchecked")
    public SingleFieldBuilder<MType, BType, IType> setMessage(
            MType message) {
        // Identity check: a field still at its default instance is replaced outright; otherwise
        // the new message is merged into the builder, not substituted.
        if (builder == null && this.message == this.message.getDefaultInstanceForType()) {
            this.message = message;
        } else {
            getBuilder().mergeFrom(message);
        }
        markChanged();
        return this;
    }

    @SuppressWarnings("unchecked")
    public SingleFieldBuilder<MType, BType, IType> clearAndSet(MType message) {
        this.message = ProtoInternal.checkNotNull(message);
        if (builder != null) {
            builder.clear();
            // The builder is dropped before markChanged, which would otherwise discard the message
            // just set.
            builder = null;
        }
        markChanged();
        return this;
    }
}
