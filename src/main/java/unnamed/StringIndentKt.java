/*
 * Reindents multi-line text. It finds the smallest leading-whitespace width among non-blank lines,
 * strips that many characters from each line, prefixes the new indent and joins the lines with
 * newlines. trimIndent is the case where the new indent is empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class StringIndentKt extends StringHelperBase {
    private static final ContextFunction<String, String> getIndentFunction(final String indent) {
        // An empty indent returns each line unchanged instead of concatenating an empty prefix.
        if (indent.length() == 0) {
            return s -> identityLine(s);
        } else {
            return s -> prefixLine(indent, s);
        }
    }

    private static final String identityLine(String s) {
        EmptyEnSubclass.checkParameterIsNotNull(s, "line");
        return s;
    }

    private static final String prefixLine(String indent, String s) {
        EmptyEnSubclass.checkParameterIsNotNull(s, "line");
        return indent + s;
    }

    // Index of the first non-whitespace character, or the length for a whitespace-only string
    private static final int indentWidth(String s) {
        int length = s.length();
        int index = 0;
        while (true) {
            if (index >= length) {
                // -1 marks that no non-whitespace character was found, and it is then turned into
                // the string length. For example, "  ab" gives 2 and "   " gives 3.
                index = -1;
                break;
            }
            if (!CharHelper.isWhitespace(s.charAt(index))) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return s.length();
        }
        return index;
    }

    public static final String replaceIndent(String s, final String newIndent) {
        EmptyEnSubclass.checkParameterIsNotNull(s, "<this>");
        EmptyEnSubclass.checkParameterIsNotNull(newIndent, "newIndent");
        List<String> lines = BaseHelper.lines(s);
        ArrayList<String> nonBlankLines = new ArrayList<>();
        for (String line : lines) {
            if (!BaseHelper.isBlank(line)) {
                nonBlankLines.add(line);
            }
        }

        Collection<Integer> indents = new ArrayList<>(CollectionsHelper.collectionSizeOrDefault(nonBlankLines, 10));
        int size = nonBlankLines.size();
        int i = 0;
        while (i < size) {
            String line = nonBlankLines.get(i);
            i++;
            indents.add(indentWidth(line));
        }

        Integer minIndent = (Integer) CollectionsHelper.minOrNull(indents);
        // When every line is blank there is no minimum, so nothing is stripped.
        int minCommonIndent = minIndent != null ? minIndent.intValue() : 0;
        // Capacity hint for the builder: the original length plus one new indent per line.
        int resultSize = s.length() + newIndent.length() * lines.size();
        ContextFunction<String, String> indentFunction = getIndentFunction(newIndent);
        int lastIndex = CollectionsHelper.lastIndex(lines);
        Collection<String> result = new ArrayList<>();
        int index = 0;
        // Worked case: "\n    a\n      b\n" splits into "", "    a", "      b" and "", with a
        // minimum indent of 4. The blank first and last lines are dropped, and the rest becomes
        // "a\n  b".
        for (String line : lines) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsHelper.throwIndexOverflow();
            }
            String value = line;
            // Blank first and last lines are dropped
            if (index != 0 && index != lastIndex || !BaseHelper.isBlank(value)) {
                String dropped = IntrinsicsJvm.drop(value, minCommonIndent);
                if (dropped != null) {
                    String indented = indentFunction.invoke(dropped);
                    if (indented != null) {
                        value = indented;
                    }
                }
            } else {
                value = null;
            }
            if (value != null) {
                result.add(value);
            }
            index = nextIndex;
        }
        return ((StringBuilder) CollectionsHelper.joinTo(result, new StringBuilder(resultSize), "\n", null, null, 0, null, null, 124, null))
                .toString();
    }

    public static String trimIndent(String s) {
        EmptyEnSubclass.checkParameterIsNotNull(s, "<this>");
        // Delegates with an empty indent, so only the common leading whitespace and the blank edge
        // lines are removed.
        return replaceIndent(s, "");
    }
}
