/*
 * Describes an invocable member's signature and modifiers. call takes arguments in order, and
 * callBy takes them keyed in a map.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface CallableFunction<R> extends AnnotatedCallable {

    TypeInfo getReturnType();

    boolean isSuspend();

    List<Object> getParameters();

    R call(Object... args);

    R callBy(Map<Object, ?> args);

    List<Object> getTypeParameters();

    AccessLevel getVisibility();

    boolean isFinal();

    boolean isOpen();

    boolean isAbstract();
}
