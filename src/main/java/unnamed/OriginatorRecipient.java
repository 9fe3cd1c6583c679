/*
 * One recipient taken from an originator-style recipient structure. addRecipients expands that
 * structure into one OriginatorRecipient per listed recipient key, and all of them share the same
 * info, signature algorithm and source. createRecipient resolves the originator and passes the key
 * algorithm, content algorithm, originator data, extra field and encrypted key octets to the
 * provider. Only the originator form returned by getSerialChoice becomes key data; every other
 * form ends in a WrappedException.
 */
package unnamed;

import java.util.List;

public class OriginatorRecipient extends BaseSession {
    private OptionalTaggedSequence recipientInfo;
    /**
     * Encrypted key whose octets are handed to createSession.
     */
    private Asn1OctetString keyEncryptionParams;

    OriginatorRecipient(OptionalTaggedSequence recipientInfo, RecipientSelector keyTransRecipientInfo,
                        Asn1OctetString encryptedKey, OptionalPairSequence sigAlg,
                        StreamSource source) {
        super(recipientInfo.getKey(), sigAlg, source);

        this.recipientInfo = recipientInfo;
        // recipientId is inherited from BaseSession and set here after the super constructor runs.
        this.recipientId = keyTransRecipientInfo;
        this.keyEncryptionParams = encryptedKey;
    }

    /**
     * Always throws. Its return type lets buildOriginator assign the call's result.
     */
    private PublicKeyData rejectOriginator(KeyMaterial3 originator) throws WrappedException {
        throw new WrappedException("No support for 'originator' as IssuerAndSerialNumber or SubjectKeyIdentifier");
    }

    private PublicKeyData buildIssuerSerial(OptionalPairSequence algAndParams, SignedSequence ias) {
        return new PublicKeyData(algAndParams, ias.getPayload());
    }

    private PublicKeyData buildOriginator(OptionalPairSequence keyEncryptionAlgorithm, OriginatorChoice originator)
            throws WrappedException {
        PublicKeyData origRid;

        // The choices are tried in order: serial choice, originator key, key choice. Only the
        // first one produces usable data.
        SignedSequence ias = originator.getSerialChoice();
        if (ias != null) {
            origRid = buildIssuerSerial(keyEncryptionAlgorithm, ias);
        } else {
            AlgorithmSequence orig = originator.getOriginatorKey();
            KeyMaterial3 originatorId;
            if (orig != null) {
                originatorId = new KeyMaterial3(orig.getSerialNumber(),
                        orig.getSignatureAlgorithm().getValue());
            } else {
                OctetStringHolder ski = originator.getKeyChoice();
                // The identifier built in either branch only reaches rejectOriginator, which
                // throws.
                originatorId = new KeyMaterial3(ski.getOctets());
            }

            origRid = rejectOriginator(originatorId);
        }
        return origRid;
    }

    static void addRecipients(
            List infos,
            OptionalTaggedSequence originatorRecipientInfo,
            OptionalPairSequence sigAlg, StreamSource source) {
        Asn1Sequence recipientInfos = originatorRecipientInfo.getSequence();

        // Adds one entry per element, in sequence order.
        for (int i = 0; i != recipientInfos.size(); i++) {
            RecipientKeyEntry info = RecipientKeyEntry.getInstance(recipientInfos.getObjectAt(i));

            RecipientIdentifierChoice rid = info.getRecipientIdentifier();

            AgreementRecipientId recipientIdentifier;

            AlgorithmSequence id = rid.getIssuerAndSerial();
            // A recipient is identified by serial number and algorithm value when that form is
            // present, and otherwise by the octets of its key identifier.
            if (id != null) {
                recipientIdentifier = new AgreementRecipientId(id.getSerialNumber(),
                        id.getSignatureAlgorithm().getValue());
            } else {
                KeyIdentifierInfo keyIdentifier = rid.getKeyIdentifier();
                recipientIdentifier = new AgreementRecipientId(keyIdentifier.getIdentifier().getOctets());
            }

            infos.add(new OriginatorRecipient(originatorRecipientInfo,
                    recipientIdentifier, info.getEncryptedKey(), sigAlg, source));
        }
    }

    @Override
    protected StreamHolder createRecipient(KeyProvider recipientOperatorProvider) throws WrappedException {
        // The provider must be a KeyExchangeFactory, or the cast throws ClassCastException.
        KeyExchangeFactory okp = (KeyExchangeFactory)recipientOperatorProvider;

        OptionalPairSequence ex = okp.getKey();
        PublicKeyData originator = OriginatorRecipient.this.buildOriginator(ex, recipientInfo.getIssuer());
        return okp.createSession(keyAlgorithm, contentAlgorithm, originator, recipientInfo.getExtra(), keyEncryptionParams.getOctets());
    }
}
