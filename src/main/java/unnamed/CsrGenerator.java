/*
 * Builds a certificate signing request from a ScepCertInfo. One of its strings is parsed as
 * semicolon-separated subject alternative name entries and another as comma-separated key usage
 * names. A fresh key pair is then generated and passed, with both parsed values and the strongest
 * signing algorithm, to Base64Codec.createCertificateRequest. The caller gets the request string
 * paired with its private key, or null when key generation yields null or any step inside buildCsr
 * throws.
 */
package unnamed;

import android.text.TextUtils;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CsrGenerator {
    /**
     * Maps key usage names to bits: the first eight fill one byte from 0x80 down to 0x01, and
     * Decipher Only sits at 0x8000, outside that byte.
     */
    private static final Map<String, Integer> KEY_USAGE_BITS = new HashMap<>();
    private static final String TAG = "j41";

    static {
        KEY_USAGE_BITS.put("Digital Signature", 0x80);
        KEY_USAGE_BITS.put("Non Repudiation", 0x40);
        KEY_USAGE_BITS.put("Key Encipherment", 0x20);
        KEY_USAGE_BITS.put("Data Encipherment", 0x10);
        KEY_USAGE_BITS.put("Key Agreement", 0x08);
        KEY_USAGE_BITS.put("Key Cert Sign", 0x04);
        KEY_USAGE_BITS.put("CRL Sign", 0x02);
        KEY_USAGE_BITS.put("Encipher Only", 0x01);
        KEY_USAGE_BITS.put("Decipher Only", 0x8000);
    }

    /**
     * Splits on commas, trims each name and ORs the matching bits, so "Digital Signature, Key
     * Encipherment" gives 0x80 | 0x20 = 0xA0. Unknown names are logged and skipped, so input
     * holding only unknown names still returns an object with usage 0. A null or empty string
     * returns null.
     */
    private KeyUsageObject parseKeyUsage(String keyUsage) {

        if (TextUtils.isEmpty(keyUsage)) {
            FileLogger.logInfoMessages(TAG, "Key usage not present");
            return null;
        }
        String[] usages = keyUsage.split(",");
        int usage = 0;
        for (String usageName : usages) {
            usageName = usageName.trim();
            Integer usageBit = KEY_USAGE_BITS.get(usageName);
            if (usageBit != null) {
                usage |= usageBit;
            } else {
                FileLogger.logErrorMessages(TAG, "Unknown KeyUsage: " + usageName);
            }
        }
        return new KeyUsageObject(usage);
    }

    /**
     * Each semicolon-separated entry is split on '=' and sorted by its trimmed key into one of
     * four lists. Any other key goes into a map, where a repeated key keeps its last value. Only
     * kv[1] is kept, so a value holding '=' is cut at it. An entry without '=' makes kv[1] throw
     * ArrayIndexOutOfBoundsException, which reaches generateCsr's caller because no try surrounds
     * this call.
     */
    private RequestOptions parseSanConfig(String sanConfig) {
        if (TextUtils.isEmpty(sanConfig)) {
            return null;
        }
        RequestOptions options = new RequestOptions();
        String[] sanFields = sanConfig.split(";");
        List<String> dnsNames =
                new ArrayList<>();
        List<String> upns =
                new ArrayList<>();
        List<String> uris =
                new ArrayList<>();
        List<String> emails =
                new ArrayList<>();

        Map<String, String> unknownOids = new HashMap<>();
        for (String san : sanFields) {
            String[] kv = san.split("=");
            if ("dNSName".equals(kv[0].trim())) {
                dnsNames.add(kv[1].trim());
            } else if ("1.3.6.1.4.1.311.20.2.3".equals(kv[0].trim())) {
                upns.add(kv[1].trim());
            } else if ("uniformResourceIdentifier".equals(kv[0].trim())) {
                uris.add(kv[1].trim());
            } else if ("rfc822Name".equals(kv[0].trim())) {
                emails.add(kv[1].trim());
            } else  {
                unknownOids.put(kv[0].trim(), kv[1].trim());
            }
        }
        // The lists go through these setters as they stand: dNSName values via setAllowedPackages,
        // the OID's values via setBlockedPackages, URIs via setOptionalPermissions and rfc822Name
        // values via setRequiredPermissions.
        options.setAllowedPackages(dnsNames);
        options.setBlockedPackages(upns
        );
        options.setOptionalPermissions(uris);
        options.setRequiredPermissions(emails);
        options.setMetadata(unknownOids);
        return options;
    }

    private static Pair6<String, PrivateKey>  buildCsr(ScepCertInfo certInfo, RequestOptions sanConfig, KeyUsageObject keyUsage, String signAlgo) {

        try {
            // The session key and retry count from certInfo are the key generation arguments; a
            // null result is logged and ends in a null return.
            KeyPair keyPair = CertificateUtils.generateKeyPair(certInfo.getSessionKey(), certInfo.getRetryCount());
            if (keyPair != null) {
                String certificateRequest = Base64Codec.createCertificateRequest(certInfo.getRefreshToken(),certInfo.getClientId(),
                        sanConfig, keyUsage, signAlgo, keyPair.getPublic(), keyPair.getPrivate());
                return Pair6.of(certificateRequest, keyPair.getPrivate());
            } else {
                FileLogger.logErrorMessages(TAG,"Generated key pair is null");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e,"Exception in generate CSR");
        }
        return null;
    }

    /**
     * The SAN text comes from getAuthToken and the key usage text from getRegion; a null from
     * either parser is passed on as is.
     */
    public Pair6<String, PrivateKey> generateCsr(ScepCertInfo certInfo, CertificateEnrollmentHandler androidContext) {
        FileLogger.logInfoMessages(TAG, "generating csr");
        RequestOptions sanConfig = parseSanConfig(certInfo.getAuthToken());
        KeyUsageObject keyUsage = parseKeyUsage(certInfo.getRegion());
        return buildCsr(certInfo, sanConfig, keyUsage, ScepCertUtils.getStrongestSignAlgo(certInfo, androidContext));
    }


}
