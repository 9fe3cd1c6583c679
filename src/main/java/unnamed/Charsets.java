/*
 * Offers null-tolerant charset lookups and keeps the six standard charsets both as deprecated
 * public constants and in a read-only, case-insensitive map keyed by canonical name.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

public class Charsets
{
    private static final SortedMap<String, Charset> charsetsByName;
    @Deprecated
    public static final Charset iso88591Charset;
    @Deprecated
    public static final Charset usAsciiCharset;
    @Deprecated
    public static final Charset utf16Charset;
    @Deprecated
    public static final Charset utf16BeCharset;
    @Deprecated
    public static final Charset utf16LeCharset;
    @Deprecated
    public static final Charset utf8Charset;
    
    public static Charset charsetForName(final String charsetName) {
        // A null name resolves to the JVM default charset.
        return charsetOrFallback(charsetName, Charset.defaultCharset());
    }
    
    public static Charset charsetOrFallback(final String charsetName, final Charset fallback) {
        // Only null triggers the fallback; a non-null name goes to Charset.forName, which throws
        // for illegal or unsupported names rather than falling back.
        return (charsetName == null) ? fallback : Charset.forName(charsetName);
    }
    
    public static Charset nonNullCharset(final Charset charset) {
        return (charset == null) ? Charset.defaultCharset() : charset;
    }
    
    static {
        // CASE_INSENSITIVE_ORDER makes keys such as "utf-8" and "UTF-8" the same entry.
        final TreeMap<String, Charset> map = new TreeMap<String, Charset>(String.CASE_INSENSITIVE_ORDER);
        final Charset iso88591 = StandardCharsets.ISO_8859_1;
        map.put(iso88591.name(), iso88591);
        final Charset usAscii = StandardCharsets.US_ASCII;
        map.put(usAscii.name(), usAscii);
        final Charset utf16 = StandardCharsets.UTF_16;
        map.put(utf16.name(), utf16);
        final Charset utf16Be = StandardCharsets.UTF_16BE;
        map.put(utf16Be.name(), utf16Be);
        final Charset utf16Le = StandardCharsets.UTF_16LE;
        map.put(utf16Le.name(), utf16Le);
        final Charset utf8 = StandardCharsets.UTF_8;
        map.put(utf8.name(), utf8);
        // Wrapping after the map is filled leaves the shared view read-only for all callers.
        charsetsByName = Collections.unmodifiableSortedMap(map);
        // The deprecated fields reuse the same StandardCharsets instances placed in the map.
        iso88591Charset = iso88591;
        usAsciiCharset = usAscii;
        utf16Charset = utf16;
        utf16BeCharset = utf16Be;
        utf16LeCharset = utf16Le;
        utf8Charset = utf8;
    }
}
