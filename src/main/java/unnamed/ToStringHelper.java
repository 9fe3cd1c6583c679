/*
 * Builds a "ClassName{label=value, ...}" string from label/value pairs kept, in call order, in a
 * singly linked list. head is a placeholder that is never printed, and tail always points at the
 * last node, so each append takes constant time. toString walks the list from head.next.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

import javax.annotation.CheckForNull;

public final class ToStringHelper {
    private final String className;
    private final LinkedNode head = new LinkedNode(null);
    private LinkedNode tail;

    ToStringHelper(String clsName, Holder holder) {
        this.tail = this.head;
        this.className = Objects.requireNonNull(clsName);
    }

    /**
     * The label is always "errorCode" and the value is the int as a string; the node is an
     * UnconditionalNode rather than a plain LinkedNode.
     */
    public final ToStringHelper addErrorCode(String s, int code) {
        String str = String.valueOf(code);
        LinkedNode valueHolder = new UnconditionalNode(null);
        this.tail.next = valueHolder;
        this.tail = valueHolder;
        valueHolder.value = str;
        valueHolder.label = "errorCode";
        return this;
    }

    public final ToStringHelper add(String name, @CheckForNull Object value) {
        LinkedNode valueHolder = new LinkedNode(null);
        this.tail.next = valueHolder;
        this.tail = valueHolder;
        valueHolder.value = value;
        valueHolder.label = name;
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder(32)).append(this.className).append('{');
        String separator = "";

        for (LinkedNode node = this.head.next; node != null; node = node.next) {
            Object value = node.value;
            builder.append(separator);
            String label = node.label;
            if (label != null) {
                builder.append(label).append('=');
            }

            // Wrapping the array in a one-element Object[] lets deepToString handle any array
            // type, primitive or nested; the outer brackets are then cut off. For example,
            // int[]{1, 2} gives "[[1, 2]]", and "[1, 2]" is appended.
            if (value != null && value.getClass().isArray()) {
                Object[] wrapped = new Object[]{value};
                String arrayString = Arrays.deepToString(wrapped);
                builder.append(arrayString, 1, arrayString.length() - 1);
            } else {
                // A null value prints as "null"; a node with a null label prints its value alone.
                builder.append(value);
            }

            separator = ", ";
        }

        return builder.append('}').toString();
    }
}
