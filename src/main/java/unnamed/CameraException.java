/*
 * Abstract camera error that ignores the Kotlin marker and forwards only message and cause.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CameraException extends RequestException
{
    public CameraException(String message, Throwable throwable, DefaultConstructorMarker marker) {
        super(message, throwable);
    }
}
