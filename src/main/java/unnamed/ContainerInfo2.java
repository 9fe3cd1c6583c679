/*
 * A DeviceData variant whose type string and two public labels are built once from code-point
 * arrays when the class loads, and whose file name is a fixed literal.
 */
package unnamed;

public class ContainerInfo2 extends DeviceData {
    private static final String typeName = ObjectUtils2.decode(new Integer[]{68, 101, 118, 105, 99, 101, 67, 111, 110, 116, 97, 105, 110, 101, 114, 73, 110, 102, 111});
    public static final String containerPrefix = ObjectUtils2.decode(new Integer[]{112, 105, 110, 69, 110, 97, 98, 108, 101, 100});
    public static final String containerLabel = ObjectUtils2.decode(new Integer[]{100, 101, 118, 105, 99, 101, 68, 97, 116, 97});

    @Override
    public String getType() {
        return typeName;
    }

    @Override
    protected String getFileName() {
        return "ContainerInfo: ";
    }
}
