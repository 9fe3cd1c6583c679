/*
 * Turns an EncodableSet into a PolicyRuleSet. Each element is unwrapped with ChoiceHolder, and the
 * runtime type of its content chooses the entry class; every entry receives the same key and
 * StreamSource. Elements of other types, and TypedInfo whose type is not the key agreement info
 * type, add nothing. The nested stream sources pair an object identifier with a ContentSource, and
 * the decrypting one opens that ContentSource's input stream.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class CertificateStreams
{
    static PolicyRuleSet buildEntries(EncodableSet seq, OptionalPairSequence key, StreamSource store)
    {
        List<PolicyRuleEntry> entries = new ArrayList<>();

        // Entries are appended in element order.
        for (int i = 0; i != seq.size(); i++)
        {
            addEntry(entries, ChoiceHolder.getInstance(seq.elementAt(i)), key, store);
        }

        return new PolicyRuleSet(entries);
    }


    private static void addEntry(List entries, ChoiceHolder asn1Object, OptionalPairSequence key, StreamSource signResultSource)
    {
        Encodable rd = asn1Object.getEncodable();

        if (rd instanceof MessageSequence)
        {
            MessageEntry k = new MessageEntry((MessageSequence) rd, key, signResultSource);
            entries.add(k);
        }
        else if (rd instanceof TypedInfo)
        {
            TypedInfo s = TypedInfo.getInstance(rd);
            // Only key agreement info is accepted among TypedInfo values; any other type is
            // skipped without notice.
            if (ObjectIds.KEY_AGREEMENT_INFO_TYPE.isSameAs(s.getType()))
            {
                entries.add(new KeyAgreementContext(KeyAgreementInfo.getInstance(s.getValue()), key, signResultSource));
            }
        }
        else if (rd instanceof ServiceContext)
        {
            entries.add(new RequestFactory2((ServiceContext) rd, key, signResultSource));
        }
        else if (rd instanceof OptionalTaggedSequence)
        {
            OptionalTaggedSequence tagged = (OptionalTaggedSequence) rd;
            TaggedSequenceEntry.addEntries(entries, tagged, key, signResultSource);
        }
        else if (rd instanceof ValidityEnvelope)
        {
            ValidityEnvelope algorithmIdentifier = (ValidityEnvelope) rd;
            entries.add(new ValidityEnvelopeEntry(algorithmIdentifier, key, signResultSource));
        }
    }

    static class DecryptingStream
            extends AbstractStreamSource
    {
        private OptionalPairSequence key;

        DecryptingStream(
                OptionalPairSequence keyInfo,
                ObjectIdentifier algorithm,
                ContentSource attrSource)
        {
            super(algorithm, attrSource);

            this.key = keyInfo;
        }

        @Override
        public InputStream openStream()
        {
            // Reads come straight from the ContentSource given to the constructor; the stored key
            // plays no part here.
            return dataDecryptor.getInputStream();
        }
        @Override
        public boolean hasContent() {
            // Reports no content regardless of the ContentSource.
            return false;
        }
    }

    abstract static class AbstractStreamSource
            implements StreamSource
    {
        /**
         * Returned by getMetadata as the source's identifier.
         */
        protected final ObjectIdentifier type;
        protected  ContentSource dataDecryptor;

        AbstractStreamSource(
                ObjectIdentifier type,
                ContentSource dataDecryptor)
        {
            this.type = type;
            this.dataDecryptor = dataDecryptor;
        }

        @Override
        public ObjectIdentifier getMetadata()
        {
            return type;
        }
    }
}
