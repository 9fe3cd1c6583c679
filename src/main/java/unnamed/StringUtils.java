/*
 * Null-tolerant helpers for CharSequence and String work: title-casing the first letter, character
 * membership tests that respect surrogate pairs, empty checks, joining iterables, iterators and
 * arrays, and splitting on a separator string. Most methods return null or a neutral value for
 * null input rather than throwing. splitByString goes through splitWithSeparator, which hands a
 * null or empty separator to splitByAnyDelimiter so the text is split on whitespace instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Pattern;

/**
 * Helper class for String manipulation. This class can manipulate CharSequences
 */

public class StringUtils {
    private static final Pattern DIACRITICS_PATTERN =
            Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    /**
     * Works on code points rather than chars, so a first letter outside the Basic Multilingual
     * Plane is title-cased as a whole. Null, empty or already title-cased input is returned as the
     * same object.
     */
    public static String capitalizeFirst(String str) {
        if (isEmpty(str)) {
            return str;
        }

        int firstChar = str.codePointAt(0);
        int newCodePoint = Character.toTitleCase(firstChar);
        if (firstChar == newCodePoint) {
            return str;
        }
        // Rebuilds the string from the full code-point array with only the first entry replaced;
        // for example "hello" becomes "Hello".
        int[] newCodePoints = str.codePoints().toArray();
        newCodePoints[0] = newCodePoint;

        return new String(newCodePoints, 0, newCodePoints.length);
    }

    /**
     * Returns false for null or empty text and for no search characters. A matching high surrogate
     * counts only if the next search char also equals the next text char, so a pair is matched as
     * a unit, unless that surrogate is the last search char.
     */
    public static boolean containsAny(CharSequence cs, char... searchChars) {
        if (isEmpty(cs) || ArrayUtils3.isEmpty(searchChars)) {
            return false;
        }
        int csLength = cs.length();
        int searchLength = searchChars.length;
        int csLast = csLength - 1;
        int searchLast = searchLength - 1;
        for (int i = 0; i < csLength; i++) {
            char ch = cs.charAt(i);
            for (int j = 0; j < searchLength; j++) {
                if (searchChars[j] == ch) {
                    if (Character.isHighSurrogate(ch)) {
                        if (j == searchLast) {
                            // missing low surrogate, fine, like String.indexOf(String)
                            return true;
                        }
                        // i < csLast keeps cs.charAt(i + 1) inside the text, so a high surrogate
                        // at the very end of the text cannot complete a pair.
                        if (i < csLast
                                && searchChars[j + 1] == cs.charAt(i + 1)) {
                            return true;
                        }
                    } else {
                        // ch is in the Basic Multilingual Plane
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Inverse of containsAny with the same surrogate rule. Null text or a null char array returns
     * true, and an empty array also returns true because the loop finds no match.
     */
    public static boolean containsNone(CharSequence cs, char... invalidChars) {
        if (cs == null || invalidChars == null) {
            return true;
        }
        int strSize = cs.length();
        int strLast = strSize - 1;
        int validSize = invalidChars.length;
        int validLast = validSize - 1;
        for (int i = 0; i < strSize; i++) {
            char ch = cs.charAt(i);
            for (int j = 0; j < validSize; j++) {
                if (invalidChars[j] == ch) {
                    if (Character.isHighSurrogate(ch)) {
                        if (j == validLast) {
                            // missing low surrogate, fine, like String.indexOf(String)
                            return false;
                        }
                        if (i < strLast
                                && invalidChars[j + 1] == cs.charAt(i + 1)) {
                            return false;
                        }
                    } else {
                        // ch is in the Basic Multilingual Plane
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * Suppliers.get is reached only for null or empty input, so the default is produced only when
     * it is needed.
     */
    public static <T extends CharSequence> T defaultIfEmpty(
            T str, Supplier<T> defaultStr) {
        return isEmpty(str)
                ? Suppliers.get(defaultStr)
                : str;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * A null iterable gives null; an empty one gives an empty string through joinIterator.
     */
    public static String joinIterable(Iterable<?> iterable, char separator) {
        return iterable != null
                ? joinIterator(iterable.iterator(), separator)
                : null;
    }

    public static String joinIterableWithSeparator(
            Iterable<?> iterable, String separator) {
        return iterable != null
                ? joinIteratorWithSeparator(iterable.iterator(), separator)
                : null;
    }

    /**
     * Elements are turned into text with Strings.asString and separated by the single separator
     * char. The hasNext check returns an empty string before any stream is built.
     */
    public static String joinIterator(Iterator<?> iterator, char separator) {

        if (iterator == null) {
            return null;
        }
        if (!iterator.hasNext()) {
            return "";
        }

        return StreamUtils.fromIterator(iterator)
                .collect(JoiningCollectors.joining(
                        Strings.asString(String.valueOf(separator)), "", "", Strings::asString));
    }

    /**
     * Same as joinIterator, but the separator is a whole string passed through Strings.asString.
     */
    public static String joinIteratorWithSeparator(
            Iterator<?> iterator, String separator) {

        if (iterator == null) {
            return null;
        }
        if (!iterator.hasNext()) {
            return "";
        }

        return StreamUtils.fromIterator(iterator)
                .collect(JoiningCollectors.joining(
                        Strings.asString(separator), "", "", Strings::asString));
    }

    /**
     * Joins every element from index 0 to the array length.
     */
    public static String joinArray(Object[] array, String separator) {
        return array != null
                ? joinArrayRange(array, Strings.asString(separator), 0, array.length)
                : null;
    }

    /**
     * limit receives max(0, endIndex - startIndex), so an endIndex at or below startIndex yields
     * no elements. For example, [a, b, c] with "," from 1 to 3 gives "b,c".
     */
    public static String joinArrayRange(Object[] array,
                                        String separator,
                                        int startIndex,
                                        int endIndex) {

        if (array != null) {
            return StreamUtils.of(array)
                    .skip(startIndex)
                    .limit(Math.max(0, endIndex - startIndex))
                    .collect(JoiningCollectors.joining(
                            separator, "", "", Strings::asString));
        }

        return null;
    }

    public static int length(CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    /**
     * Splits on the whole separator string with no limit (-1) and keeps the empty pieces between
     * adjacent separators. For example, "a,,b" with "," gives [a, "", b], and "a," gives [a, ""].
     */
    public static String[] splitByString(String str, String c) {
        return splitWithSeparator(str, c, -1, true);
    }

    /**
     * max counts pieces: when the count reaches max, the rest of the string from start becomes the
     * last piece and the loop stops, and -1 never matches, so there is no limit. isReplace decides
     * whether an empty piece between adjacent separators is kept.
     */
    private static String[] splitWithSeparator(
            final String str, String separator, final int max, final boolean isReplace) {

        if (str == null) {
            return null;
        }

        final int len = str.length();

        if (len == 0) {
            return ArrayUtils3.EMPTY_STRING_ARRAY;
        }

        if (separator == null
                || "".equals(separator)) {
            // A null or empty separator means the text is split on whitespace.
            return splitByAnyDelimiter(str, (String) null, max, isReplace);
        }

        final int separatorLength = separator.length();
        final List<String> substrings = new ArrayList<String>();
        int subCount = 0;
        int start = 0;
        int end = 0;
        while (end < len) {
            end = str.indexOf(separator, start);
            if (end > -1) {
                if (end > start) {
                    subCount++;
                    if (subCount == max) {
                        // Setting end to len ends the while loop after this final piece.
                        end = len;
                        substrings.add(str.substring(start));
                    } else {
                        substrings.add(str.substring(start, end));
                        start = end + separatorLength;
                    }
                } else {
                    if (isReplace) {
                        subCount++;
                        if (subCount == max) {
                            end = len;
                            substrings.add(str.substring(start));
                        } else {
                            substrings.add("");
                        }
                    }
                    // Steps past an adjacent separator. When isReplace is false, no empty piece is
                    // recorded for it.
                    start = end + separatorLength;
                }
            } else {
                // No separator remains, so the rest of the text, possibly empty, is the last piece
                // and end = len ends the loop.
                substrings.add(str.substring(start));
                end = len;
            }
        }

        return substrings.toArray(ArrayUtils3.EMPTY_STRING_ARRAY);
    }

    /**
     * Splits on whitespace when c is null, on one char when c has length 1, and on any char of c
     * otherwise. The three loops differ only in the delimiter test. sizePlus1 starts at 1 and
     * counts pieces, so with max n the n-th piece takes the rest of the text. match records
     * whether a non-delimiter char was seen since the last split.
     */
    private static String[] splitByAnyDelimiter(
            final String str, final String c, final int max, final boolean isReplace) {

        if (str == null) {
            return null;
        }
        final int len = str.length();
        if (len == 0) {
            return ArrayUtils3.EMPTY_STRING_ARRAY;
        }
        final List<String> list = new ArrayList<String>();
        int sizePlus1 = 1;
        int i = 0, start = 0;
        boolean match = false;
        boolean lastMatch = false;
        if (c == null) {
            while (i < len) {
                if (Character.isWhitespace(str.charAt(i))) {
                    // Without isReplace, runs of delimiters collapse because a piece is added only
                    // after a non-delimiter. "a  b" gives [a, b], and with isReplace it gives [a,
                    // "", b].
                    if (match || isReplace) {
                        lastMatch = true;
                        // Reaching max sets i to len, so the substring takes the rest of the text
                        // and the loop ends. lastMatch is cleared so the tail check after the
                        // loops adds no second piece.
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(str.substring(start, i));
                        match = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                match = true;
                i++;
            }
        } else if (c.length() == 1) {
            final char sep = c.charAt(0);
            while (i < len) {
                if (str.charAt(i) == sep) {
                    if (match || isReplace) {
                        lastMatch = true;
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(str.substring(start, i));
                        match = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                match = true;
                i++;
            }
        } else {
            while (i < len) {
                if (c.indexOf(str.charAt(i)) >= 0) {
                    if (match || isReplace) {
                        lastMatch = true;
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(str.substring(start, i));
                        match = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                match = true;
                i++;
            }
        }
        // Adds the trailing piece: the text after the last delimiter when it has content, or, with
        // isReplace, an empty piece after a trailing delimiter, so "a " gives [a, ""].
        if (match || (isReplace && lastMatch)) {
            list.add(str.substring(start, i));
        }
        return list.toArray(ArrayUtils3.EMPTY_STRING_ARRAY);
    }
}
