/*
 * Decides whether a span of text should be laid out right-to-left. Each public RtlChecker pairs an
 * optional estimator with a fallback. The estimator scans the span's chars, mapping each through
 * Character.getDirectionality and a classify method to 0 (right-to-left), 1 (left-to-right) or 2
 * (unknown). AbstractRtlChecker.isRtl then turns 0 into true, 1 into false and anything else into
 * defaultRtl(). Checkers with no estimator (LTR, RTL and LOCALE) skip the scan and answer from
 * defaultRtl(), which is either a fixed flag or the default locale's layout direction.
 */
package unnamed;

import java.util.Locale;

/**
 * Rules for text directionality estimation.
 */
public final class DirectionalityRules {

    /**
     * Returns 0, 1 or 2 for the count chars beginning at start; isRtl validates the range before
     * any estimator is called.
     */
    private interface DirectionalityEstimator {
        int estimate(CharSequence text, int start, int count);
    }

    // Maps a character directionality to 0 for right-to-left, 1 for left-to-right and 2 for neither.
    static int classifyDirection(int dir) {
        // Digits, spaces, punctuation and every other weak or neutral class fall to the default of
        // 2, so they never decide a direction.
        switch (dir) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                return 1;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                return 0;
            default:
                return 2;
        }
    }

    // Like classifyDirection, but also counts embedding and override marks.
    static int classifyDirectionFirst(int dir) {
        switch (dir) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                return 1;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                return 0;
            // Unlike classifyDirection, embedding and override marks count as strong here, so a
            // leading LRE or LRO yields 1 and a leading RLE or RLO yields 0.
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                return 1;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                return 0;
            default:
                return 2;
        }
    }

    /**
     * Takes its answer from the first strongly directional char in the span.
     */
    private static class FirstStrongEstimator implements DirectionalityEstimator {

        static final FirstStrongEstimator INSTANCE = new FirstStrongEstimator();

        @Override
        public int estimate(CharSequence text, int start, int count) {
            final int cp = start + count;
            int result = 2;  // UNKNOWN

            // The loop stops as soon as result leaves 2; for "12 abc" the digits and space give 2,
            // then 'a' gives 1 and ends the scan. An empty span returns 2.
            for (int i = start; i < cp && result == 2; i++) {
                result = classifyDirectionFirst(Character.getDirectionality(text.charAt(i)));
            }

            return result;
        }
    }

    /**
     * Looks for any char of the wanted direction anywhere in the span; only the rtl = true
     * instance exists.
     */
    private static class AnyStrongEstimator implements DirectionalityEstimator {
        static final AnyStrongEstimator RTL_INSTANCE = new AnyStrongEstimator(true);

        private final boolean rtl;

        private AnyStrongEstimator(boolean rtl) {
            this.rtl = rtl;
        }

        @Override
        public int estimate(CharSequence text, int start, int count) {
            final int cp = start + count;
            int result = 2;  // UNKNOWN

            for (int i = start; i < cp; i++) {
                final int dir = classifyDirection(Character.getDirectionality(text.charAt(i)));
                // With rtl true, the first right-to-left char returns 0 at once, while
                // left-to-right chars only set result to 1 and the scan goes on.
                switch (dir) {
                    case 0:
                        result = 1;  // SOME
                        if (rtl) {
                            return 0;  // STOP
                        }
                        break;
                    case 1:
                        result = 1;  // SOME
                        if (!rtl) {
                            return 1;  // STOP
                        }
                        break;
                    // other values do not affect the result
                }
            }
            // UNKNOWN must be delivered in case of result == 2, ie nothing other than UNKNOWN was found
            return result == 1 ? rtl ? 1 : 0 : 2;
        }
    }


    private static abstract class AbstractRtlChecker implements RtlChecker {
        private final DirectionalityEstimator estimator;

        protected abstract boolean defaultRtl();

        AbstractRtlChecker (DirectionalityEstimator estimator) {
            this.estimator = estimator;
        }

        private boolean estimateRtl(CharSequence text, int start, int count) {
            switch (estimator.estimate(text, start, count)) {
                case 0:
                    return true;
                case 1:
                    return false;
                default:
                    return defaultRtl();
            }
        }

        @Override
        public boolean isRtl(CharSequence text, int start, int count) {
            // Rejects null text, a negative start or count, and spans running past the end.
            // Writing the test as length - count < start avoids summing start and count, which
            // could overflow; for example, length 5, start 3, count 3 gives 2 < 3 and throws.
            if (text == null || start < 0 || count < 0 || text.length() - count < start) {
                throw new IllegalArgumentException();
            }
            // The range is checked before this shortcut, so LTR, RTL and LOCALE also throw on a
            // bad span even though they never read the text.
            if (estimator == null) {
                return defaultRtl();
            }
            return estimateRtl(text, start, count);
        }
    }

    private static class FixedRtlChecker extends  AbstractRtlChecker {
        private final boolean rtl;

        FixedRtlChecker (DirectionalityEstimator estimator, boolean rtl) {
            super(estimator);
            this.rtl = rtl;
        }

        @Override
        protected boolean defaultRtl() {
            return rtl;
        }
    }

    private static class LocaleRtlChecker extends AbstractRtlChecker {
        static final LocaleRtlChecker INSTANCE = new LocaleRtlChecker();

        LocaleRtlChecker() {
            super(null);
        }

        /**
         * Reads Locale.getDefault() on every call, so a change of default locale affects the next
         * answer.
         */
        @Override
        protected boolean defaultRtl() {
            // 1 is the right-to-left layout direction
            return LocaleLayoutUtils.getLayoutDirection(Locale.getDefault()) == 1;
        }
    }

    /**
     * These two ignore the text entirely and return false and true respectively.
     */
    public static final RtlChecker LTR = new FixedRtlChecker(null, false);
    public static final RtlChecker RTL = new FixedRtlChecker(null, true);
    /**
     * The first strong char decides; the flag is used only when the span has none.
     */
    public static final RtlChecker FIRST_STRONG_LTR = new FixedRtlChecker(FirstStrongEstimator.INSTANCE, false);
    public static final RtlChecker FIRST_STRONG_RTL = new FixedRtlChecker(FirstStrongEstimator.INSTANCE, true);
    /**
     * Returns true exactly when the span has a right-to-left char: one gives 0 (true), only
     * left-to-right chars give 1 (false), and no strong chars fall back to false.
     */
    public static final RtlChecker ANY_STRONG_LTR = new FixedRtlChecker(AnyStrongEstimator.RTL_INSTANCE, false);

    /** Determine direction from the default locale */
    public static final RtlChecker LOCALE = LocaleRtlChecker.INSTANCE;
}
