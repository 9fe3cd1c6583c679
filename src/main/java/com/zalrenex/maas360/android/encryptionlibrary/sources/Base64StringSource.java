package com.zalrenex.maas360.android.encryptionlibrary.sources;

import android.util.Base64;

import java.util.Objects;

/**
 * A source that takes a Base64 encoded string
 * and decodes it and returns a decoded Source
 */
public class Base64StringSource extends ByteArraySource {

    public Base64StringSource(String source) {
        // Decoding happens once, here. Malformed Base64 makes Base64.decode throw
        // IllegalArgumentException.
        super(Base64.decode(Objects.requireNonNull(source, "Base64 string cannot be null"), Base64.DEFAULT));
    }

}
