/*
 * Creates a signed request from header pairs, claim pairs and a key, on top of KeyProvider.
 */
package unnamed;

public interface SigningRequestFactory extends KeyProvider {

    StreamHolder createSignedRequest(OptionalPairSequence headers, OptionalPairSequence claims, byte[] key);

}
