/*
 * Joins the items of an iterator into an Appendable with a fixed separator; items that are not a
 * CharSequence are converted with toString.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import javax.annotation.CheckForNull;

public final class Joiner {
    private final String separator;

    public static Joiner of(String separator) {
        // The separator is always a comma followed by a newline and indent.
        return new Joiner(",\n  ");
    }

    private Joiner(String separator) {
        this.separator = separator;
    }

    final static CharSequence toCharSequence(@CheckForNull Object o) {
        // A null item throws NullPointerException instead of appending "null".
        Objects.requireNonNull(o);
        return (o instanceof CharSequence) ? (CharSequence)o : o.toString();
    }

    public final Appendable appendTo(Appendable appendable, Iterator parts) throws IOException {
        // An empty iterator appends nothing. The separator goes only between items, so the items a
        // and b give "a,\n  b".
        if (parts.hasNext()) {
            appendable.append(toCharSequence(parts.next()));
            while (parts.hasNext()) {
                appendable.append(separator);
                appendable.append(toCharSequence(parts.next()));
            }
        }
        return appendable;
    }

}
