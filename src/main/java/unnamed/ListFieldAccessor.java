/*
 * Works on a ProtobufList field stored at a raw offset in a message object, reading and writing it
 * through UnsafeUtil. It can freeze the list, merge a source message's list into a destination's,
 * or hand out a list that can be changed. In that last case an immutable list is first replaced in
 * the field by a mutable copy.
 */
package unnamed;

import java.util.List;

final class ListFieldAccessor implements ListAccessor {
    static <L> ByteUtil2.ProtobufList<L> getProtobufList(Object message, long offset) {
        return ((ByteUtil2.ProtobufList<L>)UnsafeUtil.getObject(message, offset));
    }

    @Override
    public void makeImmutable(Object message, long offset) {
        ByteUtil2.ProtobufList<?> list = getProtobufList(message, offset);
        list.makeImmutable();
    }

    @Override
    public <E> void mergeList(Object destination, Object source, long offset) {
        ByteUtil2.ProtobufList<E> source_list = getProtobufList(source, offset);
        ByteUtil2.ProtobufList<E> destination_list = getProtobufList(destination, offset);
        int dest_size = destination_list.size();
        int source_size = source_list.size();
        // No copy is made when either list is empty. The field then holds the destination list if
        // it had elements, or else the source list instance itself. Example: destination 0 and
        // source 3 puts the source's list into the destination. Destination 2 and source 3 gives a
        // list of 5, copied first if the destination was immutable.
        if (dest_size > 0 && source_size > 0) {
            if (!destination_list.isMutable()) {
                destination_list = destination_list.mutableCopyWithCapacity(dest_size + source_size);
            }
            destination_list.addAll(source_list);
        }
        UnsafeUtil.putObject(destination, offset, (dest_size > 0 ? destination_list : source_list));
    }

    @Override
    public <L> List<L> getList(Object message, long offset) {
        ByteUtil2.ProtobufList<?> list = getProtobufList(message, offset);
        if (!list.isMutable()) {
            int size = list.size();
            // The copy's capacity is 10 for an empty list and double the size otherwise; for
            // example, 4 elements give capacity 8. The copy is stored back so later calls find the
            // list already mutable.
            size = size == 0 ? 10 : (size * 2);
            list = list.mutableCopyWithCapacity(size);
            UnsafeUtil.putObject(message, offset, list);
        }
        return (List<L>) list;
    }
}
