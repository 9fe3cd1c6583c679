package com.zalrenex.maas360.android.encryptionlibrary.sources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * A wrapper that implements the Source methods on a byte array.
 */
public class ByteArraySource extends InputStreamSource {

    public ByteArraySource(byte[] source) {
        super(new ByteArrayInputStream(Objects.requireNonNull(source, "source must not be null")));
    }


    @Override
    public byte[] readNBytes(int length) throws IOException {
        byte[] b = null;
        if (stream.available() > 0 )
        {
            //Read only as much as available and request.
            int bytesToRequest = Math.min(length, stream.available());
            b = readFully(bytesToRequest);
        }
        else
        {
            b = new byte[0];
        }
        return b;
    }


}
