package unnamed;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * A node of a parsed policy property list: a dictionary, array, set, string, number, date or data
 * value. fromObject turns plain Java values into nodes.
 */
public abstract class BaseTextValue extends PolicyItem implements Cloneable {

    @Override
    public abstract BaseTextValue clone();

    /**
     * The node for a Java value: nodes stay as they are, Boolean and Number become numbers, String
     * text, Date a date, byte[] data, Map a dictionary, Set a set, and other collections and
     * arrays become arrays, converting their elements the same way. Null stays null; any other
     * type is refused.
     */
    public static BaseTextValue fromObject(Object object) {
        if (object == null) {
            return null;
        }
        if (object instanceof BaseTextValue) {
            return (BaseTextValue) object;
        }
        if (object instanceof Boolean) {
            return new BooleanPolicyValue((Boolean) object);
        }
        if (object instanceof Byte || object instanceof Short || object instanceof Integer
                || object instanceof Long) {
            return new BooleanPolicyValue(((Number) object).longValue());
        }
        if (object instanceof Number) {
            return new BooleanPolicyValue(((Number) object).doubleValue());
        }
        if (object instanceof String) {
            return new DecodedText((String) object);
        }
        if (object instanceof Date) {
            return new GeneralizedTime((Date) object);
        }
        if (object instanceof byte[]) {
            return new KeyedBytes(null, (byte[]) object);
        }
        if (object instanceof Map) {
            JsonObject dictionary = new JsonObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                dictionary.put(String.valueOf(entry.getKey()), fromObject(entry.getValue()));
            }
            return dictionary;
        }
        if (object instanceof Set) {
            return new ItemSet(false, toNodes(((Set<?>) object).toArray()));
        }
        if (object instanceof Collection) {
            return new ValueArray(toNodes(((Collection<?>) object).toArray()));
        }
        if (object instanceof Object[]) {
            return new ValueArray(toNodes((Object[]) object));
        }
        throw new IllegalArgumentException("Cannot convert " + object.getClass().getName() + " to a policy value");
    }

    public static BaseTextValue wrap(Object object) {
        return fromObject(object);
    }

    private static BaseTextValue[] toNodes(Object[] values) {
        BaseTextValue[] nodes = new BaseTextValue[values.length];
        for (int i = 0; i < values.length; i++) {
            nodes[i] = fromObject(values[i]);
        }
        return nodes;
    }
}
