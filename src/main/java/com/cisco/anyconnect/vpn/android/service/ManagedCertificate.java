/*
 * Wraps a managed certificate record (DER bytes, id, group, type and property) so that it can be
 * parceled. Both constructors end in initialize, which parses the DER into an X509Certificate and
 * extracts the subject common name. Those two derived fields are never written to the parcel, so
 * each receiver rebuilds them from derBlob. The prefix of the group string decides which category
 * checks return true. GetHash computes a SHA-1 digest of the DER bytes on each call.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.cisco.anyconnect.vpn.android.util.AppLog;
import com.cisco.anyconnect.vpn.jni.ManagedCertInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import unnamed.X500NameParser;

/**
 * <p>This class is the parcelable container for the managed certificate info.</p>
 *
 */
public class ManagedCertificate extends com.cisco.anyconnect.vpn.jni.ManagedCertInfo
implements Parcelable {
	private final static String ENTITY_NAME = "ManagedCertificate";
	private final static String PREFIX_ANYCONNECT = "AC/";
	private final static String PREFIX_CISCO_DEVICE = "CISCO_DEVICE/";
	private final static String PREFIX_KEYCHAIN = "KEYCHAIN/";
	private final static String PREFIX_SYSTEM = "SYS/";
	
	public static final Parcelable.Creator<ManagedCertificate> CREATOR = new Parcelable.Creator<ManagedCertificate> () {
		public ManagedCertificate createFromParcel(Parcel in) {
			return new ManagedCertificate(in);
		}
		public ManagedCertificate[] newArray(int size) {
			return new ManagedCertificate[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The explicit length lets readFromParcel allocate an array of the exact size.
		// writeByteArray then adds its own length, and readByteArray checks that length against
		// the array and throws on a mismatch.
		out.writeInt(derBlob.length);
		out.writeByteArray(derBlob);
		out.writeString(id);
		out.writeString(group);
		out.writeInt(certType);
		out.writeInt(certProperty);
	}

	public ManagedCertificate( ManagedCertInfo cert ) {
		super();
		
		// A null blob is rejected because writeToParcel, GetHash and initialize all use derBlob.
		if (cert.derBlob != null) {
			// The caller's array is shared, not copied.
			derBlob = cert.derBlob;
		} else {
			throw new IllegalArgumentException("no DER blob provided");
		}
		id = cert.id;
		group = cert.group;
		certType = cert.certType;
		certProperty = cert.certProperty;
		initialize();
	}
	
	private ManagedCertificate( Parcel in ) {
		super();
		
		readFromParcel( in );
	}

	/**
	 * Returns null after logging when the bytes are not a parseable certificate, so GetX509 and
	 * getSubjectShortName can be null.
	 */
	private X509Certificate derToX509Certificate( byte der[] ) {
		X509Certificate x509 = null;

	    CertificateFactory cf;
	    try {
	    	cf = CertificateFactory.getInstance( "X509" );
	    	ByteArrayInputStream bis = new ByteArrayInputStream( der );
	    	x509 = (X509Certificate)cf.generateCertificate( bis );
	    	bis.close();
		} catch ( CertificateException e ) {
		    AppLog.logDebugMessage( AppLog.Severity.DBG_ERROR, ENTITY_NAME,
		    		"derToX509Certificate: CertificateException while parsing certificate: " + e);
		    x509 = null;
		} catch ( IOException e ) {
		    AppLog.logDebugMessage( AppLog.Severity.DBG_ERROR, ENTITY_NAME,
		    		"derToX509Certificate: IOException while parsing certificate: " + e);
			x509 = null;
		}

		return x509;
	}
	
	public int GetCertProperty() {
		return certProperty;
	}

	public int GetCertType() {
		return certType;
	}

	public byte[] GetDerBlob() {
		return derBlob;
	}
	
	public String GetGroup() {
		return group;
	}
	
	/**
	 * Returns a 20-byte SHA-1 digest of the DER bytes, or null if the algorithm is unavailable.
	 */
	public byte[] GetHash() {
		byte hash[] = null;
		
		try {
			MessageDigest shaDigest = MessageDigest.getInstance( "SHA1" );
			shaDigest.reset();
			shaDigest.update( derBlob );
			hash = shaDigest.digest();
		} catch (NoSuchAlgorithmException e) {
			AppLog.logDebugMessage( AppLog.Severity.DBG_ERROR, ENTITY_NAME,
					"NoSuchAlgorithmException in GetHash" );
			hash = null;
		}
		
		return hash;
	}

	public String GetId() {
		return id;
	}

	public X509Certificate GetX509() {
		return mCert;
	}

	public String getSubjectShortName() {
		return mSubjectShortName;
	}
	
	public boolean isAnyConnectCert() {
		// When group is null, every category check returns false.
		if ( group == null ) {
			return false;
		}
		return group.startsWith( PREFIX_ANYCONNECT );
	}
	
	public boolean isCiscoDeviceCert() {
		if ( group == null ) {
			return false;
		}
		return group.startsWith( PREFIX_CISCO_DEVICE );
	}

	public boolean isKeyChainCert() {
		if ( group == null ) {
			return false;
		}
		return group.startsWith( PREFIX_KEYCHAIN );
	}
	
	/**
	 * Only certificates with the system prefix count as read-only.
	 */
	public boolean isReadOnly() {
		return isSystemCert();
	}
	
	public boolean isSystemCert() {
		if ( group == null ) {
			return false;
		}
		return group.startsWith( PREFIX_SYSTEM );
	}
	
	private void initialize() {
		mCert = derToX509Certificate( derBlob );
		// When parsing fails, mSubjectShortName stays null.
		if ( mCert != null ) {
			X500NameParser nameParser = new X500NameParser( mCert.getSubjectDN() );
			mSubjectShortName = nameParser.getCommonName();
		}
	}
	
	private void readFromParcel( Parcel in ) {
		int nBytes = in.readInt();
		// This bound rejects a negative or oversized length before allocation, since the byte
		// count cannot exceed the data that remains.
		if ( nBytes < 0 || nBytes > in.dataAvail() ) {
			throw new BadParcelableException( "invalid DER blob length: " + nBytes );
		}
		derBlob = new byte[ nBytes ];
		in.readByteArray( derBlob );
		id = in.readString();
		group = in.readString();
		certType = in.readInt();
		certProperty = in.readInt();
		initialize();
	}

	/**
	 * Derived from derBlob in initialize. This field is not parceled.
	 */
	private X509Certificate mCert;
	private String mSubjectShortName;
}
