package unnamed;

/**
 * Picks one global threshold from a 32-bucket luminance histogram. The shared buffers make one
 * instance unsuitable for concurrent use.
 */
public class HistogramBinarizer extends BaseBinarizer {

	private static final byte[] EMPTY_BYTES = new byte[0];
	private byte[] rowBuffer = EMPTY_BYTES;

	/**
	 * pixel >> 3 maps luminance 0..255 to buckets 0..31. Luminance 200 goes to bucket 25.
	 */
	private final int[] buckets = new int[32];

	public HistogramBinarizer(LuminanceSource source) {
		super(source);
	}

	@Override
	public BitArray getBlackRow(int y, BitArray row) throws LightweightException {
		LuminanceSource source = getLuminanceSource();
		int width = source.getWidth();
		if (row == null || row.getSize() < width) {
			row = new BitArray(width);
		} else {
			row.clear();
		}

		prepareBuckets(width);

		byte[] localLuminances = source.getRow(y, rowBuffer);
		int[] localBuckets = buckets;
		for (int x = 0; x < width; x++) {
			int pixel = localLuminances[x] & 0xff;
			localBuckets[pixel >> 3]++;
		}
		int blackPoint = estimateBlackPoint(localBuckets);

		// Fewer than three pixels leaves no interior pixel for the filter, so raw luminance is
		// compared.
		if (width < 3) {
			// Special case for very small images
			for (int x = 0; x < width; x++) {
				if ((localLuminances[x] & 0xff) < blackPoint) {
					row.set(x);
				}
			}
		} else {
			int left = localLuminances[0] & 0xff;
			int center = localLuminances[1] & 0xff;
			// In this branch the first and last pixels are never set. With left 100, center 50 and
			// right 100: (200 - 200) / 2 = 0.
			for (int x = 1; x < width - 1; x++) {
				int right = localLuminances[x + 1] & 0xff;
				// A simple -1 4 -1 box filter with a weight of 2.
				if (((center * 4) - left - right) / 2 < blackPoint) {
					row.set(x);
				}
				left = center;
				center = right;
			}
		}
		return row;
	}

	@Override
	public BitMatrix getBlackMatrix() throws LightweightException {
		LuminanceSource source = getLuminanceSource();
		int width = source.getWidth();
		int height = source.getHeight();
		BitMatrix matrix = new BitMatrix(width, height);

		prepareBuckets(width);

		int[] localBuckets = this.buckets;
		// Samples the rows at 1/5 to 4/5 of the height, over the middle three fifths of the width.
		// Height 100 gives rows 20, 40, 60 and 80.
		for (int i = 1; i < 5; i++) {
			int offset = (height * i) / 5;
			byte[] localLuminances = source.getRow(offset, rowBuffer);
			int right = (width << 2) / 5;
			for (int x = width / 5; x < right; x++) {
				int pixel = localLuminances[x] & 0xff;
				localBuckets[pixel >> 3]++;
			}
		}

		int blackPoint = estimateBlackPoint(localBuckets);

		// Indexed as row-major width * height bytes.
		byte[] luminances = source.getMatrix();
		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				int pixel = luminances[offset + x] & 0xff;
				if (pixel < blackPoint) {
					matrix.set(x, y);
				}
			}
		}

		return matrix;
	}

	private void prepareBuckets(int width) {
		if (rowBuffer.length < width) {
			rowBuffer = new byte[width];
		}
		for (int i = 0; i < 32; i++) {
			buckets[i] = 0;
		}
	}

	private static int estimateBlackPoint(int[] buckets) throws LightweightException {

		// Find the tallest peak in the histogram.
		int numBuckets = buckets.length;
		int maxBucketCount = 0;
		int firstPeak = 0;
		int firstPeakSize = 0;
		for (int x = 0; x < numBuckets; x++) {
			if (buckets[x] > firstPeakSize) {
				firstPeak = x;
				firstPeakSize = buckets[x];
			}
			if (buckets[x] > maxBucketCount) {
				maxBucketCount = buckets[x];
			}
		}

		// Find the second-tallest peak which is somewhat far from the tallest peak.
		int secondPeak = 0;
		int secondPeakScore = 0;
		for (int x = 0; x < numBuckets; x++) {
			int distanceToBiggest = x - firstPeak;
			// Encourage more distant second peaks by multiplying by square of distance.
			int score = buckets[x] * distanceToBiggest * distanceToBiggest;
			if (score > secondPeakScore) {
				secondPeak = x;
				secondPeakScore = score;
			}
		}

		// Make sure firstPeak corresponds to the black peak.
		if (firstPeak > secondPeak) {
			int temp = firstPeak;
			firstPeak = secondPeak;
			secondPeak = temp;
		}

		// If there is too little contrast in the image to pick a meaningful black point, throw rather
		// than waste time trying to decode the image, and risk false positives.
		if (secondPeak - firstPeak <= numBuckets / 16) {
			throw LightweightException.getInstance();
		}

		// Find a valley between them that is close to firstPeak.
		int bestValley = secondPeak - 1;
		int bestValleyScore = -1;
		for (int x = secondPeak - 1; x > firstPeak; x--) {
			int fromFirst = x - firstPeak;
			// Favor a "valley" that is not too close to either peak -- especially not the black peak.
			int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - buckets[x]);
			if (score > bestValleyScore) {
				bestValley = x;
				bestValleyScore = score;
			}
		}

		// Turns the bucket index back into luminance. Valley 12 gives a threshold of 96.
		return bestValley << 3;
	}

}
