/*
 * Reads the default flow concurrency once at class load from a system property, defaulting to 16
 * and bounded by 1 and Integer.MAX_VALUE.
 */
package app.flow;

import kotlinx.coroutines.internal.SystemPropsKt;

public abstract class FlowConstants {
    public static final int DEFAULT_CONCURRENCY;
    static {
        DEFAULT_CONCURRENCY = SystemPropsKt.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
