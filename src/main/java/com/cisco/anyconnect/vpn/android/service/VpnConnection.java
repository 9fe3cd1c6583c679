/*
 * Holds the settings of one VPN connection entry and moves them between a Parcel, a HostEntry and
 * copies of itself. Each public constructor ends with initDefaults so the cert auth mode,
 * connection type and protocol are filled when left null. readFromParcel and writeToParcel must
 * keep the same field order, because enum values travel as ordinals and the hash as a
 * length-prefixed byte array. Most getters and setters synchronize on the instance.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cisco.anyconnect.vpn.android.util.AppLog;
import com.cisco.anyconnect.vpn.android.util.ByteUtils;
import com.cisco.anyconnect.vpn.jni.HostEntry;

import java.io.Serializable;
import java.util.Arrays;

import unnamed.CertAuthMode;
import unnamed.VpnType;
import unnamed.UserAuthType;

/**
 * A mutable connection record that is Serializable for storage and Parcelable for passing between
 * Android components.
 */
public class VpnConnection implements Serializable, Parcelable {

   private static final long serialVersionUID = 1L;
   private String mId;
   private ConnectionType mType;
   private String mName;
   private String mHost;
   private String mProfileName;
   /**
    * Certificate hash bytes; null means no hash, and the parcel writes a length of 0 for it.
    */
   private byte[] mCertHash;
   private String mCertCommonName;
   /**
    * The field initializers apply only until readFromParcel, SetHostEntry or a setter overwrites
    * them; SetHostEntry restores this value when the entry gives a null proxy.
    */
   private UserAuthType mIPsecAuthMode = UserAuthType.USER_AUTH_IKE_EAP_ANYCONNECT;
   private String mIKEIdentity = "";
   public enum FipsMode {
      Default,
      Enable,
      Disable
   }
   private VpnType mConnectProtocolType = VpnType.Ssl;
   private CertAuthMode mCertAuthMode;
   /**
    * Only SetFipsMode assigns this field.
    */
   private FipsMode mFipsMode = FipsMode.Default;
   private static final String ENTITY_NAME = "VpnConnection";

   /**
    * Fills only the fields that are still null, so values a constructor set beforehand win;
    * mIPsecAuthMode and mIKEIdentity are not covered here.
    */
   private void initDefaults() {
      if (mCertAuthMode == null)
         mCertAuthMode = CertAuthMode.Automatic;

      if (mType == null)
         mType = ConnectionType.Manual;

      if (mConnectProtocolType == null)
         mConnectProtocolType = VpnType.Ssl;
   }

   /**
    * Reads fields in exactly the order writeToParcel writes them. Enum values are rebuilt by
    * indexing values() with the stored ordinal, so reordering an enum's constants changes how
    * existing parcels decode.
    */
   private synchronized void readFromParcel(Parcel in) {
      mId = in.readString();
      mType = ConnectionType.values()[in.readInt()];
      mName = in.readString();
      mHost = in.readString();
      mCertAuthMode = CertAuthMode.values()[in.readInt()];
      mCertCommonName = in.readString();
      mProfileName = in.readString();
      mIPsecAuthMode = UserAuthType.values()[in.readInt()];
      mIKEIdentity = in.readString();
      mConnectProtocolType = VpnType.values()[in.readInt()];
      // Length prefix for the hash: 0 restores null, while for example 20 allocates 20 bytes that
      // readByteArray fills and must match the written length.
      int certHashSize = in.readInt();
      if (certHashSize > 0) {
         mCertHash = new byte[certHashSize];
         in.readByteArray(mCertHash);
      }
      else {
         mCertHash = null;
      }
   }

   public synchronized CertAuthMode GetCertAuthMode() {
      return mCertAuthMode;
   }

   public synchronized String GetCertCommonName() {
      return mCertCommonName;
   }

   public synchronized byte[] GetCertHash() {
      return mCertHash;
   }

   public synchronized VpnType GetConnectProtocol() {
      return mConnectProtocolType;
   }

   /**
    * Builds a multi-line debug string; labels and values are joined with no space, e.g. "ID
    * isabc".
    */
   public String GetDescription() {
      String description = "object ref is" + this.toString() + "\n";
      description += "ID is" + mId + "\n";
      description += "ConnectionType" + mType.toString() + "\n";
      description += "mName is" + mName + "\n";
      description += "mHost is" + mHost + "\n";
      description += "mCertAuthMode is" + mCertAuthMode.toString() + "\n";
      description += "mCertCommonName is" + mCertCommonName + "\n";
      description += "mProfileName is" + mProfileName + "\n";
      description += "mIPsecAuthMode is" + mIPsecAuthMode.toString() + "\n";
      description += "mConnectProtocolType is" + mConnectProtocolType.toString() + "\n";
      description += "mIKEIdentity is" + mIKEIdentity + "\n";

      return description;
   }

   public synchronized FipsMode GetFipsMode() {
      return mFipsMode;
   }

   public synchronized String GetHost() {
      return mHost;
   }

   /**
    * Packs the fields into a HostEntry: mName into hostName, mHost into address, the hash as a hex
    * string into backupHost, the common name into fingerprint, the IPsec auth mode into proxy, the
    * protocol into certificate and the IKE identity into label. SetHostEntry reads these same
    * fields back.
    */
   public synchronized HostEntry GetHostEntry() {
      HostEntry entry = new HostEntry();
      entry.hostName = mName;
      entry.address = mHost;
      entry.authMethod = mCertAuthMode;

      String backupHost = ByteUtils.bytesToHexString(mCertHash);
      entry.backupHost = backupHost;
      entry.fingerprint = mCertCommonName;
      entry.proxy = mIPsecAuthMode;
      entry.certificate = mConnectProtocolType;
      entry.label = mIKEIdentity;
      // isEnabled is true only for Profile_Imported connections.
      entry.isEnabled = ConnectionType.Profile_Imported == mType;
      return entry;
   }

   public synchronized String GetIKEIdentity() {
      return mIKEIdentity;
   }

   public synchronized UserAuthType GetIPsecAuthMode() {
      return mIPsecAuthMode;
   }

   synchronized String GetId() {
      return mId;
   }

   public synchronized boolean GetIsIPsecUsed() {
      return ((VpnType.Ipsec == mConnectProtocolType) ? true : false);
   }

   public synchronized String GetName() {
      return mName;
   }

   public synchronized String GetProfileName() {
      return mProfileName;
   }

   public synchronized ConnectionType GetType() {
      return mType;
   }

   /**
    * True for either Knox connection type, the same test IsMDMImported makes; IsMDMControlled
    * accepts only the app-tunnel type.
    */
   public synchronized boolean IsKnox() {
      return mType == ConnectionType.Profile_Knox_AppTunnel
            || mType == ConnectionType.Profile_Knox_System;
   }

   public synchronized boolean IsMDMControlled() {
      return mType == ConnectionType.Profile_Knox_AppTunnel;
   }

   public synchronized boolean IsMDMImported() {
      return mType == ConnectionType.Profile_Knox_AppTunnel
            ||
            mType == ConnectionType.Profile_Knox_System;
   }

   /**
    * Duplicate test used for profile import: name and host compare case-insensitively, type
    * exactly, and the profile name case-sensitively only when this connection is Profile_Imported.
    * For example "HQ"/"GW1" and "hq"/"gw1", both Manual, count as duplicates.
    */
   public boolean IsProfileImportDupeOf(VpnConnection conn) {
      String name1 = conn.GetName().toLowerCase();
      String name2 = mName.toLowerCase();
      if (!name1.equals(name2)) {
         return false;
      }
      String host1 = conn.GetHost().toLowerCase();
      String host2 = mHost.toLowerCase();
      if (!host1.equals(host2)) {
         return false;
      }
      if (conn.GetType() != mType) {
         return false;
      }
      if (ConnectionType.Profile_Imported == mType) {
         if (!conn.GetProfileName().equals(mProfileName)) {
            return false;
         }
      }
      return true;
   }


   public synchronized void SetCertAuthMode(CertAuthMode mode) {
      mCertAuthMode = mode;
   }

   public synchronized void SetCertCommonName(String name) {
      mCertCommonName = name;
   }

   public synchronized void SetCertHash(byte[] hash) {
      mCertHash = hash;
   }

   public synchronized void SetConnectProtocolType(VpnType protocol) {
      mConnectProtocolType = protocol;
   }

   public synchronized void SetFipsMode(FipsMode fipsMode) {
      mFipsMode = fipsMode;
   }

   public synchronized void SetHost(String host) {

      String prefixBuffer = new String("ipsec://");
      if (null != host) {
         if (host.startsWith(prefixBuffer)) {
            host = host.substring(prefixBuffer.length());
            SetConnectProtocolType(VpnType.Ipsec);
         }
      }
      mHost = host;
   }

   /**
    * Marks the connection Profile_Imported. The hash and common name are copied only for Manual
    * cert auth; otherwise earlier values stay.
    */
   public synchronized void SetHostEntry(HostEntry entry) {
      mName = entry.hostName;
      mHost = entry.address;
      mProfileName = entry.group;
      mCertAuthMode = entry.authMethod;

      mType = ConnectionType.Profile_Imported;
      mConnectProtocolType = entry.certificate;
      mIPsecAuthMode = entry.proxy;
      if (mIPsecAuthMode == null) {
         mIPsecAuthMode = UserAuthType.USER_AUTH_IKE_EAP_ANYCONNECT;
      }
      mIKEIdentity = entry.label;

      if (CertAuthMode.Manual == mCertAuthMode) {
         mCertHash = ByteUtils.hexStringToBytes(entry.backupHost);
         mCertCommonName = entry.fingerprint;
      }
      
      // An empty or null name falls back to the host; this runs before the path is appended, so
      // the name stays the bare host.
      if (mName == null || mName.equals(""))
         mName = mHost;

      // A non-empty entry.protocol is appended to the host as a path: address "gw1" with "grp" or
      // "/grp" both become "gw1/grp".
      if (entry.address != null
            && (entry.protocol != null && entry.protocol.length() > 0)) {
         if (entry.protocol.startsWith("/"))
            mHost = mHost + entry.protocol;
         else
            mHost = mHost + "/" + entry.protocol;
      }
   }

   public synchronized void SetIKEIdentity(String ikeIdentity) {
      mIKEIdentity = ikeIdentity;
   }

   public synchronized void SetIPsecAuthMode(UserAuthType authMode) {
      mIPsecAuthMode = authMode;
   }

   /**
    * Maps URI auth names case-insensitively, e.g. "eap-md5" gives USER_AUTH_IKE_EAP_MD5; any
    * unrecognised name falls back to EAP-AnyConnect and logs a warning.
    */
   public synchronized void SetIPsecAuthModeViaURI(String authMode) {
      if (authMode.equalsIgnoreCase("EAP-AnyConnect")) {
         mIPsecAuthMode = UserAuthType.USER_AUTH_IKE_EAP_ANYCONNECT;
      }
      else if (authMode.equalsIgnoreCase("EAP-GTC")) {
         mIPsecAuthMode = UserAuthType.USER_AUTH_IKE_EAP_GTC;
      }
      else if (authMode.equalsIgnoreCase("EAP-MD5")) {
         mIPsecAuthMode = UserAuthType.USER_AUTH_IKE_EAP_MD5;
      }
      else if (authMode.equalsIgnoreCase("EAP-MSCHAPv2")) {
         mIPsecAuthMode = UserAuthType.USER_AUTH_IKE_EAP_MSCHAPv2;
      }
      else if (authMode.equalsIgnoreCase("IKE-RSA")) {
         mIPsecAuthMode = UserAuthType.USER_AUTH_IKE_RSA;
      }
      else {
         mIPsecAuthMode = UserAuthType.USER_AUTH_IKE_EAP_ANYCONNECT;
         AppLog.logDebugMessage(AppLog.Severity.DBG_WARN, ENTITY_NAME, "set IPsec Authentication Mode as default: EAP-AnyConnect");
      }
   }

   synchronized void SetId(String id) {
      mId = id;
   }

   /**
    * false always selects Ssl, whatever the protocol was before.
    */
   public synchronized void SetIsIPsecUsed(boolean mode) {
      if (mode) {
         mConnectProtocolType = VpnType.Ipsec;
      }
      else {
         mConnectProtocolType = VpnType.Ssl;
      }
   }

   /**
    * Sets all three manual certificate fields together so the mode never says Manual while an
    * older hash or name is kept.
    */
   public synchronized void SetManualCertAuthMode(String commonName, byte[] hash) {
      mCertAuthMode = CertAuthMode.Manual;
      mCertCommonName = commonName;
      mCertHash = hash;
   }

   public synchronized void SetName(String name) {
      mName = name;
   }

   public synchronized void SetProfileName(String profileName) {
      mProfileName = profileName;
   }

   public synchronized void SetType(ConnectionType type) {
      mType = type;
   }

   // ///////////////////////////////////////////////////////////////////////
   // Methods to support Parcelable Interface
   // ///////////////////////////////////////////////////////////////////////

   @Override
   public synchronized int describeContents() {

      // 0 means the parcel carries no file descriptors.
      return 0;
   }

   /**
    * Matching IDs, compared case-insensitively, return true at once, whatever the other fields
    * hold. Otherwise name and host compare case-insensitively, and the enums by identity. The IKE
    * identity compares through TextUtils.equals, which treats two nulls as equal. The hash counts
    * only for Manual cert auth and the profile name only for Profile_Imported. The common name and
    * FIPS mode are not compared.
    */
   public boolean equalsIgnoreIDInequality(Object obj) {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (obj.getClass() != getClass())
         return false;

      // object must be VpnConnection at this point
      VpnConnection test = (VpnConnection) obj;

      if ((null != (String) test.GetId())
            && test.GetId().toLowerCase().equals(mId.toLowerCase())) {
         return true;
      }

      if (!test.GetName().toLowerCase().equals(mName.toLowerCase()))
         return false;

      if (!test.GetHost().toLowerCase().equals(mHost.toLowerCase()))
         return false;

      if (test.GetCertAuthMode() != mCertAuthMode)
         return false;

      if (test.GetType() != mType)
         return false;

      if (test.GetConnectProtocol() != mConnectProtocolType)
         return false;

      if (test.GetIPsecAuthMode() != mIPsecAuthMode)
         return false;

      if (!TextUtils.equals(test.GetIKEIdentity(), mIKEIdentity))
         return false;

      if (CertAuthMode.Manual == mCertAuthMode) {
         if (!Arrays.equals(mCertHash, test.GetCertHash()))
            return false;
      }

      if (ConnectionType.Profile_Imported == mType) {
         if (!test.GetProfileName().equals(mProfileName))
            return false;
      }

      return true;
   }

   public String getKnoxProfileName() {
      // Removes every " (knox)" occurrence, e.g. "Corp (knox)" becomes "Corp".
      return mName.replace(" (knox)", "");
   }

   @Override
   public synchronized void writeToParcel(Parcel out, int flags) {
      out.writeString(mId);
      out.writeInt(mType.ordinal());
      out.writeString(mName);
      out.writeString(mHost);
      out.writeInt(mCertAuthMode.ordinal());
      out.writeString(mCertCommonName);
      out.writeString(mProfileName);
      out.writeInt(mIPsecAuthMode.ordinal());
      out.writeString(mIKEIdentity);
      out.writeInt(mConnectProtocolType.ordinal());

      // A null or zero-length hash both write 0, so either reads back as null.
      if (null == mCertHash) {
         out.writeInt(0);
      }
      else {
         out.writeInt(mCertHash.length);
         out.writeByteArray(mCertHash);
      }
   }

   /**
    * Required by Parcelable; each parcel is decoded through the private Parcel constructor.
    */
   public static final Parcelable.Creator<VpnConnection> CREATOR = new Parcelable.Creator<VpnConnection>() {
      public VpnConnection createFromParcel(Parcel in) {
         return new VpnConnection(in);
      }

      public VpnConnection[] newArray(int size) {
         return new VpnConnection[size];
      }

   };

   /**
    * initDefaults is not called here, because the parcel supplies every enum field except FIPS
    * mode, which keeps its field initializer.
    */
   private VpnConnection(Parcel in) {
      readFromParcel(in);
   }

   public VpnConnection() {
      initDefaults();
   }

   /**
    * The hash array is cloned so the copy and the source never share a mutable array; the strings
    * and enums are immutable and can be shared.
    */
   public VpnConnection(VpnConnection from) {

      mName = from.mName;
      mHost = from.mHost;
      mProfileName = from.mProfileName;
      mCertAuthMode = from.mCertAuthMode;
      mType = from.mType;
      mCertCommonName = from.mCertCommonName;
      mIPsecAuthMode = from.mIPsecAuthMode;
      mIKEIdentity = from.mIKEIdentity;
      mConnectProtocolType = from.mConnectProtocolType;

      if (null != from.mCertHash)
         mCertHash = from.mCertHash.clone();
      mId = from.mId;

      initDefaults();
   }

   /**
    * The explicit protocol and cert mode make initDefaults matter only when the given type is
    * null, which becomes Manual.
    */
   public VpnConnection(ConnectionType type) {
      mType = type;
      mConnectProtocolType = VpnType.Ssl;
      mCertAuthMode = CertAuthMode.Automatic;

      initDefaults();
   }

   /**
    * initDefaults afterwards fills a null authMethod or certificate taken from the entry.
    */
   public VpnConnection(HostEntry entry) {
      SetHostEntry(entry);

      initDefaults();
   }

}
