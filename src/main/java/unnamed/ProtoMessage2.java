/*
 * Lite generated message holding one list field. It is parsed from bytes against a shared default
 * instance, which the static block registers when the class loads.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage2 extends GeneratedMessageLite implements ug8 {

    static final ProtoMessage2 DEFAULT_INSTANCE;
    /**
     * getItems returns this same object, not a copy, so callers see the stored list directly.
     */
    private ze8 items = GeneratedMessageLite.e();

    static {
        ProtoMessage2 defaultInstance = new ProtoMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage2.class, defaultInstance);
    }

    private ProtoMessage2() {
    }

    public static ProtoMessage2 parseFrom(byte[] bArr) {
        return (ProtoMessage2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public List getItems() {
        return this.items;
    }

    // Answers the runtime's numbered requests: initialized flag, message info, new instance, builder, default instance.
    @Override
    protected final Object m(int method, Object object, Object object2) {
        Object[] objArr;
        // The request number is shifted down by one, so method 1 reaches case 0 and yields byte 1,
        // and any unmatched number gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                objArr = new Object[]{""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                // A fresh instance here, unlike case 5, which hands back the shared default.
                return new ProtoMessage2();
            case 4:
                return new ProtoMessage2Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
