/*
 * Holds a device-security policy block that Gson fills from JSON by the SerializedName keys, and
 * carries it between Android components as a Parcelable. The two Boolean flags stay boxed, so an
 * absent key is null rather than false, and their getters turn null into defaults. writeToParcel
 * and the Parcel constructor must handle the six fields in the same order, because values are read
 * back by position, not by name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public class DeviceSecurityTab implements Parcelable {
  /**
   * Boxed so that a missing key leaves null, which getUseGoogleAttestation then reads as true.
   */
  @SerializedName("useGoogleAttestation")
  private Boolean useGoogleAttestation;

  @SerializedName("accountModification")
  private String accountModification;

  @SerializedName("googleAttestationFrequency")
  private String googleAttestationFrequency;

  @SerializedName("accountTypesWithManagementDisabled")
  private String[] accountTypesWithManagementDisabled;

  /**
   * Gson matches this JSON key, not the field name, so the field can be renamed freely but the key
   * must stay as it is.
   */
  @SerializedName("accountWhitelistDomains")
  private String[] accountModificationWhitelistDomains;

  /**
   * Null when the key is absent; getRestrictJailBrokenDevice treats that as false.
   */
  @SerializedName("restrictJailBrokenDevice")
  private Boolean restrictJailBrokenDevice;

  /**
   * Lets Gson create the object before it sets fields from the JSON.
   */
  public DeviceSecurityTab() {
  }

  /**
   * Whether Google Attestation is used; true when not set.
   */
  public boolean getUseGoogleAttestation() {
    // The null check runs before unboxing, so an unset flag cannot throw NullPointerException.
    return useGoogleAttestation != null ? useGoogleAttestation : true;
  }

  /**
   * Rule for account modification.
   */
  public String getAccountModification() {
    return accountModification;
  }

  /**
   * Domains allowed for account edits.
   */
  public String[] getAccountModificationWhitelistDomains() {
    // Returns the stored array itself, so a caller that edits its elements changes this object.
    return accountModificationWhitelistDomains;
  }

  /**
   * How often the device performs Attestation.
   */
  public String getGoogleAttestationFrequency() {
    return googleAttestationFrequency;
  }

  /**
   * Whether jail broken devices are restricted; false when not set.
   */
  public boolean getRestrictJailBrokenDevice() {
    return restrictJailBrokenDevice != null ? restrictJailBrokenDevice : false;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type, which lets null Booleans and null arrays
    // round-trip. Keep this order in step with the Parcel constructor.
    dest.writeValue(restrictJailBrokenDevice);
    dest.writeValue(useGoogleAttestation);
    dest.writeValue(accountModification);
    dest.writeValue(accountTypesWithManagementDisabled);
    dest.writeValue(accountModificationWhitelistDomains);
    dest.writeValue(googleAttestationFrequency);
  }

  /**
   * Reads in exactly the order writeToParcel wrote, because a shifted order would cast a value to
   * the wrong type and throw ClassCastException.
   */
  public DeviceSecurityTab(Parcel in) {
    restrictJailBrokenDevice = (Boolean) in.readValue(Boolean.class.getClassLoader());
    useGoogleAttestation = (Boolean) in.readValue(Boolean.class.getClassLoader());
    accountModification = (String) in.readValue(Boolean.class.getClassLoader());
    accountTypesWithManagementDisabled = (String[]) in.readValue(String[].class.getClassLoader());
    accountModificationWhitelistDomains =
        (String[]) in.readValue(String[].class.getClassLoader());
    googleAttestationFrequency = (String) in.readValue(String.class.getClassLoader());
  }

  /**
   * The Parcelable contract requires this static CREATOR, which is used to rebuild instances from
   * a Parcel.
   */
  public static final Parcelable.Creator<DeviceSecurityTab> CREATOR =
      new Parcelable.Creator<DeviceSecurityTab>() {
        @Override
        public DeviceSecurityTab createFromParcel(Parcel source) {
          return new DeviceSecurityTab(source);
        }

        @Override
        public DeviceSecurityTab[] newArray(int size) {
          return new DeviceSecurityTab[size];
        }
      };

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    // getClass rather than instanceof, so an instance never equals an instance of a subclass.
    if (o == null || getClass() != o.getClass()) return false;

    DeviceSecurityTab that = (DeviceSecurityTab) o;

    if (!Objects.equals(restrictJailBrokenDevice, that.restrictJailBrokenDevice)) {
      return false;
    }
    if (!Objects.equals(useGoogleAttestation, that.useGoogleAttestation)) {
      return false;
    }
    if (!Objects.equals(accountModification, that.accountModification)) {
      return false;
    }
    // Arrays.equals compares the arrays element by element, whereas Objects.equals on arrays would
    // compare identity only.
    if (!Arrays.equals(
        accountTypesWithManagementDisabled, that.accountTypesWithManagementDisabled)) {
      return false;
    }
    return Arrays.equals(
        accountModificationWhitelistDomains, that.accountModificationWhitelistDomains);
  }

  @Override
  public int hashCode() {
    // Objects.hash covers the scalar fields, then each array is folded in with the usual 31
    // multiplier using its element-based hash. This matches the element-wise comparison in equals.
    int result =
        Objects.hash(restrictJailBrokenDevice, useGoogleAttestation, accountModification);
    result = 31 * result + Arrays.hashCode(accountTypesWithManagementDisabled);
    result = 31 * result + Arrays.hashCode(accountModificationWhitelistDomains);
    return result;
  }

  @Override
  public String toString() {
    final StringBuffer sb = new StringBuffer("AMAPIDeviceSecurityTab{");
    sb.append("restrictJailBrokenDevice=").append(restrictJailBrokenDevice);
    sb.append(", useGoogleAttestation=").append(useGoogleAttestation);
    sb.append(", accountModification='").append(accountModification).append('\'');
    // Arrays are printed through Arrays.asList so that their elements appear instead of an
    // identity hash, and a null array prints as null.
    sb.append(", accountTypesWithManagementDisabled=")
        .append(accountTypesWithManagementDisabled == null
            ? "null"
            : Arrays.asList(accountTypesWithManagementDisabled).toString());
    sb.append(", accountModificationWhitelistDomains=")
        .append(accountModificationWhitelistDomains == null
            ? "null"
            : Arrays.asList(accountModificationWhitelistDomains).toString());
    sb.append('}');
    return sb.toString();
  }
}
