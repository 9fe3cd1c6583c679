/*
 * Maps one input string to an OptionalPairSequence result.
 */
package unnamed;

public interface ProfileResolver {
    OptionalPairSequence resolve(String input);
}
