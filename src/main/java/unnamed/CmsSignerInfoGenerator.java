/*
 * Assembles a CMS signed-data structure from the inherited policies, digest algorithms,
 * certificates and CRLs. generate first gathers algorithms and signed attributes from each policy.
 * It then optionally streams the policy holder's content through digest calculators, buffering it
 * only when it is to be encapsulated. Each digest algorithm info adds a signer entry and, when it
 * has one, a digest value to the shared digestValues. The pieces are wrapped in a SignedDataBody
 * and then in an outer ContentInfo2.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds signed data from the configured signers, digest algorithms, certificates and CRLs.
 */
public class CmsSignerInfoGenerator
    extends CmsGeneratorBase
{
    /**
     * generate refuses to run unless this list is empty.
     */
    private List signerInfoList = new ArrayList();
    /**
     * Selects both the attribute builder for certificates and CRLs and the octet-string form of
     * encapsulated content; false by default.
     */
    private boolean berEncoding = false;

    private static m7 buildAttributeTable(
        List         attrList,
        boolean      berEncoding)
    {
        // An empty list yields null, so the signed data then carries no certificate or CRL set.
        if (attrList.size() != 0)
        {
            if (berEncoding)
            {
                return CmsSignerUtils.buildSignedAttributes(attrList);
            }
            else
            {
                return CmsSignerUtils.buildUnsignedAttributes(attrList);
            }
        }

        return null;
    }

    public CmsSignerResult generate(
        PolicyHolder policyHolder,
        boolean encapsulate)
        throws WrappedException
    {
        if (!signerInfoList.isEmpty())
        {
            throw new IllegalStateException("this method can only be used with SignerInfoGenerator");
        }
        // Insertion-ordered set: an algorithm reported by several policies or digest infos appears
        // once, in the order first seen.
        Set<OptionalPairSequence>           digestAlgs = new LinkedHashSet<OptionalPairSequence>();
        ElementVector                 signerList = new ElementVector();

        // Cleared on each call so digests from an earlier generate call are not reported with this
        // result.
        digestValues.clear();

        for (Iterator it = policies.iterator(); it.hasNext();)
        {
            Policy policy = (Policy)it.next();
            CmsSignerUtils.collectAlgorithms(digestAlgs, policy, extraAttributes);
            signerList.add(policy.getSignedAttributes());
        }

        ObjectIdentifier policyOid = policyHolder.getPolicy();

        // With no content, nothing is digested here and contentValue stays null.
        Object sigPolicy = policyHolder.getContent();
        e7 contentValue = null;
        if (sigPolicy != null)
        {
            ByteArrayOutputStream bOut = null;
            // The buffer exists only for encapsulation; otherwise the bytes pass through the
            // digest stream alone.
            if (encapsulate)
            {
                bOut = new ByteArrayOutputStream();
            }
            OutputStream policyWriter = CmsSignerUtils.wrapOutputStream(
                CmsSignerUtils.createDigestStream(digestAlgorithms, bOut));
            try
            {
                policyHolder.writeTo(policyWriter);
                // Closed before the buffer is read below; an IOException from writing or closing
                // is rethrown as WrappedException.
                policyWriter.close();
            }
            catch (IOException e)
            {
                throw new WrappedException("data processing exception: " + e.getMessage(), e);
            }
            if (encapsulate)
            {
                // Same flag as for the attribute sets: true gives DerOctetStringEncoding, false
                // gives ChunkedOctetString.
                contentValue = berEncoding
                    ? new DerOctetStringEncoding(bOut.toByteArray())
                    : new ChunkedOctetString(bOut.toByteArray());
            }
        }

        for (Iterator it = digestAlgorithms.iterator(); it.hasNext();)
        {
            DigestAlgorithmInfo digestAlgorithmInfo = (DigestAlgorithmInfo)it.next();
            SignerInfoEntry signerInfoEntry = digestAlgorithmInfo.toSignerInfo(policyOid);
            // Added after the policy algorithms, so the set keeps the policy algorithms first.
            digestAlgs.add(signerInfoEntry.getAlgorithm());
            signerList.add(signerInfoEntry);
            byte[] digest = digestAlgorithmInfo.getDigestValue();
            // A digest info without a value adds its signer entry but no digestValues entry; the
            // key is the identifier of the algorithm's first element.
            if (digest != null)
            {
                digestValues.put(
                    signerInfoEntry.getAlgorithm().getFirst().getIdentifier(),
                    digest);
            }
        }

        m7 certificateSet = buildAttributeTable(certificates, berEncoding);

        m7 crlSet = buildAttributeTable(crls, berEncoding);

        // the encapsulated content
        ContentInfo2 content = new ContentInfo2(policyOid, contentValue);

        SignedDataBody signedData = new SignedDataBody(
            CmsSignerUtils.buildDigestAlgorithmSet(digestAlgs), content, certificateSet,
            crlSet, new AttributeSetHolder(signerList));

        // The signed data is wrapped again under the signed-data identifier and returned together
        // with the original policy holder.
        ContentInfo2 contentInfo = new ContentInfo2(ObjectIdentifierConstants.cmsSignedDataOid, signedData);

        return new CmsSignerResult(policyHolder, contentInfo);
    }
}
