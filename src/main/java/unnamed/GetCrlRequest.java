/*
 * GET_CRL request entity built from a key, nonce and algorithm sequence.
 */
package unnamed;

public class GetCrlRequest extends BaseComparableEntity<AlgorithmSequence> {
   public GetCrlRequest(ByteKey byteKey, Nonce nonce, AlgorithmSequence algorithmSequence) {
      super(byteKey, RequestType.GET_CRL, nonce, algorithmSequence);
   }
}
