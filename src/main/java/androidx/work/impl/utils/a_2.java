/*
 * Wraps one of two deferred computations as a Callable, chosen by the int tag: tag 0 asks an
 * IdGenerator for its next alarm-manager id, and any other tag wraps a LoadedValue in a new
 * LoadResult.
 */
package androidx.work.impl.utils;

import loader.LoadResult;
import loader.LoadedValue;

import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

public final class a_2 implements Callable {
    public final int a;
    public final Object b;

    public a_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object call() {
        switch (this.a) {
            case 0:
                IdGenerator idGenerator = (IdGenerator) this.b;
                Intrinsics.checkNotNullParameter(idGenerator, "this$0");
                // The generator's database is private in WorkManager 2.8.1; its public entry reads
                // "next_alarm_manager_id" the same way.
                return idGenerator.nextAlarmManagerId();
            default:
                LoadedValue loadedValue = (LoadedValue) this.b;
                // A new LoadResult is built on every call, so repeated calls return distinct
                // objects.
                return new LoadResult(loadedValue);
        }
    }
}
