/*
 * Wraps text so it shows with the right direction inside a left-to-right or right-to-left context,
 * using Unicode embedding characters and direction marks. wrapSpannable does the work: it asks a
 * direction heuristic whether the text is RTL and wraps it in an embedding when that differs from
 * the context. It also adds LRM or RLM marks before and after, so that the text's first or last
 * strong direction does not disturb the text next to it. Those first and last directions come from
 * DirectionalityEstimator, which walks the text forward or backward while tracking embedding
 * depth. Formatters are immutable, and Builder sets their context direction from the default
 * locale's layout direction.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.view.View;

import java.util.Locale;

public final class BidiFormatter {

    /**
     * Holds context direction, flags and heuristic. The constructor seeds them from the default
     * locale, so build reflects Locale.getDefault() as it was when the builder was created.
     */
    public static final class Builder {
        private boolean isRtlDefault;
        private int flags;
        private DirectionHeuristic heuristic;

        public Builder() {
            resetDefaults(isRtlLocale(Locale.getDefault()));
        }

        private static BidiFormatter getInstanceFor(boolean isRtl) {
            return isRtl ? BidiFormatter.RTL : BidiFormatter.LTR;
        }

        /**
         * Flag value 2 is the bit that isStereoReset tests, so formatters with default settings
         * add entry marks.
         */
        private void resetDefaults(boolean isRtlDefault) {
            this.isRtlDefault = isRtlDefault;
            this.heuristic = BidiFormatter.DEFAULT_TEXT_DIRECTION_HEURISTIC;
            this.flags = 2;
        }

        public BidiFormatter build() {
            // Default settings map onto the two preallocated instances instead of allocating a new
            // one. Any other combination gets its own formatter.
            if (flags == 2 && heuristic == BidiFormatter.DEFAULT_TEXT_DIRECTION_HEURISTIC) {
                return getInstanceFor(isRtlDefault);
            }
            return new BidiFormatter(isRtlDefault, flags, heuristic);
        }
    }

    /**
     * Scans one CharSequence with a single movable cursor. index and lastChar are shared by every
     * helper, so the two scan methods reset index themselves, and each query builds a fresh
     * estimator.
     */
    private static final class DirectionalityEstimator {
        // Cached directionality of the first 0x700 characters
        private static final byte[] directionalityTable;

        static {
            directionalityTable = new byte[0x700];
            for (int i = 0; i < directionalityTable.length; i++) {
                directionalityTable[i] = Character.getDirectionality(i);
            }
        }

        private final CharSequence text;
        private final boolean isHtml;
        private final int length;
        /**
         * Cursor position: nextDirectionality reads at index, and previousDirectionality reads at
         * index - 1.
         */
        private int index;
        /**
         * Last char the cursor consumed. The skip helpers overwrite it, and when they back out
         * they reset it to the delimiter they started from.
         */
        private char lastChar;

        DirectionalityEstimator(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            this.length = text.length();
        }

        /**
         * Chars below the table size are looked up in the table, and larger chars go to
         * Character.getDirectionality.
         */
        private static byte charDirectionality(char c) {
            return c < 0x700 ? directionalityTable[c] : Character.getDirectionality(c);
        }

        /**
         * Called after ';' was read going backward. An '&' found before an earlier ';' or the
         * start makes the whole entity whitespace. Otherwise the cursor is restored and the ';'
         * counts as a neutral. Example: "a&amp;" read from its end stops at index 1.
         */
        private byte skipEntityBackward() {
            int saveIndex = index;
            while (index > 0) {
                lastChar = text.charAt(--index);
                if (lastChar == '&') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                if (lastChar == ';') {
                    break;
                }
            }
            index = saveIndex;
            lastChar = ';';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Called after '&' was read going forward. It consumes up to and including the next ';',
         * or to the end if there is none, and reports the whole run as whitespace. Unlike the
         * backward case, it never restores the cursor.
         */
        private byte skipEntityForward() {
            while (index < length && (lastChar = text.charAt(index++)) != ';') {
            }
            return Character.DIRECTIONALITY_WHITESPACE;
        }

        /**
         * Called after '>' was read going backward. Finding '<' makes the whole tag whitespace,
         * and quoted attribute values are jumped over so that a '<' or '>' inside them does not
         * end the tag. Reaching another '>' or the start restores the cursor, so only the '>'
         * counts, as a neutral. Example: "a<b>" read from its end stops at index 1.
         */
        private byte skipTagBackward() {
            int saveIndex = index;
            while (true) {
                if (index > 0) {
                    char c = lastChar = text.charAt(--index);
                    if (c == '<') {
                        return Character.DIRECTIONALITY_WHITESPACE;
                    }
                    if (c == '>') {
                        break;
                    }
                    if (c != '"' && c != '\'') {
                        continue;
                    }
                    char q = c;
                    // An unmatched quote runs to the start of the text; the outer loop then breaks
                    // and restores the cursor.
                    do {
                        if (index <= 0) {
                            break;
                        }
                        c = lastChar = text.charAt(--index);
                    } while (c != q);
                } else {
                    break;
                }
            }
            index = saveIndex;
            lastChar = '>';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Mirror of skipTagBackward, called after '<' was read going forward. A '>' outside quotes
         * ends the tag as whitespace. Otherwise, at the end of the text, the cursor returns to
         * just after the '<', which counts as a neutral. A second '<' does not stop this scan.
         */
        private byte skipTagForward() {
            int saveIndex = index;
            while (true) {
                if (index < length) {
                    char c = lastChar = text.charAt(index++);
                    if (c == '>') {
                        return Character.DIRECTIONALITY_WHITESPACE;
                    }
                    if (c != '"' && c != '\'') {
                        continue;
                    }
                    char q = c;
                    while (index < length) {
                        c = lastChar = text.charAt(index++);
                        if (c == q) {
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
            index = saveIndex;
            lastChar = '<';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Steps the cursor back one code point and returns its Unicode direction; it requires
         * index > 0. A paired supplementary character moves the cursor back by two, and such pairs
         * never reach the HTML tag and entity handling.
         */
        byte previousDirectionality() {
            lastChar = text.charAt(index - 1);
            if (Character.isLowSurrogate(lastChar)) {
                int cp = Character.codePointBefore(text, index);
                index -= Character.charCount(cp);
                return Character.getDirectionality(cp);
            }
            --index;
            byte dir = charDirectionality(lastChar);
            if (isHtml) {
                if (lastChar == '>') {
                    dir = skipTagBackward();
                } else if (lastChar == ';') {
                    dir = skipEntityBackward();
                }
            }
            return dir;
        }

        /**
         * Forward counterpart of previousDirectionality; it requires index < length.
         */
        byte nextDirectionality() {
            lastChar = text.charAt(index);
            if (Character.isHighSurrogate(lastChar)) {
                int cp = Character.codePointAt(text, index);
                index += Character.charCount(cp);
                return Character.getDirectionality(cp);
            }
            ++index;
            byte dir = charDirectionality(lastChar);
            if (isHtml) {
                if (lastChar == '<') {
                    dir = skipTagForward();
                } else if (lastChar == '&') {
                    dir = skipEntityForward();
                }
            }
            return dir;
        }

        /**
         * Returns the direction of the first strong char, taking embeddings into account; a strong
         * char outside any embedding decides at once. Inside an embedding, the first char other
         * than a boundary neutral stops the forward pass at its depth, and the answer is the
         * direction of the embedding that opened that level. Example: RLE then 'x' gives depth 1,
         * levelDirection RTL and skipDepth 1, so the result is RTL. Text with only neutrals and
         * numbers outside embeddings yields UNKNOWN.
         */
        int scanEntryDirection() {
            int depth = 0;
            int skipDepth = 0;
            int levelDirection = 0;
            index = 0;
            while (index < length && skipDepth == 0) {
                switch (nextDirectionality()) {
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (depth == 0) {
                        return Directionality.RTL;
                    }
                    skipDepth = depth;
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    if (depth == 0) {
                        return Directionality.LTR;
                    }
                    skipDepth = depth;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    ++depth;
                    levelDirection = Directionality.RTL;
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    ++depth;
                    levelDirection = Directionality.LTR;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    --depth;
                    levelDirection = Directionality.UNKNOWN;
                    break;
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                default:
                    // At depth 0 this leaves skipDepth at 0, so weak and neutral chars outside
                    // embeddings are passed over.
                    skipDepth = depth;
                    break;
                }
            }
            if (skipDepth == 0) {
                return Directionality.UNKNOWN;
            }
            // levelDirection is still set only if no PDF followed the last embedding, so it names
            // the open level directly. After a PDF, the backward pass below must find the
            // embedding that opened the level.
            if (levelDirection != Directionality.UNKNOWN) {
                return levelDirection;
            }
            // Walks back from where the forward pass stopped, counting a PDF as one level deeper
            // and an embedding as one level shallower, until it meets an embedding at skipDepth.
            while (index > 0) {
                switch (previousDirectionality()) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    if (skipDepth == depth) {
                        return Directionality.LTR;
                    }
                    --depth;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (skipDepth == depth) {
                        return Directionality.RTL;
                    }
                    --depth;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    ++depth;
                    break;
                default:
                    break;
                }
            }
            return Directionality.UNKNOWN;
        }

        /**
         * Returns the direction of the last strong char, scanning from the end; a strong char
         * outside any embedding wins at once. lastDepth records the depth of the last non-neutral
         * char found, and reaching the embedding that opens that depth returns its direction.
         * Example: text ending RLE, an RTL letter, PDF: the PDF gives depth 1, the letter sets
         * lastDepth to 1, then the RLE matches and RTL is returned.
         */
        int scanExitDirection() {
            int depth = 0;
            int lastDepth = 0;
            index = length;
            while (true) {
                while (index > 0) {
                    switch (previousDirectionality()) {
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (depth == 0) {
                            return Directionality.RTL;
                        }
                        if (lastDepth == 0) {
                            lastDepth = depth;
                        }
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (depth == 0) {
                            return Directionality.LTR;
                        }
                        if (lastDepth == 0) {
                            lastDepth = depth;
                        }
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (lastDepth == depth) {
                            return Directionality.RTL;
                        }
                        --depth;
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        if (lastDepth == depth) {
                            return Directionality.LTR;
                        }
                        --depth;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        ++depth;
                        break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    default:
                        if (lastDepth == 0) {
                            lastDepth = depth;
                        }
                        break;
                    }
                }
                return Directionality.UNKNOWN;
            }
        }
    }

    /**
     * Builder.build compares against this to tell whether a builder still holds the default
     * heuristic.
     */
    static final DirectionHeuristic DEFAULT_TEXT_DIRECTION_HEURISTIC = DirectionHeuristics.DEFAULT;
    /**
     * U+200E is LEFT-TO-RIGHT MARK and U+200F is RIGHT-TO-LEFT MARK. They are invisible strong
     * chars that keep nearby neutrals from attaching to the wrapped text.
     */
    private static final String LRM_STRING = Character.toString((char) 0x200E);
    private static final String RLM_STRING = Character.toString((char) 0x200F);
    /**
     * Preallocated formatters for the two context directions, with default flags and heuristic.
     */
    static final BidiFormatter LTR = new BidiFormatter(false, 2, DEFAULT_TEXT_DIRECTION_HEURISTIC);
    static final BidiFormatter RTL = new BidiFormatter(true, 2, DEFAULT_TEXT_DIRECTION_HEURISTIC);
    private final boolean isRtlContext;
    private final int flags;
    private final DirectionHeuristic textDirectionHeuristic;

    BidiFormatter(boolean isRtlContext, int flags,
                  DirectionHeuristic textDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    /**
     * Both helpers scan plain text with HTML skipping off, so '<' and '&' count as ordinary chars.
     */
    private static int getEntryDirection(CharSequence str) {
        return new DirectionalityEstimator(str, false).scanEntryDirection();
    }

    private static int getExitDirection(CharSequence str) {
        return new DirectionalityEstimator(str, false).scanExitDirection();
    }

    public static BidiFormatter getInstance() {
        return new Builder().build();
    }

    /**
     * True when the layout direction that LocaleDirectionUtils reports for the locale equals
     * View.LAYOUT_DIRECTION_RTL.
     */
    static boolean isRtlLocale(Locale locale) {
        return LocaleDirectionUtils.getLayoutDirection(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Chooses the mark put after the text. In an LTR context it returns LRM when the heuristic
     * calls the text RTL or its last strong char is RTL. In an RTL context it returns RLM when the
     * text is not RTL or ends LTR. Otherwise it returns an empty string. getExitDirection runs
     * only when the heuristic result alone does not decide.
     */
    private String getExitMark(CharSequence str, DirectionHeuristic heuristic) {
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        if (!isRtlContext && (isRtl || getExitDirection(str) == Directionality.RTL)) {
            return LRM_STRING;
        }
        if (isRtlContext && (!isRtl || getExitDirection(str) == Directionality.LTR)) {
            return RLM_STRING;
        }
        return "";
    }

    /**
     * Same rule as getExitMark, but it judges by the first strong char, for the mark put before
     * the text.
     */
    private String getEntryMark(CharSequence str, DirectionHeuristic heuristic) {
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        if (!isRtlContext && (isRtl || getEntryDirection(str) == Directionality.RTL)) {
            return LRM_STRING;
        }
        if (isRtlContext && (!isRtl || getEntryDirection(str) == Directionality.LTR)) {
            return RLM_STRING;
        }
        return "";
    }

    public boolean isStereoReset() {
        return (flags & 2) != 0;
    }

    /**
     * Uses this formatter's own heuristic with isolation on.
     */
    public CharSequence unicodeWrap(CharSequence str) {
        return wrapSpannable(str, textDirectionHeuristic, true);
    }

    /**
     * Returns null for null input. Otherwise it builds an optional entry mark, then the text, then
     * an optional exit mark. The entry mark needs both isolate and the stereo-reset flag, while
     * the exit mark needs only isolate. The marks are chosen with DirectionHeuristics.RTL or LTR
     * according to isRtl, not with the caller's heuristic.
     */
    public CharSequence wrapSpannable(CharSequence str, DirectionHeuristic heuristic, boolean isolate) {
        if (str == null) {
            return null;
        }
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (isStereoReset() && isolate) {
            result.append(getEntryMark(str, isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR));
        }
        if (isRtl != isRtlContext) {
            // U+202B is RIGHT-TO-LEFT EMBEDDING, U+202A is LEFT-TO-RIGHT EMBEDDING, and U+202C is
            // POP DIRECTIONAL FORMATTING, which closes either one. Example: an RTL string in an
            // LTR context becomes RLE, the string, PDF.
            result.append(isRtl ? '\u202b' : '\u202a');
            result.append(str);
            result.append('\u202c');
        } else {
            result.append(str);
        }
        if (isolate) {
            result.append(getExitMark(str, isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR));
        }
        return result;
    }

    public String unicodeWrap(String str) {
        return wrapString(str, textDirectionHeuristic, true);
    }

    /**
     * Same layout as wrapSpannable, but built from a String and returned through toString, so the
     * result carries no spans.
     */
    public String wrapString(String str, DirectionHeuristic heuristic, boolean isolate) {
        if (str == null) {
            return null;
        }
        return wrapSpannable(str, heuristic, isolate).toString();
    }

    /**
     * Results of the scan methods. UNKNOWN is 0, so levelDirection starts out as unknown.
     */
    private static final class Directionality {
        static final int LTR = -1;
        static final int RTL = 1;
        static final int UNKNOWN = 0;
    }
}
