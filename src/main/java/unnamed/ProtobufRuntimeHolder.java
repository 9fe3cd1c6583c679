/*
 * Loads a runtime implementation by class name once, during class initialization. Any failure
 * leaves it null, and getRuntime then throws IllegalStateException on every call instead of
 * failing at load. A separate fallback instance is always available.
 */
package unnamed;

final class ProtobufRuntimeHolder {
  private static final ProtobufRuntime runtime;

  static {
    ProtobufRuntime candidate = null;
    try {
      Class<?> clazz = Class.forName("g42");
      candidate = (ProtobufRuntime) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // Ignored.
    }
    runtime = candidate;
  }

  static ProtobufRuntime getRuntime() {
    ProtobufRuntime implementation = runtime;
    if (implementation == null) {
      throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }
    return implementation;
  }

  private static final ProtobufRuntime fallbackRuntime = new UnknownFieldSetAdapter();

  static ProtobufRuntime getFallbackRuntime() {
    return fallbackRuntime;
  }
}
