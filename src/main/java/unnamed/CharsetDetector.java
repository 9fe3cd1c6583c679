/*
 * Guesses a charset name for a byte array in one pass, tracking at the same time whether the bytes
 * could be UTF-8, ISO-8859-1 or Shift_JIS, together with statistics for each. An explicit
 * CHARACTER_SET hint skips the scan entirely. After the loop, an unfinished multi-byte sequence
 * rules out UTF-8 or Shift_JIS. A fixed priority order then picks the result, falling back to the
 * platform default charset.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Encapsulates logic for identifying the character set of a byte array based on certain input hints.
 */
public final class CharsetDetector {

  private static final String DEFAULT_CHARSET = Charset.defaultCharset().name();
  /**
   * True when the platform default is SJIS or EUC_JP; this alone is enough for input that is valid
   * Shift_JIS to be reported as SJIS.
   */
  private static final boolean IS_SJIS_OR_EUC =
    "SJIS".equalsIgnoreCase(DEFAULT_CHARSET) || "EUC_JP".equalsIgnoreCase(DEFAULT_CHARSET);

  /**
   * @param bytes input bytes
   * @param hints hints
   * @return detected character set
   */
  public static String detect(byte[] bytes, Map<DecodeHintType,?> hints) {
    if (hints != null && hints.containsKey(DecodeHintType.CHARACTER_SET)) {
      return hints.get(DecodeHintType.CHARACTER_SET).toString();
    }

    int length = bytes.length;

    boolean canBeISO88591 = true;

    boolean canBeShiftJIS = true;
    int maybeSingleByteKatakanaCount = 0;
    int consecutiveKatakanaCount = 0;
    int consecutiveDoubleBytesCount = 0;
    int maxConsecutiveKatakanaCount = 0;
    int maxConsecutiveDoubleBytesCount = 0;

    // The BOM counts only when the length exceeds 3, so a 3-byte input that is exactly the BOM is
    // not flagged.
    int utf8bom = bytes.length > 3 && bytes[0] == (byte) 0xEF && bytes[1] == (byte) 0xBB && bytes[2] == (byte) 0xBF
                  ? 1
                  : 0;
    boolean canBeUTF8 = true;
    int utf8BytesLeft = 0;
    int utf2BytesChars = 0;
    int utf3BytesChars = 0;
    int utf4BytesChars = 0;
    int sjisBytesLeft = 0;

    int l2BytesCharCount = 0;

    // The scan stops early once all three candidates are ruled out.
    for (int i = 0; i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8); i++) {

      int value = bytes[i] & 0xFF;

      // UTF-8 stuff
      if (canBeUTF8) {
        if (utf8BytesLeft > 0) {
          if ((bytes[i] & 0x80) == 0) {
            canBeUTF8 = false;
          } else {
            utf8BytesLeft--;
          }
        } else if ((bytes[i] & 0x80) != 0) {
          // The lead-byte bits give the continuation count: 110xxxxx adds 1, 1110xxxx adds 2,
          // 11110xxx adds 3, while 10xxxxxx as a lead or 11111xxx rejects UTF-8; for example, 0xE3
          // expects two continuation bytes.
          if ((bytes[i] & 0x40) == 0) {
            canBeUTF8 = false;
          } else {
            utf8BytesLeft++;
            if ((bytes[i] & 0x20) == 0) {
              utf2BytesChars++;
            } else {
              utf8BytesLeft++;
              if ((bytes[i] & 0x10) == 0) {
                utf3BytesChars++;
              } else {
                utf8BytesLeft++;
                if ((bytes[i] & 0x08) == 0) {
                  utf4BytesChars++;
                } else {
                  canBeUTF8 = false;
                }
              }
            }
          }
        }
      }

      // ISO-8859-1 stuff
      if (canBeISO88591) {
        // Bytes 0x80 to 0x9F are C1 control codes, which rule out ISO-8859-1.
        if (value > 0x7F && value < 0xA0) {
          canBeISO88591 = false;
        } else if (value > 0x9F
                   && (value < 0xC0 || value == 0xD7 || value == 0xF7)) {
          // symbol characters of ISO-8859-1
          l2BytesCharCount++;
        }
      }

      if (canBeShiftJIS) {
        if (sjisBytesLeft > 0) {
          // 0x40 -> 0xFC
          if (value < 0x40 || value == 0x7F || value > 0xFC) {
            canBeShiftJIS = false;
          } else {
            sjisBytesLeft--;
          }
        } else if (value == 0x80 || value == 0xA0 || value > 0xEF) {
          // bytes that cannot start a Shift_JIS character
          canBeShiftJIS = false;
        } else if (value > 0xA0 && value < 0xE0) {
          // Bytes 0xA1 to 0xDF are single-byte half-width katakana in Shift_JIS, and runs of them
          // are tracked separately from double-byte runs.
          maybeSingleByteKatakanaCount++;
          consecutiveKatakanaCount++;
          if (consecutiveKatakanaCount > maxConsecutiveKatakanaCount) {
            maxConsecutiveKatakanaCount = consecutiveKatakanaCount;
          }
          consecutiveDoubleBytesCount = 0;
        } else if (value > 0x7F) {
          consecutiveDoubleBytesCount++;
          if (consecutiveDoubleBytesCount > maxConsecutiveDoubleBytesCount) {
            maxConsecutiveDoubleBytesCount = consecutiveDoubleBytesCount;
          }
          // Any other high byte is a lead byte that needs exactly one trail byte in the range 0x40
          // to 0xFC, excluding 0x7F.
          sjisBytesLeft = 1;
          consecutiveKatakanaCount = 0;
        } else {
          consecutiveDoubleBytesCount = 0;
          consecutiveKatakanaCount = 0;
        }
      }
    }
    if (canBeUTF8 && utf8BytesLeft > 0) {
      canBeUTF8 = false;
    }

    if (canBeShiftJIS && sjisBytesLeft > 0) {
      canBeShiftJIS = false;
    }

    // UTF-8 wins only with evidence, meaning a BOM or at least one multi-byte sequence; pure ASCII
    // falls through to ISO8859_1, or to SJIS when the platform default is SJIS or EUC_JP.
    if (canBeUTF8
        && (utf8bom == 1 || (utf2BytesChars + utf3BytesChars + utf4BytesChars) > 0)) {
      return "UTF8";
    } else if (canBeShiftJIS && (IS_SJIS_OR_EUC || maxConsecutiveKatakanaCount >= 3 || maxConsecutiveDoubleBytesCount >= 3)) {
      return "SJIS";
    } else if (canBeISO88591 && canBeShiftJIS) {
      // For the ambiguous case, one run of exactly two katakana bytes tips the result to SJIS, and
      // so does a share of 10% or more of bytes in 0xA0 to 0xBF, 0xD7 or 0xF7; for example, 100
      // bytes with 10 such symbols gives 100 >= 100, so SJIS.
      return maxConsecutiveKatakanaCount == 2 && maybeSingleByteKatakanaCount == 2 ||
             l2BytesCharCount * 10 >= length ?
          "SJIS" : "ISO8859_1";
    } else if (canBeISO88591) {
      return "ISO8859_1";
    } else if (canBeShiftJIS) {
      return "SJIS";
    } else if (canBeUTF8) {
      return "UTF8";
    } else {
      // Otherwise, we take a wild guess with platform encoding
      return DEFAULT_CHARSET;
    }
  }

}
