package unnamed;

import java.lang.reflect.Type;

/**
 * Converts values of type {@code T} into their serialized form.
 *
 * @param <T> the type of value this serializer handles
 */
public interface ValueSerializer<T> {
    /**
     * Serializes a value of the type this serializer handles.
     *
     * @param value    value to serialize
     * @param typeHint type of the value
     * @param ctxt     context used while serializing
     * @return the serialized value
     */
    Equivalence serialize(T value, Type typeHint, SerializationContext ctxt);
}
