/*
 * Collects Glide image header parsers in insertion order, with adds and reads synchronized on the
 * registry.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageHeaderParserRegistry {
    private final List<ImageHeaderParser> parsers = new ArrayList<>();

    public synchronized void addParser(ImageHeaderParser parser) {
        parsers.add(parser);
    }

    public synchronized List<ImageHeaderParser> getParsers() {
        // Returns the live list rather than a copy, so later additions appear in it.
        return parsers;
    }
}
