package unnamed;

import java.io.InputStream;

/**
 * Fills a web-service resource from the JSON body of its response. GsonObjectParser is the
 * default; a resource may hand out its own for a body it reads another way.
 */
public interface ObjectParser {

    /**
     * Parses the stream as the binding's own type and copies the result into it.
     */
    <T extends GsonCopier> void parseInto(T gsonBinding, InputStream stream);

    /**
     * Parses the stream as the given class and copies the result into the binding.
     */
    <T extends GsonCopier> void parseInto(T gsonBinding, InputStream stream, Class<?> gsonClass);
}
