/*
 * Formats map entries into an Appendable for a Joiner, with a fixed " : " between each key and its
 * value.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class MapJoiner {
    // Appends the entries as "key : value", separated by the joiner's separator.
    public static final Appendable appendEntries(Appendable receiver, Iterator parts, Joiner separator, String keyValueSeparator) throws IOException {
        // An empty iterator appends nothing, and the separator goes only before the second and
        // later entries. With a joiner whose separator is ", ", {a=1, b=2} gives "a : 1, b : 2".
        // Elements that are not Map.Entry throw ClassCastException.
        if (parts.hasNext()) {
            Map.Entry entry = (Map.Entry) parts.next();
            receiver.append(Joiner.toCharSequence(entry.getKey()));
            receiver.append(" : ");
            receiver.append(Joiner.toCharSequence(entry.getValue()));
            while (parts.hasNext()) {
                receiver.append(Joiner.getSeparator(separator));
                Map.Entry entry2 = (Map.Entry) parts.next();
                receiver.append(Joiner.toCharSequence(entry2.getKey()));
                receiver.append(" : ");
                receiver.append(Joiner.toCharSequence(entry2.getValue()));
            }
        }
        return receiver;
    }
}
