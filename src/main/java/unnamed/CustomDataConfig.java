package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * CustomDataConfig holds device custom data fields
 */
public class CustomDataConfig {


	/**
	 * Each field is bound to the key named in its SerializedName annotation. authType has no getter
	 * here.
	 */
	@SerializedName("deviceCustomData")
	private String				deviceCustomData;

	@SerializedName("mdmProfileCustomData")
	private String				mdmProfileCustomData;

	@SerializedName("authType")
	private String				authType;
	

	/**
	 * Get device custom data field value
     */
	public String getDeviceCustomData() {
		return deviceCustomData;
	}

	/**
	 * Get MDM profile custom data field value
     */
	public String getMdmProfileCustomData() {
		return mdmProfileCustomData;
	}
}
