/*
 * Builds FunctionCall objects from a CharBuffer2 and options, singly or as an array.
 */
package unnamed;

public interface ProviderFactory2 {
  FunctionCall[] createAll(CharBuffer2 ctx, LocationListenerInfo options);

  FunctionCall create(CharBuffer2 ctx, LocationListenerInfo options);
}
