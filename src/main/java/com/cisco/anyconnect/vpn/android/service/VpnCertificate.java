/*
 * Holds a certificate's DER bytes so it can cross a Parcel and be inspected on either side. Those
 * bytes are the only state: they are parceled as a length followed by the byte array. Each
 * accessor re-derives its result from them on every call: GetHash computes a SHA-1 digest and
 * GetX509 parses the bytes with a CertificateFactory. getCommonName, isValid and toString all go
 * through GetX509. Hashing and parsing failures are logged and turn into null.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.cisco.anyconnect.vpn.android.util.AppLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import unnamed.X500NameParser;

public class VpnCertificate implements Parcelable {

	/**
	 * Tag passed to AppLog so these error messages can be attributed to this class.
	 */
	private static String ENTITY_NAME = "VpnCertificate";

    public static final Parcelable.Creator<VpnCertificate> CREATOR = new Parcelable.Creator<VpnCertificate>() {

        public VpnCertificate createFromParcel(Parcel inParcel) {
            return new VpnCertificate(inParcel);
        }

        public VpnCertificate[] newArray(int size) {
            return new VpnCertificate[size];
        }
    };

	public int describeContents() {
		return 0;
	}

	/**
	 * The length goes first so readFromParcel can size its buffer; mCertDER must be non-null here,
	 * since reading its length otherwise throws NullPointerException.
	 */
	public void writeToParcel(Parcel outParcel, int flags) {
		outParcel.writeInt(mCertDER.length);
		outParcel.writeByteArray(mCertDER);
	}

	private void readFromParcel(Parcel inParcel) {
		// readByteArray fills a preallocated array, so the length written just before it decides
		// the buffer size.
		byte[] tmpBuffer = new byte[inParcel.readInt()];
		inParcel.readByteArray(tmpBuffer);
		this.mCertDER = tmpBuffer;
	}

	private VpnCertificate(Parcel p) {
		readFromParcel(p);
	}

    private byte[] mCertDER;

    public VpnCertificate(byte[] certDer) {
		this.mCertDER = certDer;
	}

	/**
	 * Returns the SHA-1 digest of the raw DER bytes, 20 bytes long, or null if there are no bytes
	 * or the SHA1 algorithm is unavailable.
	 */
	public byte[] GetHash()
	{
		if (null == mCertDER) {
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "unexpected null DER in GetHash");
			return null;
		}
		try {
			MessageDigest sha1 = MessageDigest.getInstance("SHA1");
			sha1.reset();
			sha1.update(mCertDER);
			return sha1.digest();
		} catch (NoSuchAlgorithmException e) {
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "NoSuchAlgorithmException in GetHash");
			return null;
		}
	}

	/**
	 * Parses a new X509Certificate on each call. Returns null when the bytes are null or cannot be
	 * parsed, after logging which case occurred.
	 */
	public X509Certificate GetX509()
	{
		X509Certificate cert=null;
		if (null == mCertDER) {
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "unexpected null DER in GetX509");
			return null;
		}
		try {
			CertificateFactory certFact = CertificateFactory.getInstance("X.509");
			InputStream derStream = new ByteArrayInputStream(mCertDER);
			cert = (X509Certificate)certFact.generateCertificate (derStream);
			derStream.close();
		} catch (IOException e) {
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "IOException in GetX509");
		} catch (CertificateException e) {
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "CertificateException in GetX509");
		}
		return cert;
	}

    /**
     * @return common name part of a certificate's name.
     */
    public String getCommonName() {
        // Uses GetX509's result without a null check, so a null or unparseable DER makes this
        // throw NullPointerException.
        return (new X500NameParser( GetX509().getSubjectDN())).getCommonName();
    }

    /**
     * @return true only if current system date is within the 'valid from' & 'valid to' range of this certificate.
     */
    public boolean isValid() {
        // checkValidity compares against the current time; an expired or not-yet-valid certificate
        // is caught and gives false, while unparseable bytes throw NullPointerException.
        boolean rtn = false;
        try {
            GetX509().checkValidity();
            rtn = true;
        } catch (CertificateExpiredException ex) {
        } catch (CertificateNotYetValidException ex) {
        }
        return rtn;
    }

    @Override
    public String toString() {
        // Unlike getCommonName and isValid, this checks GetX509's null result and returns a fixed
        // text instead of throwing.
        X509Certificate cert = GetX509();
        return cert == null ? "Empty certificate" : cert.getSubjectDN().getName();
    }
}
