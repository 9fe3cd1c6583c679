/*
 * Per-type operations on messages of type T: create, merge, freeze, check, parse, write, size,
 * hash and compare.
 */
package unnamed;

import java.io.IOException;

/**
 * Schema used for merging, serializing and comparing messages.
 */
interface MessageSchema<T> {
  void merge(T message, T other);

  void makeImmutable(T message);

  boolean isInitialized(T message);

  /**
   * Parses into the existing message rather than returning a new one.
   */
  void mergeFrom(T message, ReaderInput reader, ExtensionRegistry extensionRegistry)
      throws InvalidProtocolException;

  void writeTo(T message, WriterOutput writer) throws IOException;

  int getSerializedSize(T message);

  T newInstance();

  int computeHash(T message);

  boolean isEqual(T message, T other);
}
