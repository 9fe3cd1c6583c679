/*
 * Maps one OptionalPairSequence to another through a single transform method.
 */
package unnamed;

public interface Transformer3 {
    OptionalPairSequence transform(OptionalPairSequence source);
}
