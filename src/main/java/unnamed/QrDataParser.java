package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Decodes the data bits of a QR symbol into text, raw byte segments and structured-append numbers.
 * Segments are read one after another until a terminator, or until fewer than 4 bits remain. Any
 * malformed input ends in CachedException.
 */
final class QrDataParser {

  /**
   * Characters of the alphanumeric mode, indexed by their encoded value.
   */
  private static final char[] ALPHANUMERIC_TABLE = {
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
    'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
    ' ', '$', '%', '*', '+', '-', '.', '/', ':'
  };

  /**
   * hints sets the width of each character-count field, and hints1 goes only to charset detection
   * for byte segments. When charset is non-null, its toString() is stored in place of
   * symbologyModifier, which is always null here.
   */
  static EncodedPayload decode(byte[] bytes,
    DecodeHints hints,CorrectionLevel charset, Map<DecodeHintType,?> hints1) throws CachedException {

    BitSource bits = new BitSource(bytes);
    StringBuilder result = new StringBuilder(50);
    List<byte[]> byteSegments = new ArrayList<>(1);
    String symbologyModifier = null;

    // Both stay -1 unless a structured-append header is read.
    int symbolSequence = -1;
    int parityData = -1;

    try {
      CharacterSetEci currentCharacterSetECI = null;
      boolean fc1InEffect = false;
      Mode mode;
      do {
        // While still another segment to read...
        if (bits.available() < 4) {
          // Not enough bits left for a mode: assume we're done
          mode = Mode.TERMINATOR;
        } else {
          try {
            mode = Mode.forBits(bits.readBits(4)); // mode is encoded by 4 bits
          } catch (IllegalArgumentException iae) {
            // Mode bits with no matching Mode are a format error rather than an
            // IllegalArgumentException.
            throw CachedException.CachedException();
          }
        }
        if (mode != Mode.TERMINATOR) {
          if (mode == Mode.FNC1_FIRST_POSITION || mode == Mode.FNC1_SECOND_POSITION) {
            // FNC1 only alters how alphanumeric segments are rendered
            fc1InEffect = true;
          } else if (mode == Mode.STRUCTURED_APPEND) {
            // The 16 bits are checked first so that a truncated header fails before anything is
            // read from it.
            if (bits.available() < 16) {
              throw CachedException.CachedException();
            }
            // Sequence number and parity are passed on to the result
            // Read next 8 bits (symbol sequence #) and 8 bits (parity data), then continue
            symbolSequence = bits.readBits(8);
            parityData = bits.readBits(8);
          } else if (mode == Mode.ECI) {
            // Count doesn't apply to ECI
            int value = readEci(bits);
            // An ECI value unknown to CharacterSetEci rejects the whole symbol. There is no
            // fallback charset.
            currentCharacterSetECI = CharacterSetEci.getByValue(value);
            if (currentCharacterSetECI == null) {
              throw CachedException.CachedException();
            }
          } else if (mode == Mode.HANZI) {
            // Hanzi mode has a subset indicator right after the mode indicator
            int subset = bits.readBits(4);
            int countHanzi = bits.readBits(mode.getCharacterCountBits(hints));
            // Only subset 1 is decoded. For other subsets the indicator and count are consumed,
            // and the bits that follow are then read as the next mode.
            if (subset == 1) {
              decodeHanzi(bits, result, countHanzi);
            }
          } else {
            // "Normal" QR code modes:
            // How many characters will follow, encoded in this mode?
            int count = bits.readBits(mode.getCharacterCountBits(hints));
            if (mode == Mode.NUMERIC) {
              decodeNumeric(bits, result, count);
            } else if (mode == Mode.ALPHANUMERIC) {
              decodeAlphanumeric(bits, result, count, fc1InEffect);
            } else if (mode == Mode.BYTE) {
              // The latest ECI stays in effect for every later byte segment. Numeric,
              // alphanumeric, Hanzi and Kanji segments ignore it.
              decodeBytes(bits, result, count, currentCharacterSetECI, byteSegments, hints1);
            } else if (mode == Mode.KANJI) {
              decodeKanji(bits, result, count);
            } else {
              throw CachedException.CachedException();
            }
          }
        }
      } while (mode != Mode.TERMINATOR);
    } catch (IllegalArgumentException ignored) {
      // from readBits() calls
      throw CachedException.CachedException();
    }

    // byteSegments is passed as null rather than as an empty list when no byte segment was read.
    return new EncodedPayload(bytes, result.toString(),
      byteSegments.isEmpty() ? null : byteSegments,
      charset == null ? symbologyModifier : charset.toString(),
      symbolSequence, parityData);
  }


  /**
   * Decode the payload for a Hanzi-encoded barcode segment.
   *
   * @param bits the bit source
   * @param result the STring builder
   * @param count the no. of charcters encoding in the segment
   */
  private static void decodeHanzi(BitSource bits, StringBuilder result, int count) throws CachedException {
    // Don't crash trying to read more bits than we have available.
    if (count * 13 > bits.available()) {
      throw CachedException.CachedException();
    }

    // Each character will require 2 bytes. Read the characters as 2-byte pairs and decode as GB2312 afterwards
    byte[] buffer = new byte[2 * count];
    int offset = 0;
    while (count > 0) {
      // Each 13 bits encodes a 2-byte character
      int twoBytes = bits.readBits(13);
      // The 13 bits hold highOffset * 0x60 + lowOffset. Example: 97 gives 1 and 1, so 0x0101, and
      // adding 0x0A1A1 gives bytes 0xA2 0xA2.
      int assembledTwoBytes = (twoBytes / 0x060) << 8 | twoBytes % 0x060;
      if (assembledTwoBytes < 0x003BF) {
        // In the 0xA1A1 to 0xAAFE range
        assembledTwoBytes += 0x0A1A1;
      } else {
        // In the 0xB0A1 to 0xFAFE range
        assembledTwoBytes += 0x0A6A1;
      }
      buffer[offset] = (byte) ((assembledTwoBytes >> 8) & 0xFF);
      buffer[offset + 1] = (byte) (assembledTwoBytes & 0xFF);
      offset += 2;
      count--;
    }

    try {
      result.append(new String(buffer, "GB2312"));
    } catch (UnsupportedEncodingException ue) {
      throw CachedException.CachedException();
    }
  }

  /**
   * Decode the payload for a Kanji-encoded barcode segment.
   *
   * @param bits the bit source
   * @param result the STring builder
   * @param count the no. of charcters encoding in the segment
   */
  private static void decodeKanji(BitSource bits, StringBuilder result, int count) throws CachedException {
    // Don't crash trying to read more bits than we have available.
    if (count * 13 > bits.available()) {
      throw CachedException.CachedException();
    }

    // Each character will require 2 bytes. Read the characters as 2-byte pairs and decode as Shift_JIS afterwards
    byte[] buffer = new byte[2 * count];
    int offset = 0;
    while (count > 0) {
      // Each 13 bits encodes a 2-byte character
      int twoBytes = bits.readBits(13);
      // The 13 bits hold highOffset * 0xC0 + lowOffset. Example: 208 gives 1 and 16, so 0x0110,
      // and adding 0x08140 gives bytes 0x82 0x50.
      int assembledTwoBytes = (twoBytes / 0x0C0) << 8 | twoBytes % 0x0C0;
      if (assembledTwoBytes < 0x01F00) {
        // In the 0x8140 to 0x9FFC range
        assembledTwoBytes += 0x08140;
      } else {
        // In the 0xE040 to 0xEBBF range
        assembledTwoBytes += 0x0C140;
      }
      buffer[offset] = (byte) (assembledTwoBytes >> 8);
      buffer[offset + 1] = (byte) assembledTwoBytes;
      offset += 2;
      count--;
    }

    try {
      result.append(new String(buffer, "SJIS"));
    } catch (UnsupportedEncodingException ue) {
      throw CachedException.CachedException();
    }
  }


  /**
   * Decode the payload for a byte-encoded barcode segment.
   *
   * @param bits the bit source
   * @param result the STring builder
   * @param byteSegments add segments to list 
   * @param currentCharacterSetECI the character set eci
   * @param count the no. of charcters encoding in the segment
   * @param hints decoding hints  
   */
  private static void decodeBytes(BitSource bits,
    StringBuilder result,
    int count,
    CharacterSetEci currentCharacterSetECI,
    Collection<byte[]> byteSegments,
    Map<DecodeHintType,?> hints) throws CachedException {
    // Don't crash trying to read more bits than we have available.
    if (8 * count > bits.available()) {
      throw CachedException.CachedException();
    }

    // The bytes are collected first because charset detection needs the whole segment.
    byte[] readBytes = new byte[count];
    for (int i = 0; i < count; i++) {
      readBytes[i] = (byte) bits.readBits(8);
    }

    String encoding;
    if (currentCharacterSetECI == null) {
      // No ECI given: guess the encoding from the bytes and the hints
      encoding = CharsetDetector.detect(readBytes, hints);
    } else {
      // The ECI's name is used as the Java charset name. A name the platform doesn't support fails
      // through UnsupportedEncodingException.
      encoding = currentCharacterSetECI.name();
    }
    try {
      result.append(new String(readBytes, encoding));
    } catch (UnsupportedEncodingException uee) {
      throw CachedException.CachedException();
    }
    // A segment is recorded only after its text decoded, so a failed segment never reaches
    // byteSegments.
    byteSegments.add(readBytes);
  }


  /**
   * Reads the value of an ECI designator.
   *
   * @param bits the bit source
   */
  private static int readEci(BitSource bits) throws CachedException {
    // Count doesn't apply to ECI
    int firstByte = bits.readBits(8);
    // The leading bits of the first byte give the length: 0xxxxxxx means 7 bits, 10xxxxxx means 14
    // bits and 110xxxxx means 21 bits. A first byte starting 111 is rejected.
    if ((firstByte & 0x80) == 0) {
      // just one byte
      return firstByte & 0x7F;
    } else if ((firstByte & 0xC0) == 0x80) {
      // two bytes
      int secondByte = bits.readBits(8);
      // Example: bytes 0x81 0x23 give (0x01 << 8) | 0x23 = 291.
      return (firstByte & 0x3F) << 8 | secondByte;
    } else if ((firstByte & 0xE0) == 0xC0) {
      // three bytes
      int secondThirdBytes = bits.readBits(16);
      return (firstByte & 0x1F) << 16 | secondThirdBytes;
    }
    throw CachedException.CachedException();
  }


  /**
   * Decode the payload for a number-encoded barcode segment.
   *
   * @param bits  the bit source
   * @param result the STring builder
   * @param count the no. of charcters encoding in the segment
   */
  private static void decodeNumeric(BitSource bits, StringBuilder result, int count) throws CachedException {
    // Read three digits at a time
    while (count >= 3) {
      // Each 10 bits encodes three digits
      if (bits.available() < 10) {
        throw CachedException.CachedException();
      }
      int threeDigitsBits = bits.readBits(10);
      // Ten bits reach 1023, but only 0 to 999 are three digits. Example: 511 becomes "511".
      if (threeDigitsBits >= 1000) {
        throw CachedException.CachedException();
      }
      // Digits reuse the alphanumeric table because its first ten entries are '0' to '9'.
      result.append(toAlphanumericChar(threeDigitsBits / 100));
      result.append(toAlphanumericChar((threeDigitsBits / 10) % 10));
      result.append(toAlphanumericChar(threeDigitsBits % 10));
      count -= 3;
    }
    if (count == 2) {
      // Two digits left over to read, encoded in 7 bits
      if (bits.available() < 7) {
        throw CachedException.CachedException();
      }
      int twoDigitsBits = bits.readBits(7);
      if (twoDigitsBits >= 100) {
        throw CachedException.CachedException();
      }
      result.append(toAlphanumericChar(twoDigitsBits / 10));
      result.append(toAlphanumericChar(twoDigitsBits % 10));
    } else if (count == 1) {
      // One digit left over to read
      if (bits.available() < 4) {
        throw CachedException.CachedException();
      }
      int digitBits = bits.readBits(4);
      if (digitBits >= 10) {
        throw CachedException.CachedException();
      }
      result.append(toAlphanumericChar(digitBits));
    }
  }

  /**
   * Decode the payload for an alpha-numeric-encoded barcode segment.
   *
   * @param bits  the bit source
   * @param result the STring builder
   * @param count the no. of charcters encoding in the segment
   * @param fc1InEffect does fc1 apply or not
   */
  private static void decodeAlphanumeric(BitSource bits,
    StringBuilder result,
    int count,
    boolean fc1InEffect) throws CachedException {
    // start limits the FNC1 rewriting below to this segment's characters.
    int start = result.length();
    while (count > 1) {
      if (bits.available() < 11) {
        throw CachedException.CachedException();
      }
      // The value is 45 * first + second. Example: "AC" is 10 * 45 + 12 = 462. A value of 2025 or
      // more gives a first index of 45, which toAlphanumericChar rejects.
      int nextTwoCharsBits = bits.readBits(11);
      result.append(toAlphanumericChar(nextTwoCharsBits / 45));
      result.append(toAlphanumericChar(nextTwoCharsBits % 45));
      count -= 2;
    }
    if (count == 1) {
      // special case: one character left
      if (bits.available() < 6) {
        throw CachedException.CachedException();
      }
      // Six bits can reach 63, so values 45 and above fail in toAlphanumericChar.
      result.append(toAlphanumericChar(bits.readBits(6)));
    }
    // After a deletion the scan resumes past the kept '%'. Example: "%%%" becomes "%" followed by
    // 0x1D.
    if (fc1InEffect) {
      // We need to massage the result a bit if in an FNC1 mode:
      for (int i = start; i < result.length(); i++) {
        if (result.charAt(i) == '%') {
          if (i < result.length() - 1 && result.charAt(i + 1) == '%') {
            // %% is rendered as %
            result.deleteCharAt(i + 1);
          } else {
            // In alpha mode, % should be converted to FNC1 separator 0x1D
            result.setCharAt(i, (char) 0x1D);
          }
        }
      }
    }
  }

  /**
   * This is the single range check for every table lookup.
   */
  private static char toAlphanumericChar(int value) throws CachedException {
    if (value >= ALPHANUMERIC_TABLE.length) {
      throw CachedException.CachedException();
    }
    return ALPHANUMERIC_TABLE[value];
  }
}
