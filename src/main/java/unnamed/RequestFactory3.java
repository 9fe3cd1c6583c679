/*
 * Creates Request objects by passing all eight arguments to the Request constructor in the same
 * order, adding no logic of its own.
 */
package unnamed;

import java.util.Map;

class RequestFactory3 {
    RequestFactory3() {
    }

    Request newRequest(Object any, DigestUpdatable updatable, int i, int j, Map<Class<?>, Transformation<?>> map, Class<?> cls, Class<?> otherCls, Options options) {
        return new Request(any, updatable, i, j, map, cls, otherCls, options);
    }
}
