package unnamed;

/**
 * CustomDataConfig holds device custom data fields
 */
public class CustomDataConfig {


	/**
	 * Each field is bound to the key named in its FieldKey annotation. authType has no getter
	 * here.
	 */
	@FieldKey("deviceCustomData")
	private String				deviceCustomData;

	@FieldKey("mdmProfileCustomData")
	private String				mdmProfileCustomData;

	@FieldKey("authType")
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
