/*
 * Manages a List-valued field that is read and written at a raw offset through UnsafeMemoryHelper.
 * write freezes the list a message holds, and writeReference appends a source message's list to a
 * target message's list. Frozen target lists are recognized by type: the JDK unmodifiable wrapper,
 * ImmutableStringList, or a ModifiableProtoList that reports it is not modifiable. Such a list is
 * replaced by a mutable copy before anything is appended to it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Provides accessors for mutable message list fields. */
@SuppressWarnings("unchecked")
final class MutableListFieldSchema extends FieldAccessor2 {
    /**
     * The runtime class of the JDK unmodifiable-list wrapper, captured once so that both methods
     * can tell whether a list is already frozen.
     */
    private static final Class unmodifiableListClass =
        Collections.unmodifiableList(Collections.emptyList()).getClass();

    MutableListFieldSchema(ListSchemaMarker marker) { super(null); }

    /**
     * A ProtoList is replaced by its asImmutable result, and a primitive modifiable list is frozen
     * in place and left stored. An already unmodifiable list is left alone, and any other list is
     * stored wrapped in Collections.unmodifiableList.
     */
    @Override final void write(Object targetMessage, long offset) {
        List targetList = (List) UnsafeMemoryHelper.getObject(targetMessage, offset);
        if(!(targetList instanceof ProtoList)) {
            if(unmodifiableListClass.isAssignableFrom(targetList.getClass())) {
                return;
            } else if(targetList instanceof PrimitiveProtoList && targetList instanceof ModifiableProtoList) {
                ModifiableProtoList mutableList = (ModifiableProtoList) targetList;
                if(mutableList.isModifiable()) {
                    mutableList.makeImmutable();
                }
                return;
            }
            targetList = Collections.unmodifiableList(targetList);
        } else {
            targetList = ((ProtoList) targetList).asImmutable();
        }
        UnsafeMemoryHelper.putObject(targetMessage, offset, targetList);
    }

    @Override final void writeReference(Object targetMessage, Object sourceMessage, long offset) {
        List sourceList = (List) UnsafeMemoryHelper.getObject(sourceMessage, offset);
        int size = sourceList.size();
        List targetList = (List) UnsafeMemoryHelper.getObject(targetMessage, offset);
        // An empty target is replaced by a new list of the same kind, sized for the source.
        if(targetList.isEmpty()) {
            if(targetList instanceof ProtoList) {
                targetList = new ProtoArrayList(size);
            } else if(targetList instanceof PrimitiveProtoList && targetList instanceof ModifiableProtoList) {
                targetList = ((ModifiableProtoList) targetList).mutableCopyWithCapacity(size);
            } else {
                targetList = new ArrayList(size);
            }
            UnsafeMemoryHelper.putObject(targetMessage, offset, targetList);
        } else {
            if(unmodifiableListClass.isAssignableFrom(targetList.getClass())) {
                ArrayList newList = new ArrayList(targetList.size() + size);
                newList.addAll(targetList);
                targetList = newList;
                UnsafeMemoryHelper.putObject(targetMessage, offset, targetList);
            } else if(targetList instanceof ImmutableStringList) {
                ProtoArrayList newList = new ProtoArrayList(targetList.size() + size);
                newList.addAll(newList.size(), (ImmutableStringList) targetList);
                targetList = newList;
                UnsafeMemoryHelper.putObject(targetMessage, offset, targetList);
            } else if(targetList instanceof PrimitiveProtoList && targetList instanceof ModifiableProtoList) {
                ModifiableProtoList mutableList = (ModifiableProtoList) targetList;
                if(!mutableList.isModifiable()) {
                    targetList = mutableList.mutableCopyWithCapacity(targetList.size() + size);
                    UnsafeMemoryHelper.putObject(targetMessage, offset, targetList);
                }
            }
        }
        // After the merge, the field points to the target list when it holds elements and
        // otherwise to the source list itself. So with an empty target, the list allocated above
        // is discarded, and both messages share one list object. For example, target [x] with
        // source [a] gives [x, a], while an empty target with source [a] stores the source's own
        // list.
        int size1 = targetList.size(), size2 = sourceList.size();
        if(size1 > 0 && size2 > 0) {
            targetList.addAll(sourceList);
        }
        if(size1 > 0) {
            sourceList = targetList;
        }
        UnsafeMemoryHelper.putObject(targetMessage, offset, sourceList);
    }
}
