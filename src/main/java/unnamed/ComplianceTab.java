/*
 * Holds four compliance settings that Gson reads from JSON, and travels between Android components
 * as a Parcelable. Fields stay boxed so that a missing JSON key stays null. The int and boolean
 * getters turn null into 0 and false, while equals, hashCode and the parcel round trip keep the
 * null. writeToParcel and the Parcel constructor must visit the fields in the same order, and
 * CREATOR connects that constructor to Parcel.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ComplianceTab implements Parcelable {
    @SerializedName("actionDeviceOOC")
    private String actionDeviceOOC;
    @SerializedName("userPromptResponseLimitOOC")
    private Integer userPromptResponseLimitOOC;
    @SerializedName("locationPermissionOOC")
    private Boolean locationPermissionOOC;
    @SerializedName("enforceUnlockDevicePasscode")
    private String enforceUnlockDevicePasscode;

    public ComplianceTab() {

    }

    public String getActionDeviceOOC() {
        return actionDeviceOOC;
    }

    public String getEnforceUnlockDevicePasscode() {
        return enforceUnlockDevicePasscode;
    }

    /**
     * A missing value reads as false, the same as an explicit false.
     */
    public boolean isLocationPermissionOOC() {
        if (locationPermissionOOC != null) {
            return locationPermissionOOC.booleanValue();
        }
        return false;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ComplianceTab complianceTab1 = (ComplianceTab) o;
        // Compares the boxed values, so a null limit and a limit of 0 are unequal even though
        // getUserPromptResponseLimitOOC returns 0 for both.
        return Objects.equals(actionDeviceOOC, complianceTab1.actionDeviceOOC)
                && Objects.equals(userPromptResponseLimitOOC, complianceTab1.userPromptResponseLimitOOC)
                && Objects.equals(locationPermissionOOC, complianceTab1.locationPermissionOOC)
                && Objects.equals(enforceUnlockDevicePasscode, complianceTab1.enforceUnlockDevicePasscode);
    }

    public int getUserPromptResponseLimitOOC() {
        if (userPromptResponseLimitOOC != null) {
            return userPromptResponseLimitOOC.intValue();
        }
        return 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(actionDeviceOOC, userPromptResponseLimitOOC, locationPermissionOOC,
                enforceUnlockDevicePasscode);
    }

    @Override
    public String toString() {
        // The passcode itself is never printed. Any non-null value, even an empty one, shows as
        // six asterisks.
        return new StringBuffer("AMAPIComplianceTab{").append("actionDeviceOOC='").append(actionDeviceOOC)
                .append('\'').append(", userPromptResponseLimitOOC=").append(userPromptResponseLimitOOC)
                .append(", locationPermissionOOC=").append(locationPermissionOOC)
                .append(", enforceUnlockDevicePasscode='").append(enforceUnlockDevicePasscode != null ? "******" : "null")
                .append('\'').append('}').toString();
    }

    public static final Creator<ComplianceTab> CREATOR = new Creator<ComplianceTab>() {
        @Override
        public ComplianceTab createFromParcel(Parcel parcel) {
            return new ComplianceTab(parcel);
        }

        @Override
        public ComplianceTab[] newArray(int size) {
            return new ComplianceTab[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue records a type tag with each value, which lets null survive the round trip.
        // The Parcel constructor must read in exactly this order.
        parcel.writeValue(actionDeviceOOC);
        parcel.writeValue(userPromptResponseLimitOOC);
        parcel.writeValue(locationPermissionOOC);
        parcel.writeValue(enforceUnlockDevicePasscode);
    }
    /**
     * Reads back in write order. Swapping two reads would, for example, put the Integer where a
     * String is expected and fail the cast.
     */
    public ComplianceTab(Parcel in) {
        actionDeviceOOC = (String) in.readValue(String.class.getClassLoader());
        userPromptResponseLimitOOC = (Integer) in.readValue(Integer.class.getClassLoader());
        locationPermissionOOC = (Boolean) in.readValue(Boolean.class.getClassLoader());
        enforceUnlockDevicePasscode = (String) in.readValue(String.class.getClassLoader());
    }
}
