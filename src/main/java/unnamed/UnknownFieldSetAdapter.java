package unnamed;

/** Both accessors read the message's unknown-field store and then fail. */
final class UnknownFieldSetAdapter extends UnknownFieldSetHandler {
  @Override
  final ie8 getUnknownFields(Object message) {
    // message must be a ManagedStoreBase, or a ClassCastException is thrown first.
    ie8 store = ((ManagedStoreBase) message).store;
    throw null;
  }

  @Override
  final void setUnknownFields(Object message) {
    ie8 store = ((ManagedStoreBase) message).store;
    throw null;
  }
}
