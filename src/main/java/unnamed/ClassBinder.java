package unnamed;

/**
 * Maps a class to the message schema used for it.
 */
interface ClassBinder {

  /** Returns the schema for the given type. */
  <T> MessageSchema<T> resolve(Class<T> type);
}
