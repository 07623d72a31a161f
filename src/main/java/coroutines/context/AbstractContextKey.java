package coroutines.context;

import app.login.CursorMapper;

import functions.KeyFactory;

public abstract class AbstractContextKey implements CoroutineKey {

    public final CoroutineKey topKey;

    public final KeyFactory factory;

    public AbstractContextKey(CoroutineKey baseKey, CursorMapper keyFactory) {
        com.bumptech.glide.c_2.m(baseKey, "baseKey");
        this.factory = keyFactory;
        // Keys built from other AbstractContextKeys collapse to the same root. By induction topKey
        // is never an AbstractContextKey, so key chains stay one level deep. keyFactory is stored
        // unchecked.
        this.topKey = baseKey instanceof AbstractContextKey ? ((AbstractContextKey)baseKey).topKey : baseKey;
    }
}
