/*
 * Describes a static network-information upload record. It holds fifteen string constants that
 * StringDecoder builds once from integer code arrays, an upload type taken from
 * UploadDataType.ANDROID_NETWORK_INFO_BASE_DATA, and a fixed label from getFileName. All values
 * are fixed per class, so every instance reports the same type and label.
 */
package unnamed;

public class StaticNetworkInfo extends DeviceData {
	
    // Constants decoded from integer codes at class load
	public static final String VALUE_1 = StringDecoder.decode(new Integer[]{104, 111, 109, 101, 67, 97, 114, 114, 105, 101, 114});
	/**
	 * Each array is decoded once, in declaration order, during static initialization; an exception
	 * thrown inside StringDecoder would surface as ExceptionInInitializerError when the class
	 * first loads.
	 */
	public static final String VALUE_2 = StringDecoder.decode(new Integer[]{112, 104, 111, 110, 101, 78, 117, 109, 98, 101, 114});
	public static final String VALUE_3 = StringDecoder.decode(new Integer[]{104, 111, 109, 101, 67, 97, 114, 114, 105, 101, 114, 77, 67, 67});
	public static final String VALUE_4 = StringDecoder.decode(new Integer[]{115, 105, 109, 77, 78, 67});
	public static final String VALUE_5 = StringDecoder.decode(new Integer[]{105, 109, 115, 105});
	public static final String VALUE_6 = StringDecoder.decode(new Integer[]{105, 99, 99, 105, 100});
	public static final String VALUE_7 = StringDecoder.decode(new Integer[]{98, 108, 117, 101, 116, 111, 111, 116, 104, 77, 97, 99, 65, 100, 100, 114, 101, 115, 115});
	public static final String VALUE_8 = StringDecoder.decode(new Integer[]{119, 105, 102, 105, 77, 97, 99, 65, 100, 100, 114, 101, 115, 115});
	public static final String VALUE_9 = StringDecoder.decode(new Integer[]{115, 97, 109, 115, 117, 110, 103, 67, 97, 114, 114, 105, 101, 114, 67, 111, 100, 101});
	public static final String VALUE_10= StringDecoder.decode(new Integer[]{115, 101, 99, 111, 110, 100, 97, 114, 121, 83, 105, 109, 68, 101, 116, 97, 105, 108, 115});
	public static final String VALUE_11 = StringDecoder.decode(new Integer[]{115, 101, 99, 111, 110, 100, 97, 114, 121, 83, 105, 109});
	public static final String VALUE_12 = StringDecoder.decode(new Integer[]{99, 111, 117, 110, 116, 114, 121, 73, 115, 111});
	public static final String VALUE_13 = StringDecoder.decode(new Integer[]{99, 97, 114, 114, 105, 101, 114});
	public static final String VALUE_14 = StringDecoder.decode(new Integer[]{109, 99, 99});
	public static final String VALUE_15 = StringDecoder.decode(new Integer[]{109, 110, 99});
	
	@Override
	public String getType() {
        // The type comes from the shared enum value rather than a literal here, so this record is
        // tagged with the network-info base type used elsewhere.
        return UploadDataType.ANDROID_NETWORK_INFO_BASE_DATA.getValue();
    }

	@Override 
	protected String getFileName() {
		// Returns a constant label, so every instance reports the same name whatever data it
		// holds.
		return "Static network : ";
	}
}
