/*
 * Builds a text form of one object by handing all formatting to an ObjectStyle. The constructor
 * writes the start, append2 adds one field per call, and toString writes either the style's null
 * text or its end and then returns the buffer. Because the buffer is never reset, each further
 * toString call appends the null text or the end once more.
 */
package unnamed;

public class ObjectToStringBuilder {
    private static volatile ObjectStyle defaultStyle = ObjectStyle.DEFAULT;
    private final Object object;
    private final StringBuffer buffer;
    private final ObjectStyle style;

    /**
     * A null style falls back to the shared default, and a null buffer is replaced by a new one
     * with capacity 512.
     */
    public ObjectToStringBuilder(Object object, ObjectStyle style, StringBuffer buffer) {
        if (style == null) {
            style = getDefaultStyle();
        }

        if (buffer == null) {
            buffer = new StringBuffer(512);
        }

        this.buffer = buffer;
        this.style = style;
        this.object = object;
        style.appendStart(buffer, object);
    }

    public static ObjectStyle getDefaultStyle() {
        return defaultStyle;
    }

    public static String safeToString(Object object) {
        return ObjectFormatter.format(object);
    }

    public ObjectToStringBuilder append2(String fieldName, Object value, boolean fullDetail) {
        this.style.append(this.buffer, fieldName, value, fullDetail);
        return this;
    }

    public Object getObject() {
        return this.object;
    }

    public StringBuffer getBuffer() {
        return this.buffer;
    }

    public ObjectStyle getStyle() {
        return this.style;
    }

    @Override
    public String toString() {
        if (this.getObject() == null) {
            this.getBuffer().append(this.getStyle().getNullText());
        } else {
            this.style.appendEnd(this.getBuffer(), this.getObject());
        }

        return this.getBuffer().toString();
    }
}
