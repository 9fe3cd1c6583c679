package unnamed;

import android.text.TextUtils;
import android.util.Xml;

import com.zalrenex.maas360.android.webservices.annotations.Attribute;
import com.zalrenex.maas360.android.webservices.annotations.ImplicitValue;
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

/**
 * Fills an existing object's fields from XML by reflection. The per-parse maps are instance state,
 * rebuilt by every parseXml call, so one instance must not run two parses at once. Nested elements
 * use a fresh instance that shares the same pull parser.
 */
public class XmlObjectParser implements XmlParser2 {

    /**
     * Nested instances get the outer parser through the private constructor, so they keep reading
     * the same stream from its current position.
     */
    private XmlPullParser parser = null;

    //List of all fields in <T> class
    private ArrayList<Field> allFields;
    /**
     * Rebuilt on every parseXml call; they only describe the class of the object being populated.
     */
    private ArrayList<Field> attributeFields;
    private HashSet<Field> unmatchedFields;
    private HashMap<String, String> serializedNameToField;
    private HashSet<String> fieldNames;
    private HashMap<String, Field> fieldsByName;
    private HashSet<String> listFieldsWithoutParent;
    private HashMap<String, List<?>> listValues;

    public XmlObjectParser() {
        parser = Xml.newPullParser();
    }

    /**
     * Inverse of singularize. Any trailing "y" becomes "ies", so "entry" gives "entries" and
     * "group" gives "groups".
     */
    private static String pluralize(String noun) {
        if (noun.endsWith("y")) {
            return noun.substring(0, noun.length() - 1) + "ies";
        } else {
            return noun + "s";
        }
    }

    /**
     * For example, "name" gives "setName".
     */
    private static String setterName(String text) {
        return "set" + text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Sets a field value by calling the setter, if there is the setter. Not every field has
     * to have a setter. If there isn't then the field simply won't get values after parsing.
     * <p>
     * If the field is of int or long type and the value is a String, the value will be parsed.
     * No parsing is performed on other types of fields and it's up to the caller to ensure
     * the value matches the field type.
     * <p>
     * If the setter for that field exists, then this method will invoke it. If there is
     * no such setter, it will do nothing.
     *
     * @param object        target object to find the the setter in
     * @param fieldsByName  mapping of field names to field objects
     * @param fieldName     target field name to find the setter for
     * @param fieldValue    value of the field, parsed if it is a String for an int or long field
     * @throws IllegalAccessException if the setter can't be accessed
     * @throws InvocationTargetException if the setter throws
     */
    private static void setFieldValue(Object object, HashMap<String, Field> fieldsByName, String fieldName, Object fieldValue) throws IllegalAccessException, InvocationTargetException {
        // Precondition: fieldName must be a key of fieldsByName, or field.getType() fails.
        Class clazz = object.getClass();
        Field field = fieldsByName.get(fieldName);
        String setterName = setterName(fieldName);

        Method matchedSetter = null;

        // Walks up the class hierarchy. getDeclaredMethod needs an exact parameter type, so for a
        // String field a setName(Object) is never found.
        while (clazz != null) {
            try {
                matchedSetter = clazz.getDeclaredMethod(setterName, field.getType());

                //The setter was found
                break;
            } catch (NoSuchMethodException e) {

                //Setter wasn't found so maybe it's in a superclass
                clazz = clazz.getSuperclass();
            }
        }

        // A string such as "12" becomes 12. Non-numeric or empty text, which an empty element
        // yields, throws NumberFormatException even when no setter exists.
        if (field.getType().equals(int.class) && fieldValue instanceof String) {
            fieldValue = Integer.valueOf((String) fieldValue);
        } else if (field.getType().equals(long.class) && fieldValue instanceof String) {
            fieldValue = Long.valueOf((String) fieldValue);
        }

        // A missing setter is not an error; the value is dropped.
        if (matchedSetter != null) {
            //Call the setter on an instance of T class
            matchedSetter.invoke(object, fieldValue);
        }
    }

    /**
     * Returns true if the field contains a list of objects or false otherwise.
     *
     * @param field the field to check
     * @return returns true if the field is a list or returns false
     */
    private boolean isListField(Field field) {
        // Only fields declared exactly as List count; an ArrayList field is treated as a nested
        // object.
        if (field.getType().equals(List.class)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true if the field contains a simple (string, integer or long) value.
     * @param field the field to check
     * @return returns true if the field is a simple value or returns false otherwise
     */
    private boolean isSimpleField(Field field) {
        Class<?> fieldType = field.getType();
        // Boxed Integer and Long fields are not simple and go down the nested-object path.
        return fieldType.equals(String.class) ||
                fieldType.equals(int.class) ||
                fieldType.equals(long.class);
    }

    /**
     * Reads the text value of an element. The parser is expected to be on the opening tag
     * of the element and will be on its closing tag afterwards.
     *
     * @param ns namespace of the element
     * @param parser parser providing the XML in which the text is read
     * @param text text which wraps the value to be read eg. <text>value</text>
     * @return value of the text element <text>value</text> returns string "value"
     * @throws IOException              if initialization and reading of the parsed input fail
     * @throws XmlPullParserException   if parsing fails
     */
    private static String readTextElement(String ns, XmlPullParser parser, String text) throws IOException, XmlPullParserException {
        String result = "";

        // Throws XmlPullParserException unless the parser is on this element's start tag.
        parser.require(XmlPullParser.START_TAG, ns, text);

        result = readText(parser);

        // Fails if the element has a child element before or after its text; only text-only
        // content is supported.
        parser.require(XmlPullParser.END_TAG, ns, text);
        return result;
    }

    /**
     * Extracts a trimmed string value out of the node. When called for example on this XML sample:
     *
     * <code>
     * <node>
     *     value
     * </node>
     * </code>
     * <p>
     * The parser should be placed on the <node> tag. If the next event is text, the parser
     * will be moved to the next tag and the trimmed text will be returned. Otherwise the
     * empty String will be returned.
     * @param parser    parser used to parse the input
     * @return          string containing the value of the node
     * @throws IOException              if initialization and reading of the parsed input fail
     * @throws XmlPullParserException   if parsing fails
     */
    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";

        // With no leading text, as in <a></a>, the result is "" and the parser stays on the event
        // that next() returned.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            result = result.trim();

            // Leaves the parser on the tag after the text, which is the element's end tag for
            // text-only content.
            parser.nextTag();
        }

        return result;
    }

    /**
     * Simple method for singularizing nouns ending either with 's' or 'ies'.
     * <p>
     * For example if you're trying to singularize 'groups' (this is XML response)
     * <p>
     * <code>
     * <groups>
     * <group>...</group>
     * </groups>
     * </code>
     * <p>
     * Then you have to singularize the 'groups' to see if there is such a tag on
     * the current level of parsed XML.
     *
     * @param noun    noun for which the lookup is performed
     * @return        singular form of the plural noun, or null if it ends with neither
     */
    private String singularize(String noun) {
        // "groups" gives "group", "entries" gives "entry". Returns null when there is no trailing
        // "s".
        if (noun.endsWith("ies")) {
            return noun.substring(0, noun.length() - 3) + "y";
        } else if(noun.endsWith("s")) {
            return noun.substring(0, noun.length() - 1);
        } else return null;
    }

    /**
     * Skips the opening and its matching closing tag and entire subtree, for example
     * if we run into <foo> tags we might want to ignore them completely along with
     * all their subtags, text content etc.
     *
     * @param parser    parser for accessing the XML
     * @throws IOException              if initialization and reading of the parsed input fail
     * @throws XmlPullParserException   if parsing fails
     */
    protected static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Precondition: the parser is on a start tag. Afterwards it is on the matching end tag.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }

        // Counts nesting. For <a><b/></a>: <b> raises the depth to 2, </b> lowers it to 1, </a>
        // lowers it to 0 and ends the loop.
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
    public <T> void parse(T objectToPopulate, String namespace, String rootElement, InputStream input) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException, XmlPullParserException {
        // Top-level entry; the parser is initialised from the input stream.
        parseXml(objectToPopulate, namespace, rootElement, input, false);
    }

    /**
     * Parses the XML provided in the input stream and populates the object. The object
     * must be annotated properly so that there is a setter binding the XML tag name and
     * the object field. The root XML element has to be specified.
     *
     * @param objectToPopulate  object to populate
     * @param namespace         namespace used when checking the start and end tags
     * @param rootElement       root element of the parsed XML document
     * @param input             source of the XML document
     * @param isRecursiveCall   false to initialize the parser with the input, true when the
     *                          parser is already positioned on the root element
     * @param <T>               type parameter, can be anything
     *
     * @throws IOException                  if initialization and reading of the parsed input fail
     * @throws IllegalAccessException       if either the setter or the constructor can't be called
     * @throws InstantiationException       if the object's class cannot be instantiated
     * @throws InvocationTargetException    if the setter can't be called
     * @throws XmlPullParserException       if parsing of the XML document fails
     */
    public <T> void parseXml(T objectToPopulate, String namespace, String rootElement, InputStream input, boolean isRecursiveCall) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException, XmlPullParserException {

        // Resets all per-parse state for the class of this object. This is why nested elements
        // must use their own instance.
        allFields = new ArrayList<Field>();
        attributeFields = new ArrayList<Field>();
        Class clazz = objectToPopulate.getClass();

        //Get fields from the class T and its superclasses
        while (clazz != null) {
            Field[] fields = clazz.getDeclaredFields();
            allFields.addAll(Arrays.asList(fields));
            clazz = clazz.getSuperclass();
        }

        unmatchedFields = new HashSet<Field>(allFields);
        serializedNameToField = new HashMap<String, String>();
        fieldNames = new HashSet<String>();
        fieldsByName = new HashMap<String, Field>();
        listFieldsWithoutParent = new HashSet<String>();
        listValues = new HashMap<String, List<?>>();

        //Map XML tags to field names in T class
        for (Field field : unmatchedFields) {
            SerializedName annotation = field.getAnnotation(SerializedName.class);

            // An empty serialized name adds no alias; the field's own name still works.
            if (annotation != null && !TextUtils.isEmpty(annotation.value())) {
                //Add field name associated with serialized name
                serializedNameToField.put(annotation.value(), field.getName());
            }

            //Add a mapping between field name and the field itself
            fieldNames.add(field.getName());
            fieldsByName.put(field.getName(), field);

            //Find all lists/arrays without wrappers
            if (field.isAnnotationPresent(ListSerializationWithoutParent.class)) {
                listFieldsWithoutParent.add(field.getName());
            }

            if (field.isAnnotationPresent(Attribute.class)) {
                attributeFields.add(field);
            }
        }

        unmatchedFields.clear();

        // Nested calls must not call setInput, which would restart the stream; the parser is
        // already on the child's start tag.
        if (!isRecursiveCall) {
            // With namespace processing off, names keep any prefix and the namespace is empty. The
            // namespace passed to require should therefore be null or empty.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(input, "utf-8");
            // Skips whitespace before the root. Throws if non-whitespace text comes first.
            parser.nextTag();
        }

        parser.require(XmlPullParser.START_TAG, namespace, rootElement);

        //Parse the attributes defined within the current element (<foo attr1="value1" ... >)
        int count = parser.getAttributeCount();
        if (count > 0) {

            //Multiple attributes can be associated with one tag, be sure that you handle all
            for (int index = 0;index < count;index++) {
                String attribute = parser.getAttributeName(index);
                String value = parser.getAttributeValue(index);

                String fieldName = null;

                if (fieldsByName.containsKey(attribute)) {
                    //If the attribute is associated with the field name then use the name
                    fieldName = attribute;
                }

                // When an attribute matches both a field name and a serialized name, the
                // serialized-name mapping wins because it is applied second.
                if (serializedNameToField.containsKey(attribute)) {
                    //If the attribute is associated with the field name 'serialized name'
                    //then use the associated field name
                    fieldName = serializedNameToField.get(attribute);
                }

                //Set the field value using the name of the field (object variable in
                //T class) not the serialized name, the serialized name works like
                //an alias for the name of the variable in the Java file
                if (fieldsByName.containsKey(fieldName)) {
                    Field field = fieldsByName.get(fieldName);

                    // Only fields annotated with @Attribute are filled from attributes; a matching
                    // attribute on any other field is ignored.
                    if(attributeFields.contains(field)){
                        setFieldValue(objectToPopulate, fieldsByName, fieldName, value);
                    }
                }
            }
        }

        //List of objects built from the child tags, some tags may be lists in which
        //case there will be more than one child tag with the same name
        ArrayList<Object> objects = new ArrayList<Object>();

        tagsLoop:
        while (parser.next() != XmlPullParser.END_TAG) {
            switch (parser.getEventType()) {
                case XmlPullParser.COMMENT:
                case XmlPullParser.IGNORABLE_WHITESPACE:
                    continue;

                case XmlPullParser.START_TAG:
                    String name = parser.getName();

                    // Matches the case where this object has a field named after its root tag,
                    // such as "groups", and the child is its singular, "group". That child becomes
                    // a list element.
                    if (!fieldNames.contains(rootElement) || !singularize(rootElement).equals(name)) {
                        String fieldName = null;

                        if (fieldNames.contains(name)) {
                            //The tag name matches a field name
                            fieldName = name;
                        } else if (serializedNameToField.containsKey(name)) {
                            //The tag name is a serialized name, use it to get the
                            //correct field name
                            fieldName = serializedNameToField.get(name);
                        }

                        // Null when no field matched; it is only used inside the null check below.
                        Field field = fieldsByName.get(fieldName);

                        if (fieldName != null) {
                            if (isSimpleField(field)) {
                                //Simple fields such as string, int or long: read the text
                                //value of the tag and set it, the parser will be at the
                                //closing of the parsed tag afterwards
                                String value = readTextElement(namespace, parser, name);
                                setFieldValue(objectToPopulate, fieldsByName, fieldName, value);
                            } else if (isListField(field)) {
                                // Each occurrence of the field's own tag adds one element to the
                                // list.
                                if (listFieldsWithoutParent.contains(fieldName)) {
                                    //Get the field and if there isn't a list already,
                                    //create it and map it to the field name
                                    Field f = fieldsByName.get(fieldName);
                                    // Elements collect across siblings and are set once, after the
                                    // loop.
                                    List list = listValues.get(fieldName);

                                    if (list == null) {
                                        list = new ArrayList();
                                        listValues.put(fieldName, list);
                                    }

                                    //Get the actual type of objects contained in the list
                                    Type type = f.getGenericType();
                                    Class cls = null;
                                    Object entity = null;

                                    if (type instanceof ParameterizedType) {
                                        //Create the object instance
                                        cls = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
                                        // The type argument must be a concrete class with an
                                        // accessible no-arg constructor. A wildcard or type
                                        // variable fails the Class cast.
                                        entity = cls.newInstance();
                                    }

                                    if (entity != null) {
                                        // A separate instance keeps the child's field maps from
                                        // overwriting this object's maps.
                                        XmlObjectParser parser2 = new XmlObjectParser(parser);

                                        //Add the new object to the list and populate its fields
                                        list.add(entity);
                                        parser2.parseXml(entity, namespace, name, input, true);
                                    }
                                } else {
                                    //List fields not marked as ListSerializationWithoutParent
                                    //aren't handled here, so skip the element
                                    skipElement(parser);
                                }

                            } else {
                                //Create an object instance of nested object and parse
                                //the XML document using a new parser
                                Object entity = field.getType().newInstance();

                                XmlObjectParser parser2 = new XmlObjectParser(parser);

                                parser2.parseXml(entity, namespace, name, input, true);
                                // Set only after the child is fully parsed and the parser is on
                                // its end tag.
                                setFieldValue(objectToPopulate, fieldsByName, fieldName, entity);
                            }
                        } else {
                            //Test if the tag is an element of a list without a parent tag,
                            //stored in a field named with the plural of the tag name
                            String pluralTagName = pluralize(name);

                            if (listFieldsWithoutParent.contains(pluralTagName)) {
                                Field f = fieldsByName.get(pluralTagName);
                                List list = listValues.get(pluralTagName);

                                if (list == null) {
                                    list = new ArrayList();
                                    listValues.put(pluralTagName, list);
                                }

                                //Get the actual type of objects contained in the list
                                Type type = f.getGenericType();
                                Class cls = null;
                                Object entity = null;

                                if (type instanceof ParameterizedType) {
                                    //Create the object instance
                                    cls = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
                                    entity = cls.newInstance();
                                }

                                if (entity != null) {
                                    XmlObjectParser parser2 = new XmlObjectParser(parser);

                                    //Add the new object to the list and populate its fields
                                    list.add(entity);
                                    parser2.parseXml(entity, namespace, name, input, true);
                                }
                            } else {
                                // Unknown tags are ignored together with their whole subtree.
                                skipElement(parser);
                            }
                        }
                    } else {
                        //The root element is a list field and the tag is its singular
                        //form, so the tag is an element of that list

                        //Get the actual type of objects contained in the list
                        Type type = fieldsByName.get(rootElement).getGenericType();
                        Class cls = null;
                        Object entity = null;

                        if (type instanceof ParameterizedType) {
                            //Create the object instance
                            cls = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
                            entity = cls.newInstance();
                        }

                        if (entity != null) {
                            objects.add(entity);
                            XmlObjectParser parser2 = new XmlObjectParser(parser);
                            parser2.parseXml(entity, namespace, name, input, true);
                        }
                    }

                    break;
                case XmlPullParser.TEXT:
                    // Whitespace between tags is ignored.
                    if (parser.isWhitespace()) {
                        continue;
                    }

                    // Non-whitespace text fills the field named by @ImplicitValue. Without that
                    // annotation the loop still ends on the text, and the end-tag check below
                    // throws.
                    if(objectToPopulate.getClass().isAnnotationPresent(ImplicitValue.class)){
                        String implicitName = ((ImplicitValue)objectToPopulate.getClass().getAnnotation(ImplicitValue.class)).value();

                        String fieldValue = parser.getText().trim();
                        // Moves to the event after the text; the end-tag check below requires that
                        // event to be the root's end tag, so the text must be the last content.
                        parser.next();

                        if(fieldValue != null) {
                            setFieldValue(objectToPopulate, fieldsByName, implicitName, fieldValue);
                        }
                    }

                    break tagsLoop;
                default:
                    // Any other event, such as END_DOCUMENT, stops the loop and makes the end-tag
                    // check fail.
                    break tagsLoop;
            }
        }

        // Guarantees that callers continue right after this element.
        parser.require(XmlPullParser.END_TAG, namespace, rootElement);

        //If some lists without parent tags containing elements
        //were found then set them now
        if (!listValues.isEmpty()) {
            // The setters receive the complete lists, one call per field.
            for (String fieldName : listValues.keySet()) {
                List list = listValues.get(fieldName);
                setFieldValue(objectToPopulate, fieldsByName, fieldName, list);
            }
        }

        //If some list objects were parsed then set them now
        if (!objects.isEmpty()) {
            // rootElement must be a field of this object for this setter call to succeed.
            setFieldValue(objectToPopulate, fieldsByName, rootElement, objects);
        }
    }

    /**
     * Shares the pull parser for nested elements.
     */
    private XmlObjectParser(XmlPullParser parser) {
        this.parser = parser;
    }

}
