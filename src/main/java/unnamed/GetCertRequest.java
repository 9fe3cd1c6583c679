package unnamed;

/**
 * A request used to get the initial certificate.
 */
public class GetCertRequest extends BaseComparableEntity<CertInitialEntity> {

    /**
     * Creates the request.
     * @param senderKey The key sending the request
     * @param nonce The nonce sent for additional matching
     * @param marshaledEntity The marshaled entity
     */
    public GetCertRequest(final ByteKey senderKey, final Nonce nonce, final CertInitialEntity marshaledEntity) {
        // The request type is always GET_CERT_INITIAL. Callers supply only the key, the nonce and
        // the entity.
        super(senderKey, RequestType.GET_CERT_INITIAL, nonce, marshaledEntity);
    }
}
