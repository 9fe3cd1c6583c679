/*
 * Turns the first signature of a package into an X509Certificate: PackageUtils supplies the
 * signatures for the package named by key, and a CertificateFactory of type certificateType
 * decodes it. Results are remembered per thread, and failures are logged with null returned.
 */
package com.talratia.otrf.info;

import android.content.Context;
import android.content.pm.Signature;

import com.talratia.otrf.strings.StringConstants;
import com.talratia.otrf.util.Logger;
import com.talratia.otrf.util.PackageUtils;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

class SignatureProvider extends InfoProvider {

    public SignatureProvider(Context context) {
        super(context);
    }

    static ThreadLocal<String> lastKey = new ThreadLocal<String>();
    static ThreadLocal<Object> lastValue = new ThreadLocal<Object>();

    @Override
    public synchronized Object provide(String key) {
        if (key.equals(lastKey.get())) return lastValue.get();
        Object ret = null;
        try {
            Signature[] signatures = PackageUtils.getSignatures(context, key);
            lastKey.set(key);
            // Only the first signature is decoded; an empty array throws, which is caught below
            // and gives null.
            byte[] raw = signatures[0].toByteArray();
            ByteArrayInputStream stream = new ByteArrayInputStream(raw);
            CertificateFactory certFactory = CertificateFactory.getInstance(StringConstants.certificateType.getValue());
            ret = (X509Certificate) certFactory.generateCertificate(stream);
            lastValue.set(ret);
        } catch (Exception e) {
            Logger.log(StringConstants.errorLogPrefix.getValue() + e.getMessage());
        }
        return ret;
    }

}
