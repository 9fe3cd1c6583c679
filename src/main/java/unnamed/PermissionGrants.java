/*
 * Holds a string list and three strings, named for a serializer through SerializedField, and
 * exposes them through the ConnectionInfo getters. getProfileId returns policy, getAddress returns
 * permission, getDomains returns excludePermission and getCertificate returns appId. Instances
 * cross Android Parcels: writeToParcel writes the list and then appId, permission and policy, and
 * the Parcel constructor reads them back in that order. equals and hashCode both use all four
 * fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class PermissionGrants implements Parcelable, ConnectionInfo {

	@SerializedField("excludePermission")
	private List<String> excludePermission;

	@SerializedField("appId")
	private String appId;

	@SerializedField("permission")
	private String permission;

	@SerializedField("policy")
	private String policy;


	@Override
	public String getProfileId() {
		return policy;
	}

	@Override
	public String getAddress() {
		return permission;
	}

	@Override
	public List<String> getDomains() {
		return excludePermission;
	}

	@Override
	public String getCertificate() {
		return appId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PermissionGrants permissionGrants = (PermissionGrants) o;
		return Objects.equals(excludePermission, permissionGrants.excludePermission) && Objects.equals(appId, permissionGrants.appId) && Objects.equals(permission, permissionGrants.permission) && Objects.equals(policy, permissionGrants.policy);
	}

	@Override
	public int hashCode() {
		return Objects.hash(excludePermission, appId, permission, policy);
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("AMAPIPermissionGrants{");
		sb.append("excludePermission=").append(excludePermission);
		sb.append(", appId='").append(appId).append('\'');
		sb.append(", permission='").append(permission).append('\'');
		sb.append(", policy='").append(policy).append('\'');
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Leaves every field null.
	 */
	public PermissionGrants() {
	}

	/**
	 * Constructor for reading object from Parcel.
	 */
	protected PermissionGrants(Parcel in) {
		// Reads must follow the exact order of writeToParcel; reordering either side would assign
		// values to the wrong fields.
		excludePermission = in.createStringArrayList();
		appId = (String) in.readValue(String.class.getClassLoader());
		permission = (String) in.readValue(String.class.getClassLoader());
		policy = (String) in.readValue(String.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(excludePermission);
		// writeValue tags each value with its type, so readValue with the String class loader
		// returns the same string, or null for a null field.
		dest.writeValue(appId);
		dest.writeValue(permission);
		dest.writeValue(policy);
	}

	/**
	 * Android rebuilds instances through this CREATOR, which hands each Parcel to the protected
	 * constructor.
	 */
	public static final Creator<PermissionGrants> CREATOR = new Creator<PermissionGrants>() {
		@Override
		public PermissionGrants createFromParcel(Parcel in) {
			return new PermissionGrants(in);
		}

		@Override
		public PermissionGrants[] newArray(int size) {
			return new PermissionGrants[size];
		}
	};
}
