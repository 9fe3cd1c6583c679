/*
 * Turns PEM text into X509Certificate objects and groups certificates by the DNS names in their
 * subject alternative names. parseCertificatesPem wraps the string in a byte stream for
 * readCertificates, which keeps only the certificate entries the PEM reader yields. indexByDomain
 * then maps each host name, with a leading wildcard label removed, to the certificates that list
 * it. Failures are logged, not thrown, so callers get a list or map that may be empty or partial.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertificateMatcher {

    private static final String LOG_TAG = "z05";

    /**
     * Collects the string values of subject alternative name entries whose type tag is 2, the
     * dNSName kind. Entries that are null, shorter than two items or of another type are skipped.
     * A certificate without the extension, or one whose extension cannot be parsed, yields an
     * empty list.
     */
    private List<String> getDnsNames(X509Certificate x509Certificate) {
        List<String> list = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.EMPTY_LIST;
            }
            for (List<?> subjectAlternativeName : subjectAlternativeNames) {
                if (subjectAlternativeName != null && subjectAlternativeName.size() >= 2) {
                    Integer integer = (Integer) subjectAlternativeName.get(0);
                    if (integer != null && integer == 2) {
                        String str = (String) subjectAlternativeName.get(1);
                        if (str != null) {
                            list.add(str);
                        }
                    }
                }
            }
            return list;
        } catch (CertificateParsingException e) {
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * A null input list gives an empty map. A certificate that throws while its names are
     * processed is logged and skipped, but any names already added for it stay in the map.
     */
    public Map<String, List<X509Certificate>> indexByDomain(List<X509Certificate> list) {
        HashMap hashMap = new HashMap();
        if (list == null)
            return hashMap;


        for (X509Certificate certificate : list) {
            try {
                for (String str : getDnsNames(certificate)) {
                    if (!TextUtils.isEmpty(str)) {
                        // A wildcard such as "*.example.com" is indexed under "example.com", so
                        // lookups use the parent domain.
                        if (str.startsWith("*.")) {
                            str = str.substring(2);
                        }
                        // Names of two characters or fewer after stripping are ignored; for
                        // example "*.ab" becomes "ab" and is dropped.
                        if (str.length() > 2) {
                            List<X509Certificate> arrayList;
                            if (hashMap.containsKey(str)) {
                                arrayList = (List) hashMap.get(str);
                                // A key mapped to null gets a fresh list. The contains check keeps
                                // a certificate that lists the same name twice from appearing
                                // twice under that domain.
                                if (arrayList == null) {
                                    arrayList = new ArrayList();
                                }
                                if (!arrayList.contains(certificate)) {
                                    arrayList.add(certificate);
                                }
                            } else {
                                arrayList = new ArrayList();
                                arrayList.add(certificate);
                            }
                            hashMap.put(str, arrayList);
                        }
                    }
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(LOG_TAG, e, "Error reading cert");
            }
        }
        return hashMap;
    }

    public List<X509Certificate> readCertificates(InputStream inputStream) {
        List<X509Certificate> result = new ArrayList();
        try {
            PemReader pemReader = new PemReader(new InputStreamReader(inputStream));
            Object pemObject;
            // Reading stops at the first null object; any exception ends the loop, and the
            // certificates gathered so far are still returned.
            while ((pemObject = pemReader.readObject()) != null) {
                // PEM entries other than certificates are skipped
                if (pemObject instanceof X509CertificateHolder) {
                    result.add(new CertificateConverter().convert((X509CertificateHolder) pemObject));
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Error reading pem String");
        }
        return result;
    }

    public List<X509Certificate> parseCertificatesPem(String str) {
        List<X509Certificate> result = new ArrayList();
        if (TextUtils.isEmpty(str)) {
            return result;
        }
        try {
            // getBytes uses the platform default charset before the bytes reach the PEM reader.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(str.getBytes());
            result.addAll(readCertificates(byteArrayInputStream));
        } catch(Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Error reading pem String");
        }
        return result;
    }

}
