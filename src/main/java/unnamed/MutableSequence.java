/*
 * Marker interface joining the stream-wrapper and byte-sink contracts, with no members of its own.
 */
package unnamed;

public interface MutableSequence
  extends StreamWrapper, ByteSink
{}
