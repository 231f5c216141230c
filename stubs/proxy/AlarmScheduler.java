// Stand-in for org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil (androidx.webkit boundary, invented name).
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Wraps a WebView provider's handler in a proxy of the given boundary interface.
 */
public final class AlarmScheduler {
    private AlarmScheduler() {
    }

    public static Object convert(Class<?> boundaryInterface, Object handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(boundaryInterface.getClassLoader(), new Class<?>[] {boundaryInterface}, (InvocationHandler) handler);
    }
}
