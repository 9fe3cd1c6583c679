/*
 * Field accessor for list-typed message fields located by offset: write freezes the stored list,
 * and writeReference merges another message's list into this one.
 */
package unnamed;

import java.util.List;

final class RepeatedFieldSchema extends FieldAccessor2 {
    RepeatedFieldSchema(SchemaConstructorMarker marker) {
        super(null);
    }

    @Override
    final void write(Object message, long offset) {
        ((ProtoList) UnsafeMemoryHelper.getObject(message, offset)).freeze();
    }

    @Override
    final void writeReference(Object message, Object other, long offset) {
        ProtoList target = (ProtoList) UnsafeMemoryHelper.getObject(message, offset);
        List source = (ProtoList) UnsafeMemoryHelper.getObject(other, offset);
        int targetSize = target.size();
        int sourceSize = source.size();
        // merge the other list in, copying the target first when it can no longer be changed
        if (targetSize > 0 && sourceSize > 0) {
            if (!target.isMutable()) {
                target = target.copyWithCapacity(sourceSize + targetSize);
            }

            target.addAll(source);
        }

        // The field ends up holding the target whenever the target was non-empty. When it was
        // empty, the other message's list object itself is stored, so target [] and source [a, b]
        // leave the field pointing at the source list.
        if (targetSize > 0) {
            source = target;
        }

        UnsafeMemoryHelper.putObject(message, offset, source);
    }
}
