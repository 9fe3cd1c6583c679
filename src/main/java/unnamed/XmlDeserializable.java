package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills an object from a response document: each element under the root element goes to the
 * object's field of that name.
 */
public interface XmlDeserializable {
    <T> void parse(T objectToPopulate, String namespace, String rootElement, InputStream input)
            throws IOException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException, XmlPullParserException;
}
