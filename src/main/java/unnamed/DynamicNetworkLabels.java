/*
 * Supplies a fixed set of public string labels and identifies itself to the DeviceData base class
 * through a display file name and the upload type ANDROID_NETWORK_INFO_DYNAMIC_DATA. Each label is
 * built once, when the class is initialised, by passing an array of Integer codes to
 * StringUtils.decode, so none of the label text is written as a literal here.
 */
package unnamed;

public class DynamicNetworkLabels extends DeviceData {


    /**
     * The labels are computed in declaration order during class initialisation, so an exception
     * from decode would surface as an initialisation error for the whole class rather than for one
     * label.
     */
    public static final String LABEL_D = StringUtils.decode(new Integer[]{99, 117, 114, 114, 101, 110, 116, 67, 97, 114, 114, 105, 101, 114});
    public static final String LABEL_E = StringUtils.decode(new Integer[]{114, 111, 97, 109, 105, 110, 103});
    public static final String LABEL_F = StringUtils.decode(new Integer[]{105, 110, 116, 101, 114, 110, 97, 116, 105, 111, 110, 97, 108, 68, 97, 116, 97, 82, 111, 97, 109, 105, 110, 103});
    public static final String LABEL_G = StringUtils.decode(new Integer[]{99, 117, 114, 114, 101, 110, 116, 78, 101, 116, 119, 111, 114, 107, 84, 121, 112, 101});
    public static final String LABEL_H = StringUtils.decode(new Integer[]{99, 117, 114, 114, 101, 110, 116, 67, 97, 114, 114, 105, 101, 114, 77, 67, 67});
    public static final String LABEL_I = StringUtils.decode(new Integer[]{99, 117, 114, 114, 101, 110, 116, 67, 97, 114, 114, 105, 101, 114, 77, 78, 67});
    public static final String LABEL_J = StringUtils.decode(new Integer[]{97, 105, 114, 112, 108, 97, 110, 101, 77, 111, 100, 101});
    public static final String LABEL_K = StringUtils.decode(new Integer[]{119, 105, 102, 105, 69, 110, 97, 98, 108, 101, 100});
    public static final String LABEL_L = StringUtils.decode(new Integer[]{97, 110, 100, 114, 111, 105, 100, 87, 105, 102, 105, 72, 111, 115, 116, 110, 97, 109, 101});
    public static final String LABEL_M = StringUtils.decode(new Integer[]{111, 112, 101, 110, 78, 101, 116, 119, 111, 114, 107, 78, 111, 116, 105, 102, 105, 99, 97, 116, 105, 111, 110});
    public static final String LABEL_N = StringUtils.decode(new Integer[]{110, 102, 99, 69, 110, 97, 98, 108, 101, 100});
    public static final String LABEL_O = StringUtils.decode(new Integer[]{117, 115, 101, 80, 97, 99, 107, 101, 116, 68, 97, 116, 97});
    public static final String LABEL_P = StringUtils.decode(new Integer[]{100, 97, 116, 97, 82, 111, 97, 109, 105, 110, 103});
    public static final String LABEL_Q = StringUtils.decode(new Integer[]{117, 115, 101, 79, 110, 108, 121, 50, 71, 78, 101, 116, 119, 111, 114, 107, 115});
    public static final String LABEL_R = StringUtils.decode(new Integer[]{108, 97, 116, 101, 115, 116, 73, 80, 65, 100, 100, 114, 101, 115, 115});
    public static final String LABEL_S = StringUtils.decode(new Integer[]{108, 97, 115, 116, 67, 111, 110, 110, 101, 99, 116, 101, 100, 83, 83, 73, 68});
    public static final String LABEL_T = StringUtils.decode(new Integer[]{108, 97, 115, 116, 87, 105, 102, 105, 67, 111, 110, 110, 101, 99, 116, 101, 100, 84, 105, 109, 101});

    @Override
    protected String getFileName() {
        // Returned exactly as written, trailing space, colon and space included, for the base
        // class to use.
        return "Dynamic network : ";
    }

    @Override
    public String getType() {
        // The upload type comes from the enum's value rather than a local literal, so it stays in
        // step with UploadDataType.
        return UploadDataType.ANDROID_NETWORK_INFO_DYNAMIC_DATA.getValue();
    }
}
