/*
 * Coroutine context key that stores the root of its base key chain together with a factory
 * function.
 */
package coroutines.context;

import app.login.CursorMapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextKey implements kotlin.coroutines.CoroutineContext.Key {

    public final kotlin.coroutines.CoroutineContext.Key topKey;

    public final Function1 factory;

    public AbstractContextKey(kotlin.coroutines.CoroutineContext.Key baseKey, CursorMapper keyFactory) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.factory = keyFactory;
        // When the base key is itself an AbstractContextKey its root is copied, so keys built on
        // other keys all share one topKey.
        this.topKey = baseKey instanceof AbstractContextKey ? ((AbstractContextKey)baseKey).topKey : baseKey;
    }
}
