/*
 * Abstract request exception that forwards reason and cause and ignores its Kotlin
 * DefaultConstructorMarker argument.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ServiceException extends RequestException {
    public ServiceException(String reason, Throwable cause, DefaultConstructorMarker marker) {
        super(reason, cause);
    }
}
