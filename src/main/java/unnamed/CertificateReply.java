/*
 * Certificate-reply message whose status is fixed by which constructor builds it: success carries
 * a signer result as payload, failure carries a failure reason, and pending carries neither.
 * getFailure and getPayload throw IllegalStateException unless the status matches, so callers must
 * check getStatus first. The recipient argument goes to the superclass, while the senderNonce
 * argument is what getRecipient returns.
 */
package unnamed;

public final class CertificateReply extends Message3<CmsSignerResult> {

    private final Nonce recipient;
    private final Status2 status;
    private final ReplyFailure failure;

    public CertificateReply(ByteKey key, Nonce recipient, Nonce senderNonce, CmsSignerResult signerResult2) {
        super(key, MessageType.CERT_REP, recipient, signerResult2);
        // Stores senderNonce, not the recipient argument, so getRecipient returns the sender nonce
        // given here.
        this.recipient = senderNonce;
        status = Status2.SUCCESS;
        failure = null;
    }

    public CertificateReply(ByteKey key, Nonce recipient, Nonce senderNonce, ReplyFailure failure) {
        super(key, MessageType.CERT_REP, recipient, null);
        this.recipient = senderNonce;
        status = Status2.FAILURE;
        this.failure = failure;
    }

    public CertificateReply(ByteKey key, Nonce recipient, Nonce senderNonce) {
        super(key, MessageType.CERT_REP, recipient, null);
        this.recipient = senderNonce;
        status = Status2.PENDING;
        failure = null;
    }

    public Status2 getStatus() {
        return status;
    }

    public Nonce getRecipient() {
        return recipient;
    }

    public ReplyFailure getFailure() {
        // Only a failure reply has a failure reason; success and pending replies throw here.
        if (status != Status2.FAILURE) {
            throw new IllegalStateException();
        }
        return failure;
    }

    @Override
    public CmsSignerResult getPayload() {
        // Pending and failure replies pass a null payload to the superclass, so only a success
        // reply may return one.
        if (status != Status2.SUCCESS) {
            throw new IllegalStateException();
        }
        return super.getPayload();
    }
}
