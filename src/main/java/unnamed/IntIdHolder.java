/*
 * Abstract holder of one immutable int code; the public constructor ignores its marker argument
 * and delegates to the private one.
 */
package unnamed;

public abstract class IntIdHolder<T> {
    private final int code;

    public IntIdHolder(int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(i);
    }

    public final int getCode() {
        return this.code;
    }

    private IntIdHolder(int i) {
        this.code = i;
    }
}
