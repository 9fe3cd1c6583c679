/*
 * Recipient session for key-agreement data: the constructor derives recipientId from the recipient
 * identifier, and createResponse hands the key algorithm's first element, the context, the message
 * algorithm and the encrypted key to an agreement provider.
 */
package unnamed;

public class KeyAgreementContext
    extends BaseSession
{
    private KeyAgreementInfo    context;

    KeyAgreementContext(KeyAgreementInfo context, OptionalPairSequence entitySet, StreamSource streamResponse)
    {
        super(context.getKeyAlgorithm(), entitySet, streamResponse);

        this.context = context;

        RecipientIdentifier    karid = context.getRecipientIdentifier();
        CertificateIdentifier  cid;

        // A tagged identifier is read as key-identifier octets; otherwise it is parsed as a
        // sequence that supplies a serial number and a signature algorithm.
        if (karid.isTagged())
        {
            cid = new CertificateIdentifier(Asn1OctetString.fromObject(karid.getIdentifier()).getBytes());
        }
        else
        {
            AlgorithmSequence iAndS = AlgorithmSequence.fromObject(karid.getIdentifier());

            cid = new CertificateIdentifier(iAndS.getSerialNumber(), iAndS.getSignatureAlgorithm().getValue());
        }

        recipientId = cid;
    }

    @Override
    protected StreamHolder createResponse(KeyProvider recipientCipherProvider)
    {
        // The provider must be an AgreementKeyProvider; any other KeyProvider fails here with
        // ClassCastException.
        return ((AgreementKeyProvider)recipientCipherProvider).createStreamHolder(new OptionalPairSequence(keyAlgorithm.getFirst(), context), messageAlgorithm, context.getEncryptedKey().getBytes());
    }
}
