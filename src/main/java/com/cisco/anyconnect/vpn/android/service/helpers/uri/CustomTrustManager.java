/*
 * An X509TrustManager that checks certificates against the platform's default trust managers. For
 * a server chain the platform rejects, it asks the user through the callback's alert and blocks
 * the calling thread until the user answers. The dialog handlers record the answer in mCertTrusted
 * under mTrustPromptLock and wake the waiting check. An accepted leaf certificate is kept in
 * mLastTrustedServerCert, so a later check of that same certificate passes without asking. Because
 * checkServerTrusted blocks, it must not run on the main thread, where Android delivers dialog
 * clicks.
 */
package com.cisco.anyconnect.vpn.android.service.helpers.uri;

import android.content.Context;
import android.content.DialogInterface;

import com.cisco.anyconnect.vpn.android.util.AppLog;
import com.cisco.anyconnect.vpn.android.util.AppLog.Severity;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CustomTrustManager implements X509TrustManager {
    private Context mContext;
    private IImportOperationCB mCallback;

    /**
     * Compared with equals, so only the identical certificate skips the prompt. It holds one
     * certificate, so accepting another replaces it.
     */
    private X509Certificate mLastTrustedServerCert;
    /**
     * Leaf awaiting the user's answer; the positive handler copies it into mLastTrustedServerCert.
     */
    private X509Certificate mPromptServerCert;

    /**
     * Guards mCertTrusted and the wait/notify hand-off between checkServerTrusted and the two
     * dialog handlers.
     */
    private final Object mTrustPromptLock = new Object();
    private boolean mCertTrusted = false;

    private static final String ENTITY_NAME = "TrustManager";

    public CustomTrustManager(Context context, IImportOperationCB callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException(
                    "Unexpected null args passed to CustomTrustManager");
        }
        mContext = context;
        mCallback = callback;
    }

    /**
     * Get the system's default trust managers.
     *
     * @return an array of trust managers or null if any exception encountered.
     */
    private TrustManager[] getSystemTrustManagers() {
        TrustManagerFactory trustFactory;
        try {
            trustFactory = TrustManagerFactory.getInstance("X509");
            trustFactory.init((KeyStore) null); // null selects the system default key store
        } catch (NoSuchAlgorithmException e) {
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME,
                    "No X509 provider on system.", e);
            return null;
        } catch (KeyStoreException e) {
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME,
                    "Failed to initialize trust factory.", e);
            return null;
        }

        return trustFactory.getTrustManagers();
    }

    /**
     * Returns true as soon as one X509TrustManager accepts the chain. A CertificateException moves
     * on to the next manager, non-X509 managers are skipped, and an empty array gives false.
     */
    private boolean isCertTrusted(TrustManager[] trustManagers,
            X509Certificate[] chain, String authType, boolean isServerCert) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                try {
                    if (isServerCert) {
                        ((X509TrustManager) trustManager).checkServerTrusted(
                                chain, authType);
                    } else {
                        ((X509TrustManager) trustManager).checkClientTrusted(
                                chain, authType);
                    }
                } catch (CertificateException e) {
                    continue;
                }
                
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                        "Certificate chain trusted by the system trust manager.");
                return true;
            }
        }

        return false;
    }

    /**
     * Client checks never prompt: the chain must pass a system trust manager, or a
     * CertificateException is thrown.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME,
                "unexpected CustomTrustManager.checkClientTrusted call.");
        TrustManager[] systemTrustManagers = getSystemTrustManagers();
        if (systemTrustManagers == null) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                    "null systemtrustmanagers");
            throw new CertificateException(
                    "could not get the trustmanagers required to validate cert");
        }

        if (!isCertTrusted(systemTrustManagers, chain, authType, false)) {
            throw new CertificateException();
        }
    }

    /**
     * Rejects a null or empty chain, accepts a remembered or system-trusted chain at once, and
     * otherwise prompts the user and waits for the answer.
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if ((chain == null) || (chain.length == 0)) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                    "Unexpected null/empty chain");
            throw new CertificateException("Server certificate chain is null or empty.");
        }

        // A server certificate the user has already accepted is trusted without a new prompt.
        if (chain[0].equals(mLastTrustedServerCert)) {
            return;
        }

        // A missing trust manager array is treated like a rejection and falls through to the
        // prompt.
        TrustManager[] systemTrustManagers = getSystemTrustManagers();
        if (systemTrustManagers == null
                || !isCertTrusted(systemTrustManagers, chain, authType, true)) {
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME,
                    "Server certificate not trusted by system trust manager.");
        } else { // we are done.
            return; 
        }

        // Set before the alert is shown so the positive handler knows which certificate to
        // remember.
        mPromptServerCert = chain[0];
        mCallback.ImportAlertCB(mContext.getString(2131427601),
                                positiveResponseHandler, negativeResponseHandler);
        // Block until the user answers the trust prompt
        for (;;) {
            try {
                synchronized (mTrustPromptLock) {
                    // Wakes on notifyAll from either handler. An InterruptedException only logs
                    // and loops, so interruption cannot end the wait.
                    mTrustPromptLock.wait();
                }
                break;
            } catch (InterruptedException e) {
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME,
                        "Wait for on user to trust cert has been interrupted",
                        e);
                continue;
            }
        }

        // A rejected prompt fails the check with a CertificateException.
        if (!mCertTrusted) {
            throw new CertificateException("Certificate trust prompt not accepted.");
        }

        AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "User trusted the server certificate.");
    }

    private DialogInterface.OnClickListener positiveResponseHandler = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int button) {
            // Dismisses the dialog, then records acceptance and the certificate to remember, all
            // before waking the waiting check.
            dialog.cancel();
            synchronized (mTrustPromptLock) {
                mLastTrustedServerCert = mPromptServerCert;
                mCertTrusted = true;
                mTrustPromptLock.notifyAll();
            }
        }
    };

    private DialogInterface.OnClickListener negativeResponseHandler = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int button) {
            dialog.cancel();
            synchronized (mTrustPromptLock) {
                // Rejection leaves mLastTrustedServerCert unchanged, so an earlier accepted
                // certificate stays remembered.
                mCertTrusted = false;
                mTrustPromptLock.notifyAll();
            }
        }
    };

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Merges the accepted issuers of every X509 system trust manager; with no managers it
        // returns an empty array, not null.
        List<X509Certificate> issuers = new ArrayList<X509Certificate>();
        TrustManager[] systemTrustManagers = getSystemTrustManagers();

        if (systemTrustManagers == null) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "no trust managers returned, returning empty list");
            return issuers.toArray(new X509Certificate[0]);
        }

        for (TrustManager trustManager : systemTrustManagers) {
            if (trustManager instanceof X509TrustManager) {
                X509Certificate[] certs = ((X509TrustManager) trustManager).getAcceptedIssuers();
                issuers.addAll(Arrays.asList(certs));
            }
        }

        return issuers.toArray(new X509Certificate[0]);
    }
}
