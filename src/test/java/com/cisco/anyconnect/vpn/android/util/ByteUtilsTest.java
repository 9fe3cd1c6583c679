/*
 * Checks ByteUtils hex conversion under Robolectric. The tests cover a round trip through
 * mixed-case hex, with and without a separator, and null for input that is odd-length, non-hex or
 * null.
 */
package com.cisco.anyconnect.vpn.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hex form of certificate hashes and keys that the VPN service hands on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ByteUtilsTest {

    @Before
    public void setUpLogger() {
        // A logger is set before each test so that AppLog has one while the conversions run.
        AppLog.setLogger(new AndroidLogger());
    }

    @Test
    public void hexRoundTripKeepsHighBytes() {
        byte[] bytes = ByteUtils.hexStringToBytes("0aFF");
        // 0xFF is -1 as a signed Java byte, and the hex that comes back out is uppercase.
        assertArrayEquals(new byte[] {10, -1}, bytes);
        assertEquals("0A:FF", ByteUtils.bytesToHexString(bytes, ":"));
        assertEquals("0AFF", ByteUtils.bytesToHexString(bytes));
    }

    @Test
    public void malformedHexGivesNull() {
        assertNull(ByteUtils.hexStringToBytes("abc"));
        assertNull(ByteUtils.hexStringToBytes("zz"));
        assertNull(ByteUtils.hexStringToBytes(null));
    }
}
