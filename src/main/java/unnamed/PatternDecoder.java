/*
 * Classifies a symbol from eight alternating run widths that together span 17 modules. decode
 * resamples the runs to whole modules, packs them into a bit pattern and returns it if the
 * codeword table knows it. Otherwise it compares the raw run proportions with precomputed
 * proportions of every known pattern and returns the nearest one. The weight table is built once
 * at class load from the same pattern list.
 */
package unnamed;

final class PatternDecoder {
    private static final float[][] bitPatternWeights;

    static {
        // Holds one row per known pattern with eight run fractions in each row.
        bitPatternWeights = new float[ArrayUtils7.symbolPatterns.length][8];

        for(int pattern7Idx = 0; pattern7Idx < ArrayUtils7.symbolPatterns.length; ++pattern7Idx) {
            int pattern = ArrayUtils7.symbolPatterns[pattern7Idx];
            int lastBit = pattern & 1;
            int pos = 0;

            while(pos < 8) {
                int weight;
                float count;
                // Counts the length of the current run of equal bits from the low end. Rows
                // therefore fill from index 7 down to 0, and index 0 holds the run of the highest
                // bits. Dividing by 17 turns a module count into a fraction of the symbol.
                for(count = 0.0F; (weight = pattern & 1) == lastBit; pattern >>= 1) {
                    ++count;
                }

                bitPatternWeights[pattern7Idx][7 - pos] = count / 17.0F;
                ++pos;
                lastBit = weight;
            }
        }

    }

    /**
     * Each run emits its width in bits, 1s for even-indexed runs and 0s for odd ones, so runs
     * starting {2,1} give 110. Resampled runs total 17 modules, so the result fits in an int.
     */
    private static int packRuns(int[] runs) {
        long packed = 0L;

        for(int i = 0; i < runs.length; ++i) {
            for(int j = 0; j < runs[i]; ++j) {
                packed <<= 1;
                if (i % 2 == 0) {
                    packed |= 1L;
                }
            }
        }

        return (int)packed;
    }

    private static int findClosestCode(int[] runs) {
        int runSum = GeometryUtils.sum(runs);
        float[] normalized = new float[8];

        for(int i = 0; i < 8; ++i) {
            normalized[i] = (float)runs[i] / (float)runSum;
        }

        // The score is the squared distance between proportion vectors. The inner loop stops as
        // soon as a candidate can no longer beat the best so far.
        float bestScore = Float.MAX_VALUE;
        int bestIdx = -1;

        for(int k = 0; k < bitPatternWeights.length; ++k) {
            float[] currentWeights = bitPatternWeights[k];
            float score = 0.0F;

            for(int pos = 0; pos < 8; ++pos) {
                float diff = currentWeights[pos] - normalized[pos];
                score += diff * diff;
                if (score >= bestScore) {
                    break;
                }
            }

            if (score < bestScore) {
                bestScore = score;
                // Stores the pattern itself, not its index, so both decode paths return packed
                // patterns.
                bestIdx = ArrayUtils7.symbolPatterns[k];
            }
        }

        return bestIdx;
    }

    private static int toValidCode(int[] runs) {
        int packed = packRuns(runs);
        // A codeword lookup of -1 means the packed bits are not a known symbol.
        return ArrayUtils7.getCodeword(packed) == -1 ? -1 : packed;
    }

    static int decode(int[] runs) {
        int res = toValidCode(resampleRuns(runs));
        return res != -1 ? res : findClosestCode(runs);
    }

    private static int[] resampleRuns(int[] runs) {
        float total = GeometryUtils.sum(runs);
        int[] resampled = new int[8];
        int bitCount = 0;
        int currentChar = 0;
        int i = 0;

        // samples the runs at the middle of each of the 17 modules
        while(i < 17) {
            int currentRun = runs[currentChar];
            // The threshold is the centre of module i: total/34 is half a module, plus i modules
            // of width total/17. When the current run ends at or before that centre, sampling
            // moves on to the next run. With runs summing to 34, centres fall at 1, 3, 5 and so
            // on, so a first run of 4 takes two modules.
            if ((float)(bitCount + currentRun) <= total / 34.0F + (float)i * total / 17.0F) {
                bitCount += currentRun;
                ++currentChar;
            }

            // Each of the 17 samples counts toward exactly one run, so the resampled widths always
            // total 17.
            ++resampled[currentChar];
            ++i;
        }

        return resampled;
    }
}
