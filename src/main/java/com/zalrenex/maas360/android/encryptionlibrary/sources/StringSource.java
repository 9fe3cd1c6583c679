package com.zalrenex.maas360.android.encryptionlibrary.sources;

import java.nio.charset.StandardCharsets;

/**
 * A source that takes a String
 * and gets the bytes of the String for use.
 */
public class StringSource extends ByteArraySource {

    public StringSource(String source) {
        // Always UTF-8, whatever the platform default. A null string throws NullPointerException
        // here.
        super(source.getBytes(StandardCharsets.UTF_8));
    }

}
