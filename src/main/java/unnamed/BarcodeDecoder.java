/*
 * Contract for decoding a BinaryBitmapWrapper with a hint map into a ScanResult2, plus reset.
 */
package unnamed;

import java.util.Map;

public interface BarcodeDecoder {
    ScanResult2 decode(BinaryBitmapWrapper binaryBitmapWrapper, Map<DecodeHintType, ?> map) throws EncodingException, LightweightException, CachedException;

    void reset();
}
