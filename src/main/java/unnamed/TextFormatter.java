/*
 * Builds a readable text dump of a message by reflection. It collects the message class's declared
 * get, has and set methods, then prints each field that has a setter and is present as a
 * snake_case name with its value. Lists and maps are flattened into repeated fields, and nested
 * messages and map entries recurse with the indent raised by two. Extensions and unknown fields
 * follow the declared fields. toDebugString is the entry point and puts a "# comment" line before
 * the fields.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Formats messages as indented text by reflecting over their getters.
 */
final class TextFormatter {

    /**
     * Holds a run of 80 spaces, which appendIndent copies in slices instead of appending one space
     * at a time.
     */
    private static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    /**
     * Outputs an indent for text format.
     */
    private static void appendIndent(int indent, StringBuilder builder) {
        // Writes the indent in chunks of at most 80, e.g. 170 takes chunks of 80, 80 and 10; zero
        // or a negative indent writes nothing.
        while (indent > 0) {
            int length = indent > SPACES.length ? SPACES.length : indent;
            builder.append(SPACES, 0, length);
            indent -= length;
        }
    }

    /**
     * Reports whether a value is the zero or empty value of its type, which decides whether a
     * field with no has-method is printed; values of any other type count as non-default and are
     * always printed.
     */
    private static boolean isDefaultValue(Object obj) {
        if (obj instanceof Boolean) {
            return !((Boolean) obj);
        }
        if (obj instanceof Integer) {
            return (((Integer) obj).intValue() == 0);
        } else if (obj instanceof Float) {
            // Raw bits are compared, so only positive zero counts as default; -0.0 and NaN are
            // printed. The double branch works the same way.
            return (Float.floatToRawIntBits((Float) obj) == 0);
        } else if (obj instanceof Double) {
            return (Double.doubleToRawLongBits((Double) obj) == 0);
        } else if (obj instanceof String) {
            return obj.equals("");
        } else if (obj instanceof ByteSource) {
            return obj.equals(ByteSource.EMPTY);
        } else if (obj instanceof Message2) {
            // A message is default only if it is the very same object as its default instance, not
            // merely equal to it.
            return (obj == ((Message2) obj).getDefaultInstance());
        } else if (obj instanceof Enum) {
            // An enum counts as default at ordinal 0.
            return (((Enum) obj).ordinal() == 0);
        }
        return false;
    }

    /**
     * Turns camel case into snake case, e.g. "FooBar" gives "foo_bar". Every uppercase letter
     * after the first gets its own underscore, so "URLName" gives "u_r_l_name".
     */
    private static String toSnakeCase(String camelCase) {
        if (camelCase.isEmpty()) {
            return camelCase;
        }
        
        StringBuilder builder = new StringBuilder();
        builder.append(Character.toLowerCase(camelCase.charAt(0)));
        for (int i = 1; i < camelCase.length(); i ++) {
            char c = camelCase.charAt(i);
            if (Character.isUpperCase(c)) {
                builder.append("_");
            }
            builder.append(Character.toLowerCase(c));
        }
        return builder.toString();
    }

    /**
     * Lists and maps are flattened: each element or entry is printed as its own field under the
     * same name, and an empty list or map prints nothing.
     */
    static void appendField(StringBuilder builder, int indent, String name,
                                      Object object) {
        if (object instanceof List) {
            List list = (List) object;
            for (Object entry : list) {
                appendField(builder, indent, name, entry);
            }
            return;
        }
        if (object instanceof Map) {
            Map map = (Map) object;
            for (Object entry : map.entrySet()) {
                appendField(builder, indent, name, entry);
            }
            return;
        }
        // Each field starts on a new line, so the output after the header line begins with a
        // newline.
        builder.append('\n');
        appendIndent(indent, builder);
        builder.append(toSnakeCase(name));
        if (object instanceof String) {
            builder.append(": \"");
            builder.append(TextFormat.escapeText((String) object));
            builder.append('"');
        } else if (object instanceof ByteSource) {
            builder.append(": \"");
            builder.append(TextFormat.escapeByteString((ByteSource) object));
            builder.append('"');
        } else if (object instanceof GeneratedMessage2) {
            // A nested message prints as a brace block, with its fields at indent + 2 and the
            // closing brace back at the field's own indent.
            builder.append(" {");
            appendMessage((GeneratedMessage2) object, builder, indent + 2);
            builder.append("\n");
            appendIndent(indent, builder);
            builder.append("}");
        } else if (object instanceof Map.Entry) {
            // A map entry prints as a block holding a "key" field and a "value" field.
            builder.append(" {");
            Map.Entry entry = (Map.Entry) object;
            appendField(builder, indent + 2, "key", entry.getKey());
            appendField(builder, indent + 2, "value", entry.getValue());
            builder.append("\n");
            appendIndent(indent, builder);
            builder.append("}");
        } else {
            // Any other value is printed through its toString.
            builder.append(": ");
            builder.append(object);
        }
    }

    private static void appendMessage(Message2 message, 
            final StringBuilder builder, int indent) {
        // nonGetters holds the names of set methods, which decide which singular getters are
        // printed; hasGetters holds has methods used to test presence.
        Set<String> nonGetters = new HashSet<String>();
        Map<String, Method> hasGetters = new HashMap<String, Method>();
        // A TreeMap, so fields come out in alphabetical order of getter name.
        Map<String, Method> getters = new TreeMap<String, Method>();
        for (Method method : message.getClass().getDeclaredMethods()) {
            // Static methods and names shorter than three characters are skipped. Set methods are
            // recorded before the public and no-argument filter, so any visibility or parameter
            // list counts.
            if (!Modifier.isStatic(method.getModifiers()) && 
                    method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    nonGetters.add(method.getName());
                    continue;
                }
                if (!Modifier.isPublic(method.getModifiers()) || 
                        method.getParameterTypes().length != 0) {
                    continue;
                }
                if (method.getName().startsWith("has")) {
                    hasGetters.put(method.getName(), method);
                }
                if (method.getName().startsWith("get")) {
                    getters.put(method.getName(), method);
                }
            }
        }
        
        for (Map.Entry<String, Method> entry : getters.entrySet()) {
            String suffix = entry.getKey().substring(3);
            // Repeated fields: a getter such as getItemsList that returns List prints under the
            // name "Items". OrBuilderList getters and a bare getList are excluded.
            if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") 
                    && !suffix.equals("List")) {
                Method setter = entry.getValue();
                if (setter != null && setter.getReturnType().equals(List.class)) {
                    appendField(builder, indent, suffix.substring(0, 
                            suffix.length() - "List".length()), 
                            GeneratedMessage2.invokeGetter(setter, message));
                    continue;
                }
            }
            
            // Map fields: a public, non-deprecated getFooMap that returns Map prints under the
            // name "Foo".
            if (suffix.endsWith("Map") && !suffix.equals("Map")) {
                Method setter = entry.getValue();
                if (setter != null && setter.getReturnType().equals(Map.class) 
                        && !setter.isAnnotationPresent(Deprecated.class) &&
                        Modifier.isPublic(setter.getModifiers())) {
                    appendField(builder, indent, suffix.substring(0, 
                            suffix.length() - "Map".length()), 
                            GeneratedMessage2.invokeGetter(setter, message));
                    continue;
                }
            }
            
            // Getters without a matching set method are not printed as fields.
            if (!nonGetters.contains("set" + suffix)) {
                continue;
            }
            
            // getXBytes is skipped when getX also exists, so the same field is not printed twice.
            if (suffix.endsWith("Bytes") && getters.containsKey("get" + 
                    suffix.substring(0, suffix.length() - "Bytes".length()))) {
                continue;
            }

            Method setter = entry.getValue();
            // Presence comes from the has method when there is one, which must return a Boolean.
            // Otherwise the field prints only when its value is not the default.
            Method hasMethod = hasGetters.get("has" + suffix);
            if (setter != null) {
                Object obj = GeneratedMessage2.invokeGetter(setter, message);
                boolean value = hasMethod == null ? !isDefaultValue(obj) : (Boolean) 
                        GeneratedMessage2.invokeGetter(hasMethod, message);
                if (value) {
                    appendField(builder, indent, suffix, obj);
                }
            }
        }
        
        // Extensions print after the declared fields, each named by its descriptor name in square
        // brackets.
        if (message instanceof GeneratedMessage2.ExtendableMessage) {
            Iterator iterator = ((GeneratedMessage2.ExtendableMessage) message).extensions.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                appendField(builder, indent, "[" + 
                        ((GeneratedMessage2.ExtensionDescriptor) entry.getKey()).getName() + "]", entry.getValue());
            }
        }
        // The cast requires the message to be a GeneratedMessage2; any other Message2 would throw
        // ClassCastException here.
        UnknownFieldSetLite unknownFields =
                ((GeneratedMessage2) message).unknownFields;
        if (unknownFields != null) {
            unknownFields.printWithIndent(builder, indent);
        }
    }

    /**
     * The result starts with "# " and the comment, followed by each field on its own line at
     * indent 0.
     */
    static String toDebugString(final Message2 message, final String comment) {
        StringBuilder builder = new StringBuilder();
        builder.append("# ").append(comment);
        appendMessage(message, builder, 0);
        return builder.toString();
    }
}
