/*
 * Decodes a QR code from a binarized image into a ScanResult2. With the PURE_BARCODE hint,
 * extractPureBarcode samples one pixel per module on an axis-aligned grid straight from the black
 * matrix, and no corner points are returned. Otherwise QrDetector2 supplies both the bit grid and
 * its points. QrCodeDecoder decodes the grid, and the optional fields of its result are copied
 * into metadata only when present.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class QrDecoder implements BarcodeDecoder {

	private static final ResultPoint[] emptyArray = new ResultPoint[0];
	private final QrCodeDecoder decoder = new QrCodeDecoder();

	private static BitMatrix extractPureBarcode(BitMatrix image) throws LightweightException {
		int[] leftTopBlack  = image.getTopLeft();
		int[] rightBottomBlack  = image.getBottomRight();
		if (leftTopBlack == null || rightBottomBlack == null) {
			throw LightweightException.getInstance();
		}

		float moduleSize = computeModuleSize(leftTopBlack, image);

		int top = leftTopBlack[1];
		int bottom = rightBottomBlack[1];
		int left = leftTopBlack[0];
		int right = rightBottomBlack[0];
		if (left >= right || top >= bottom) {
			throw LightweightException.getInstance();
		}

		// Non-square bounds are made square by moving the right edge to match the height, which
		// fails if that runs past the image.
		if (bottom - top != right - left) {
			right = left + (bottom - top);
			if (right >= image.getWidth()) {
				throw LightweightException.getInstance();
			}
		}

		// Module counts come from the box size in pixels, counting both edges. For example, left
		// 10, right 72 and module size 3 give round(63 / 3) = 21.
		int matrixWidth = Math.round((right - left + 1) / moduleSize);
		int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
		if (matrixWidth <= 0 || matrixHeight <= 0) {
			throw LightweightException.getInstance();
		}
		if (matrixHeight != matrixWidth) {
			throw LightweightException.getInstance();
		}

		// Moves the sampling start half a module inward, so each sample lands near a module's
		// centre rather than its edge.
		int nudge = (int) (moduleSize / 2.0f);
		top += nudge;
		left += nudge;

		// If the last sample column would fall past the right edge, the start is pulled back by at
		// most the nudge. For example, left 11 with 21 modules of size 3 gives 11 + 60 - 72 = -1,
		// so nothing changes.
		int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
		if (nudgedTooFarRight > 0) {
			if (nudgedTooFarRight > nudge) {
				throw LightweightException.getInstance();
			}
			left -= nudgedTooFarRight;
		}

		int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
		if (nudgedTooFarDown > 0) {
			if (nudgedTooFarDown > nudge) {
				throw LightweightException.getInstance();
			}
			top -= nudgedTooFarDown;
		}

		BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
		for (int y = 0; y < matrixHeight; y++) {
			int iOffset = top + (int) (y * moduleSize);
			for (int x = 0; x < matrixWidth; x++) {
				if (image.get(left + (int) (x * moduleSize), iOffset)) {
					bits.set(x, y);
				}
			}
		}
		return bits;
	}

	private static float computeModuleSize(int[] leftTopBlack, BitMatrix image)
			throws LightweightException {
		int height = image.getHeight();
		int width = image.getWidth();
		// Walks diagonally from the top-left black pixel and stops at the fifth colour change,
		// which ends the 7-module-wide finder pattern. For example, a change 21 pixels from the
		// start gives a module size of 3.0. Reaching the image edge first fails.
		int x = leftTopBlack[0];
		int y = leftTopBlack[1];
		boolean inBlack = true;
		int transitions = 0;
		while (x < width && y < height) {
			if (inBlack != image.get(x, y)) {
				if (++transitions == 5) {
					break;
				}
				inBlack = !inBlack;
			}
			x++;
			y++;
		}
		if (x == width || y == height) {
			throw LightweightException.getInstance();
		}
		return (x - leftTopBlack[0]) / 7.0f;
	}

	@Override
	public final ScanResult2 decode(BinaryBitmapWrapper image, Map<DecodeHintType, ?> hints)
			throws LightweightException, CachedException {
		EncodedPayload decoderResult;
		ResultPoint[] points;
		if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
			BitMatrix bits = extractPureBarcode(image.getBlackMatrix());
			decoderResult = decoder.decode(bits, hints);
			points = emptyArray;
		} else {
			DetectorResult detectorResult = new QrDetector2(image.getBlackMatrix()).detect(hints);
			decoderResult = decoder.decode(detectorResult.getBits(), hints);
			points = detectorResult.getPoints();
		}
		if (decoderResult.getTag() instanceof ThirdSwapper) {
			((ThirdSwapper) decoderResult.getTag()).swapEnds(points);
		}
		ScanResult2 result = new ScanResult2(
				decoderResult.getName(),
				decoderResult.getData(),
				points,
				BarcodeFormat.QR_CODE);
		List byteSegments = decoderResult.getParts();
		if (byteSegments != null) {
			result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
		}
		String ecLevel = decoderResult.getLabel();
		if (ecLevel != null) {
			result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
		}
		if (decoderResult.hasRange()) {
			result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getRangeEnd());
			result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getRangeStart());
		}
		return result;
	}

	@Override
	public void reset() {
	}
}
