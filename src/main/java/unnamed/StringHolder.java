package unnamed;

public class StringHolder {

    // Built from character codes at class load.
    public static final String value;

    static {
        // Converted once by CharCodeUtils at class load; the array is not kept.
        Integer[] codes = {114, 101, 115, 116, 114, 105, 99, 116, 74, 97, 105, 108,
                98, 114, 111, 107, 101, 110, 68, 101, 118, 105, 99, 101};
        value = CharCodeUtils.toText(codes);
    }

}
