/*
 * Converts between byte arrays and hexadecimal text; parse failures are logged and returned as
 * null, not thrown.
 */
package com.cisco.anyconnect.vpn.android.util;

import static com.cisco.anyconnect.vpn.android.util.AppLog.Severity.DBG_ERROR;

public class ByteUtils {

    private final static String ENTITY_NAME = "ByteUtils";

    private ByteUtils() {
        throw new IllegalAccessError("ByteUtils class cannot be instantiated");
    }

    public static String bytesToHexString(final byte[] bytes) {
        return bytesToHexString(bytes, "");
    }

    /**
     * Reads two hex digits per byte, in either case; for example "0aFF" gives {10, -1}. Null,
     * odd-length or unparsable input yields null.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }

        if (hexString.length() % 2 != 0) {
            AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "uneven # of bytes");
            return null;
        }

        try {
            byte[] bytes = new byte[hexString.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                // Casting the parsed 0 to 255 value to byte keeps its low eight bits, so 255
                // becomes -1.
                bytes[i] = (byte)Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).intValue();
            }
            return bytes;
        } catch (Exception e) {
            AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "got exception parsing '" + hexString
                    + "': " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes each byte as two upper-case digits with delim between bytes only; {0x0A, 0xFF} with
     * ":" gives "0A:FF", and a null or empty delim joins them directly.
     */
    public static String bytesToHexString(byte[] bytes, final String delim) {
        if (bytes == null) {
            return null;
        }
        int delimLength = delim == null ? 0 : delim.length();
        StringBuffer buf = new StringBuffer(bytes.length * (delimLength * 2));
        for (int i = 0; i < bytes.length; i++) {
            if (i != 0 && delimLength != 0) {
                buf.append(delim);
            }
            // Masking with 0xff stops negative bytes from sign-extending, so -1 prints as FF and
            // not FFFFFFFF.
            String tmp = Integer.toHexString(bytes[i] & 0xff).toUpperCase();
            if (tmp.length() < 2) {
                buf.append("0");
            }
            buf.append(tmp);
        }
        return buf.toString();
    }
}
