/*
 * Reads the kotlinx.coroutines.flow.defaultConcurrency system property once, at class load. It
 * defaults to 16 and is bounded to 1 through Integer.MAX_VALUE.
 */
package app.flow;

import kotlinx.coroutines.internal.SystemPropsKt;

public abstract class FlowConstants {
    public static final int defaultConcurrency;

    static {
        defaultConcurrency = SystemPropsKt.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
