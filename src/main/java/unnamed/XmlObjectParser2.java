/*
 * Fills a plain Java object from XML by reflection. readXml collects the fields of the object's
 * class and its superclasses, then walks the children of one named element. A child named like a
 * field or like a SerializedName value is read as trimmed text and passed to the field's setter.
 * Lists come from two sources: the children of an element named like a list field, or repeated
 * children whose plural names a field marked ListSerializationWithoutParent. Each list item is
 * parsed by a new instance that shares the same XmlPullParser, and lists are set only after the
 * element's end tag.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Xml;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlObjectParser2 implements XmlDeserializable {

    /**
     * Shared with the nested instances created for list items, so all of them advance through one
     * event stream.
     */
    private XmlPullParser parser = null;
    /**
     * Maps an XML element name to a field name, taken from SerializedName annotations.
     */
    private HashMap<String, String> serializedNames;
    private HashSet<String> fieldNames;
    private HashMap<String, Field> fieldsByName;
    /**
     * Names of fields annotated ListSerializationWithoutParent; a child's plural name is matched
     * against these.
     */
    private HashSet<String> listFieldNames;
    /**
     * Items collected for each list field while the element is read; they are set on the object
     * after its end tag.
     */
    private HashMap<String, List<?>> listValues;

    private ArrayList<Field> allFields;
    private HashSet<Field> fieldSet;

    public XmlObjectParser2() {
        parser = Xml.newPullParser();
    }

    /**
     * Used for nested items, so the child instance continues from the current start tag instead of
     * reading the stream again.
     */
    private XmlObjectParser2(XmlPullParser parser) {
        this.parser = parser;
    }

    /**
     * Invokes the setter of the named field, converting text to int or boolean where the field needs it.
     */
    private static void setFieldValue(Object dataObject, HashMap<String, Field> fieldsByName, String elementName, Object value) throws IllegalAccessException, InvocationTargetException {
        // The setter is searched from the object's class upward, by name and by the field's exact
        // declared type. If no setter is found, the value is dropped without error. elementName
        // must be a key in fieldsByName.
        Class<?> baseClazz = dataObject.getClass();
        Method setterMethod = null;
        Field field = fieldsByName.get(elementName);
        while (baseClazz != null) {
            try {
                setterMethod = baseClazz.getDeclaredMethod(toSetterName(elementName), field.getType());
                break;
            } catch (NoSuchMethodException e) {
                baseClazz = baseClazz.getSuperclass();
            }
        }
        // Only primitive int and boolean fields get text converted, for example "42" becomes 42
        // and "true" becomes true. Non-numeric text makes Integer.valueOf throw
        // NumberFormatException. Other field types receive the value unchanged.
        if (field.getType().equals(int.class)) {
            if (value instanceof String) {
                value = Integer.valueOf((String) value);
            }
        } else if (field.getType().equals(boolean.class)) {
            if (value instanceof String) {
                value = Boolean.valueOf((String) value);
            }
        }
        if (setterMethod != null) {
            setterMethod.invoke(dataObject, value);
        }
    }

    /**
     * Example: "entry" gives "entries" and "app" gives "apps". This is used to find a list field
     * from a repeated child's name.
     */
    private static String toPlural(String elementName) {
        if (elementName.endsWith("y")) {
            return elementName.substring(0, elementName.length() - 1) + "ies";
        } else {
            return elementName + "s";
        }
    }

    /**
     * Only the first letter is capitalised, for example "appName" becomes "setAppName".
     */
    private static String toSetterName(String methodName) {
        String setterMethodName = "set" + methodName.substring(0, 1)
                .toUpperCase() + methodName.substring(1);
        return setterMethodName;
    }

    /**
     * Requires the parser to be on the start tag and leaves it on the matching end tag, which the
     * read loop relies on before its next call to next().
     */
    private static String readTextElement(String nameSpace, XmlPullParser parser, String elementName)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, nameSpace, elementName);
        String data = readText(parser);
        parser.require(XmlPullParser.END_TAG, nameSpace, elementName);
        return data;
    }

    private static String readText(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        // For an element with no text, such as an empty tag, the result stays empty and the parser
        // is already on the end tag.
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText().trim();
            parser.nextTag();
        }
        return result;
    }

    /**
     * Reverses toPlural: "entries" gives "entry" and "apps" gives "app". A name ending in neither
     * returns null.
     */
    private String toSingular(String elementName) {
        if (elementName.endsWith("ies")) {
            return elementName.substring(0, elementName.length() - 3) + "y";
        } else if (elementName.endsWith("s")) {
            return elementName.substring(0, elementName.length() - 1);
        } else {
            return null;
        }
    }

    /**
     * Must be called on a start tag. It counts nesting depth, so for <a><b/></a> the depth goes 1,
     * 2, 1, 0, and the parser stops on the end tag of a.
     */
    protected static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {

        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }

        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    @Override
    public <T> void parse(T dataObject, String nameSpace, String elementName, InputStream inputStream)
            throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException,
            XmlPullParserException {
        // Starts from the beginning of the stream, so the parser input is set up here.
        readXml(dataObject, nameSpace, elementName, inputStream, false);
    }

    /**
     * Reads the element with the given name and sets the matching fields of the data object
     *
     * @param elementName         The name of the element you wish to parse
     * @param inputStream         The input stream that contains XML data
     * @param isStartTagProcessed Whether the parser is already positioned on the start tag of the element
     */
    public <T> void readXml(T dataObject, String nameSpace, String elementName, InputStream inputStream, boolean isStartTagProcessed)
            throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException, XmlPullParserException {

        // Fields come from the class and each superclass up to Object, so fields declared in base
        // data classes are filled too.
        allFields = new ArrayList<Field>();
        Class<?> baseClazz = dataObject.getClass();
        while (baseClazz != null) {
            Field[] fields = baseClazz.getDeclaredFields();
            List<Field> allRootFields = Arrays.asList(fields);
            allFields.addAll(allRootFields);
            baseClazz = baseClazz.getSuperclass();
        }
        fieldSet = new HashSet<Field>(allFields);

        // These maps are rebuilt on every call, so one instance can be reused for different
        // objects. Nested items use their own instance and maps.
        serializedNames = new HashMap<String, String>();
        fieldNames = new HashSet<String>();
        fieldsByName = new HashMap<String, Field>();
        listFieldNames = new HashSet<String>();
        listValues = new HashMap<String, List<?>>();

        for (Field field : fieldSet) {
            SerializedName sna = field.getAnnotation(SerializedName.class);
            if (sna != null && !TextUtils.isEmpty(sna.value())) {
                serializedNames.put(sna.value(), field.getName());
            }
            fieldNames.add(field.getName());
            fieldsByName.put(field.getName(), field);

            if(field.isAnnotationPresent(ListSerializationWithoutParent.class)){
                listFieldNames.add(field.getName());
            }
        }

        fieldSet.clear();

        // For a nested item the parser already sits on the child's start tag, so input setup and
        // the first nextTag are skipped.
        if (!isStartTagProcessed) {
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, "utf-8");
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, nameSpace, elementName);
        // Holds items for the case where the element itself names a list field; they are set under
        // elementName at the end.
        List<Object> currObj = new ArrayList<Object>();
        // Every handled child leaves the parser on that child's end tag, so next() moves to the
        // following sibling or to this element's end tag, which ends the loop. Non-whitespace text
        // or any other event leaves the loop early, and the require after the loop then checks
        // where the parser stopped.
        l1: while (parser.next() != XmlPullParser.END_TAG) {
            int eventType = parser.getEventType();
            switch (eventType) {
                case XmlPullParser.COMMENT:
                case XmlPullParser.IGNORABLE_WHITESPACE:
                    continue;
                case XmlPullParser.TEXT:
                    if (parser.isWhitespace()) {
                        continue;
                    } else {
                        break l1;
                    }
                case XmlPullParser.START_TAG:
                    String childName = parser.getName();
                    String key = null;
                    Object val = null;
                    // Applies when the object has a field named like the element being read, for
                    // example element "apps" with field apps. Each child named "app" becomes a new
                    // item of the list's type argument, made with its no-argument constructor and
                    // parsed recursively.
                    if (fieldNames.contains(elementName) && toSingular(elementName).equals(childName)) {
                        Type fieldType = fieldsByName.get(elementName).getGenericType();
                        if (fieldType instanceof ParameterizedType) {
                            Class<?> elementClazz = (Class<?>) ((ParameterizedType) fieldType).getActualTypeArguments()[0];
                            val = elementClazz.newInstance();
                            if (val != null) {
                                currObj.add(val);
                                XmlObjectParser2 subObject = new XmlObjectParser2(parser);
                                subObject.readXml(val, nameSpace, childName, inputStream, true);
                            }
                        }
                        break;
                    }
                    // A field name takes precedence over a SerializedName mapping with the same
                    // text.
                    if (fieldNames.contains(childName)) {
                        key = childName;
                    } else if (serializedNames.containsKey(childName)) {
                        key = serializedNames.get(childName);
                    }
                    if (key != null) {
                        val = readTextElement(nameSpace, parser, childName);
                        setFieldValue(dataObject, fieldsByName, key, val);
                        break;
                    }
                    // Handles repeated children with no wrapper element, for example several
                    // "entry" children for a field entries marked ListSerializationWithoutParent.
                    // Each item is appended to the one list kept for that field in listValues.
                    String listKey = toPlural(childName);
                    if (listFieldNames.contains(listKey)) {
                        Field field = fieldsByName.get(listKey);
                        @SuppressWarnings("unchecked")
                        List<Object> listValue = (List<Object>) listValues.get(listKey);
                        if (listValue == null) {
                            listValue = new ArrayList<Object>();
                            listValues.put(listKey, (List<?>) listValue);
                        }
                        Type fieldType = field.getGenericType();
                        if (fieldType instanceof ParameterizedType) {
                            Class<?> elementClazz = (Class<?>) ((ParameterizedType) fieldType).getActualTypeArguments()[0];
                            val = elementClazz.newInstance();

                            if (val != null) {
                                listValue.add(val);
                                XmlObjectParser2 subObject = new XmlObjectParser2(parser);
                                subObject.readXml(val, nameSpace, childName, inputStream, true);
                            }
                        }
                        break;
                    }
                    // A child that matches nothing is skipped together with all its content.
                    skipElement(parser);
                    break;
                default:
                    break l1;
            }
        }
        // Throws XmlPullParserException unless the loop stopped on this element's own end tag.
        parser.require(XmlPullParser.END_TAG, nameSpace, elementName);

        // Lists are set only now, after all repeated children have been read, so each setter
        // receives the complete list once.
        if (!listValues.isEmpty()) {
            for (String key : listValues.keySet()) {
                List<?> val = listValues.get(key);
                setFieldValue(dataObject, fieldsByName, key, val);
            }
        }

        // Sets the items read from a wrapper element on the field named like that element.
        if (!currObj.isEmpty()) {
            setFieldValue(dataObject, fieldsByName, elementName, currObj);
        }
    }
}
