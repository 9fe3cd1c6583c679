/*
 * Abstract strategy for the extension fields of a message. Implementations find a message's
 * extension container, parse extension values and unknown fields from readers or byte sources into
 * it, size and write its entries, and clear them. The class is generic over the descriptor type T,
 * so each schema handles one family of extension descriptors.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

abstract class ExtensionSchema<T extends ExtensionContainer.ExtensionDescriptor<T>> {

    abstract boolean isDefaultInstance(Message2 defaultInstance);

    abstract ExtensionContainer<T> getExtensions(Object message);

    abstract ExtensionContainer<T> getMutableExtensions(Object message);

    abstract void clearExtensions(Object message);

    abstract int getEntrySize(Map.Entry<?, ?> extension);

    abstract Object parseExtensionValue(ExtensionRegistry extensionRegistry, Message2 defaultInstance,
                                        int containerKind);

    /**
     * Generic over UT and UB so one schema works with any UnknownFieldSetSchema; it receives the
     * current unknown-field value and returns one of the same type.
     */
    abstract <UT, UB> UB parseUnknownField(
            Object containerMessage,
            ReaderInput reader,
            Object extensionObject,
            ExtensionRegistry extensionRegistry,
            ExtensionContainer<T> extensions,
            UB unknownFields,
            UnknownFieldSetSchema<UT, UB> unknownFieldSchema);

    abstract void parseLazyField(ReaderInput reader, Object extensionObject,
                                 ExtensionRegistry extensionRegistry, ExtensionContainer<T> extensions);

    abstract void parseExtensionField(ByteSource coded, Object messageType2,
                                      ExtensionRegistry extensionRegistry, ExtensionContainer<T> extensions)
            throws InvalidProtocolException;

    abstract void writeExtension(WriterOutput writer, Map.Entry<?, ?> extension) throws IOException;
}
