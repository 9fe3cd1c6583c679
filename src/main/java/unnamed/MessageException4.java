/*
 * Camera exception with a message and cause; the message is null-checked after super runs.
 */
package unnamed;

public final class MessageException4 extends CameraException {
    public MessageException4(String str, Throwable th) {
        super(str, th, null);
        Preconditions.checkNotNullParameter(str, "message");
    }
}
