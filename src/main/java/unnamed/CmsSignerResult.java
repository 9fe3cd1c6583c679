/*
 * Wraps a ContentInfo2 whose content is parsed as signed data and exposes its encapsulated
 * content, certificate and holder sets, encoding and signers. Both main constructors parse
 * signedData; one takes the content holder from the encapsulated content, the other from a
 * caller's PayloadWriter. getPolicyIndex builds its index once and caches it.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CmsSignerResult {
  private static final SignedDataHelper parser = SignedDataHelper.INSTANCE;
  private static final DigestAlgorithmFinder converter = new DigestAlgorithmFinder();
  ContentInfo2 contentInfo;
  SignedDataBody signedData;
  PolicyHolder policyHolder;
  PolicyIndex policyIndex;
  private Map keyMap;

  /**
   * Content held as an octet string is wrapped by its raw bytes, any other encodable is wrapped as
   * DER content, and absent content leaves policyHolder null.
   */
  public CmsSignerResult(ContentInfo2 contentInfo) throws WrappedException {
    this.contentInfo = contentInfo;
    signedData = parseSignedData();
    Encodable encodable = signedData.getEncapsulatedContent().getContent();
    if (encodable != null) {
      final ObjectIdentifier oid = signedData.getEncapsulatedContent().getContentType();
      if (encodable instanceof Asn1OctetString) {
        Asn1OctetString obs = (Asn1OctetString) encodable;
        policyHolder = new ByteArrayContent(oid, obs.getBytes());
      } else {
        policyHolder = new DerContentWrapper(oid, encodable);
      }
    } else {
      policyHolder = null;
    }
  }

  /**
   * For content supplied apart from the signed data: a writer that already is a PolicyHolder is
   * kept, otherwise it is adapted, reading the content type from signedData at call time.
   */
  public CmsSignerResult(final PayloadWriter writer, ContentInfo2 contentInfo)
      throws WrappedException {
    if (writer instanceof PolicyHolder) {
      policyHolder = (PolicyHolder) writer;
    } else {
      policyHolder = new PolicyHolder() {
        @Override
        public ObjectIdentifier getContentType() {
          return signedData.getEncapsulatedContent().getContentType();
        }

        @Override
        public Object getPayload() {
          return writer.getPayload();
        }

        @Override
        public void writeTo(OutputStream stream) throws IOException {
          writer.writeTo(stream);
        }
      };
    }
    this.contentInfo = contentInfo;
    this.signedData = parseSignedData();
  }

  public CmsSignerResult(byte[] enc) throws WrappedException {
    this(CmsSignerUtils.parseContentInfo(enc));
  }

  /**
   * Cast and argument failures from SignedDataBody.getInstance both become one WrappedException,
   * giving callers a single error type.
   */
  private SignedDataBody parseSignedData() throws WrappedException {
    try {
      return SignedDataBody.getInstance(contentInfo.getContent());
    } catch (ClassCastException e) {
      throw new WrappedException("Malformed content.", e);
    } catch (IllegalArgumentException e) {
      throw new WrappedException("Malformed content.", e);
    }
  }

  public ItemStore<SerializableHolder2> getHolders() {
    return parser.createHolderStore(signedData.getHolderSet());
  }

  public ItemStore<CertificateHolder> getCertificateHolders() {
    return parser.createCertificateStore(signedData.getCertificateSet());
  }

  public byte[] getEncoded() throws IOException {
    return contentInfo.getEncoded();
  }

  public PolicyHolder getHolder() {
    return policyHolder;
  }

  /**
   * Each signer info becomes a Policy carrying the encapsulated content type. With no keyMap it
   * gets policyHolder and no key; otherwise its key is looked up by digest algorithm, by string id
   * when the map's first key is a String, else by the identifier object, and no holder is passed.
   */
  public PolicyIndex getPolicyIndex() {
    if (policyIndex == null) {
      EncodableSequence s = signedData.getSignerInfos();

      List<Policy> signers = new ArrayList<Policy>();

      for (int i = 0; i != s.size(); i++) {
        SignerInfoEntry policyData = SignerInfoEntry.getInstance(s.getElementAt(i));
        final ObjectIdentifier contentType = signedData.getEncapsulatedContent().getContentType();

        if (keyMap == null) {
          signers.add(new Policy(policyData, contentType,
              policyHolder, null));
        } else {
          byte[] key;
          if (keyMap.keySet().iterator().next() instanceof String) {
            key = (byte[]) keyMap.get(policyData.getDigestAlgorithm().getAlgorithm().getId());
          } else {
            key = (byte[]) keyMap.get(policyData.getDigestAlgorithm().getAlgorithm());
          }
          signers.add(new Policy(policyData, contentType, null, key));
        }
      }

      policyIndex = new PolicyIndex(signers);
    }

    return policyIndex;
  }

  public ContentInfo2 getContentInfo() {
    return contentInfo;
  }
}
