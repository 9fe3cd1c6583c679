/*
 * Abstract result that exposes a value, error info, priority and error code; both factories build
 * an EventRecord with DEFAULT priority and null as its first argument.
 */
package unnamed;

public abstract class ResultValue<T> {

    public abstract T getValue();
    public abstract ErrorInfo2 getInfo();
    public abstract Priority3 getPolicy();
    public abstract Integer getErrorCode();

    public static <T> ResultValue<T> of(T value) {
        return new EventRecord<>(null, value, Priority3.DEFAULT, null);
    }

    public static <T> ResultValue<T> ofWithError(T value, ErrorInfo2 errorInfo) {
        return new EventRecord<>(null, value, Priority3.DEFAULT, errorInfo);
    }
}
