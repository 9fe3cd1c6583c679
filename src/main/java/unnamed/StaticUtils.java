/*
 * Empty final class whose only constructor ignores its marker argument.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StaticUtils {
    public StaticUtils(DefaultConstructorMarker marker) {
    }
}
