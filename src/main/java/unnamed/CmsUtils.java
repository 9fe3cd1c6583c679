/*
 * Provides static CMS operations: encrypting a byte array into an envelope for one certificate,
 * decrypting such an envelope with a private key, and signing content into encoded signed data.
 * Each operation builds its cryptographic helpers on one of two paths chosen by
 * DeviceCapabilities.shouldUseDefaultCrypto(): either with no provider set, or with the provider
 * name "BC". The methods keep no state between calls. Decryption reads the whole decrypted stream
 * into memory through readAll and copyStream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CmsUtils {

    /**
     * Decrypts the content of a CMS envelope with the given private key.
     * Returns null unless exactly one recipient entry is present.
     *
     */
    public static byte[] decryptEnvelope(
            PrivateKey privateKey,
            byte[] envelopeBytes)
            throws IOException, CmsException {
        CmsDocument cmsDocument =
                new CmsDocument(new ByteArrayInputStream(envelopeBytes));
        if (1 != cmsDocument.getContent().size()) {
            return null;
        }
        // Only the first recipient from the iterator is used. It is cast to BaseSession, so a
        // recipient of any other type fails with ClassCastException.
        Collection recipients =
                cmsDocument.getContent().getRecipients();
        BaseSession recipient = (BaseSession)
                recipients.iterator().next();

        // On the default crypto path the builder gets only the key; otherwise the provider name
        // "BC" is set as well. Every method in this class makes this same choice.
        RecipientBuilder recipientBuilder = (DeviceCapabilities.shouldUseDefaultCrypto())?
                new RecipientBuilder(privateKey):
                new RecipientBuilder(privateKey).withProvider("BC");

        // The recipient unwraps the content with the builder, and readAll drains the returned
        // stream completely, so the whole plaintext is held in memory as one array.
        InputStream is =
                recipient.getRecipient(recipientBuilder).getContent();

        return readAll(is);
    }

    /**
     * Encrypts the given bytes into an encoded CMS envelope for the
     * certificate's owner.
     *
     */
    public static byte[] encryptEnvelope(
            X509Certificate cert,
            byte[] key)
            throws IOException, CertificateEncodingException,
            CmsException {
        CmsEnvelopedDataGenerator envelopedGenerator =
                new CmsEnvelopedDataGenerator();

        // Only one recipient info generator is registered, so the envelope is addressed to this
        // single certificate.
        RecipientInfoBuilder recipientInfoBuilder = (DeviceCapabilities.shouldUseDefaultCrypto())?
                new RecipientInfoBuilder(cert):
                new RecipientInfoBuilder(cert).withProvider("BC");

        envelopedGenerator.addRecipientInfoGenerator(recipientInfoBuilder);

        // The key parameter is the plaintext placed inside the envelope. It is wrapped as
        // processable content and encrypted with AES-128 in CBC mode.
        CmsProcessableByteArray envelopeDataContainer =
                new CmsProcessableByteArray(key);
        // The provider choice is evaluated again here, separately from the recipient builder
        // above.
        EncryptorBuilder envelopeBuilder = (DeviceCapabilities.shouldUseDefaultCrypto()) ?
                new EncryptorBuilder(CmsAlgorithm.AES128_CBC) :
                new EncryptorBuilder(CmsAlgorithm.AES128_CBC).withProvider("BC");
        CmsEnvelopedData envelope =
                envelopedGenerator.generate(
                        envelopeDataContainer,
                        envelopeBuilder.build());

        return envelope.encode();
    }

    /**
     * Copies in 512-byte chunks until read returns a negative count at the end of the stream. A
     * read that returns zero writes nothing and the loop continues. Neither stream is closed here.
     */
    private static void copyStream(InputStream in, OutputStream out)
            throws IOException {
        int bytesRead = 0;
        byte[] buf = new byte[512];

        while (0 <= (bytesRead = in.read(buf, 0, buf.length))) {
            out.write(buf, 0, bytesRead);
        }
    }

    /**
     * Buffers the entire stream in memory and returns it as one array. An empty stream yields a
     * zero-length array.
     */
    private static byte[] readAll(InputStream in)
            throws IOException {
        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
        byte[] content;

        copyStream(in, byteArray);
        content = byteArray.toByteArray();
        return content;
    }

    /**
     * Signs the given content with SHA1withRSA and returns the encoded CMS
     * signed data, with the content and the signer certificate included.
     *
     */
    public static byte[] signEnvelope(
            X509Certificate certificate,
            PrivateKey privateKey,
            byte[] content)
            throws IOException, CertificateEncodingException,
            CmsException, SignerCreationException {
        byte[] signature;
        String signingAlg = "SHA1withRSA";
        CmsSignedDataGenerator signedGenerator = new CmsSignedDataGenerator();
        // The content signer uses SHA1withRSA with the given private key, and adds the "BC"
        // provider unless the default crypto path is chosen.
        SignerOperator contentSigner = (DeviceCapabilities.shouldUseDefaultCrypto())?
                new ContentSignerBuilder(signingAlg).build(privateKey):
                new ContentSignerBuilder(signingAlg).withProvider("BC").build(privateKey);

        // On the non-default path the digest factory gets the provider name "BC" through
        // withAlgorithm, whereas the other builders use withProvider.
        DigestFactory digestFactory = (DeviceCapabilities.shouldUseDefaultCrypto())?
                new DigestFactory() :
                new DigestFactory().withAlgorithm("BC");

        signedGenerator.addSignerInfoGenerator(
                new SignerInfoBuilder(digestFactory.build())
                        .setValidation(true)
                        .acquireTokenWithCertificate(contentSigner, certificate));

        List<X509Certificate> certList =
                new ArrayList<X509Certificate>();

        certList.add(certificate);
        // The certificate is embedded through its encoded form; getEncoded is where
        // CertificateEncodingException can arise.
        signedGenerator.addCertificate(
                new CertificateHolder(certificate.getEncoded()));
        CmsSignedData signedDataContainer =
                signedGenerator.generate(
                        new CmsProcessableByteArray(content),
                        true);
        signature = signedDataContainer.encode();
        return signature;
    }
}
